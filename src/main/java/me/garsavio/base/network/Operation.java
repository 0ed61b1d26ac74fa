/*
 * Wraps one Volley request to the app's server and delivers the reply as raw text. The constructor
 * picks GET when no parameters are given and POST otherwise. Volley then calls getHeaders for the
 * session cookie and getParams for the form body. parseNetworkResponse turns the bytes into a
 * String, which deliverResponse passes to the OperationCallback.
 */
package me.garsavio.base.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.AccountUser;

public class Operation extends Request {
    private Response.Listener listener;
    private Map params;

    public Operation(String path, Map params, OperationCallback listener) {
        // The callback also serves as the error listener, since OperationCallback implements both
        // Volley interfaces; a null params map is what selects GET.
        super(params == null ? Request.Method.GET : Request.Method.POST,
                UrlHelper.buildFullUrl(path, true), listener);
        setShouldCache(false);
        this.listener = listener;
        this.params = params;
    }

    public Operation(String path, OperationCallback listener) {
        this(path, null, listener);
    }

    @Override
    protected void deliverResponse(Object response) {
        if (this.listener != null) {
            listener.onResponse(response);
        }
    }
    @Override
    public Map getHeaders() throws AuthFailureError {
        AccountUser account = AccountUser.getInstance();
        Map headers = null;
        // When the user has cookies, only the Cookie header is sent, in place of whatever the base
        // class would return.
        if (account != null && !TextUtils.isEmpty(account.cookies)) {
            headers = new HashMap(1);
            headers.put("Cookie", account.cookies);
        } else {
            headers = super.getHeaders();
        }
        return headers;
    }

    @Override
    protected Map getParams() {
        // Volley reads this for POST bodies; for GET requests it stays null.
        return params;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Response rsp;
        try {
            // Decodes with the charset named in Content-Type; an unknown charset name raises the
            // exception caught below and becomes a ParseError.
            String body = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            rsp = Response.success(
                    body,
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            rsp = Response.error(new ParseError(e));
        }

        return rsp;
    }
}
