/* Stand-in for the maker's network framework: a request on the served Volley whose answer is the
 * raw body, handed to deliverResponse; answers are not cached. */
package com.velralio.framework.net.request.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

public abstract class BaseVolleyRequest extends Request<byte[]> {
    public BaseVolleyRequest(int method, String url, Response.ErrorListener listener, BaseIRequestImpl impl) {
        super(method, url, listener);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, null);
    }

    public abstract void deliverResponse(boolean isCache, byte[] response);
}
