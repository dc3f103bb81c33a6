/* Stand-in for the maker's network framework: what a Volley request is made from (queue level,
 * options, callback); the served Volley does the work, so nothing is kept. */
package com.velralio.framework.net.request.volley;

import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.response.IResponseCallback;

public class BaseIRequestImpl {
    public BaseIRequestImpl(int queueLevel, BaseRequestOption option, IResponseCallback callback) {
    }
}
