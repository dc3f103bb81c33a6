/* Stand-in for the maker's network framework: a request on the served Volley whose answer is the
 * raw body, handed to deliverResponse. */
package com.velralio.framework.net.request.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public abstract class BaseVolleyRequest extends Request<byte[]> {
    public BaseVolleyRequest(int method, String url, Response.ErrorListener listener, BaseIRequestImpl impl) {
        super(method, url, listener);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    public abstract void deliverResponse(boolean isCache, byte[] response);
}
