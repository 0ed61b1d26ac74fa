package me.garsavio.base.network;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.net.HttpCookie;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login or register request: an Operation whose JSON reply also gets the session cookie that
 * the server set, as "cookies" (the name=value pair that Operation.getHeaders sends back as
 * Cookie) and "session_age" (its max-age in seconds, -1 without one), which AccountUser stores.
 */
public class LoginOperation extends Operation {

    public LoginOperation(String path, Map params, OperationCallback listener) {
        super(path, params, listener);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Response rsp = super.parseNetworkResponse(response);
        String setCookie = response.headers == null ? null : response.headers.get("Set-Cookie");
        if (rsp.isSuccess() && !TextUtils.isEmpty(setCookie)) {
            try {
                JSONObject json = new JSONObject((String) rsp.result);
                HttpCookie cookie = HttpCookie.parse(setCookie).get(0);
                json.put("cookies", cookie.getName() + "=" + cookie.getValue());
                json.put("session_age", cookie.getMaxAge());
                rsp = Response.success(json.toString(), rsp.cacheEntry);
            } catch (JSONException e) {
                rsp = Response.error(new ParseError(e));
            } catch (IllegalArgumentException e) {
                rsp = Response.error(new ParseError(e));
            }
        }
        return rsp;
    }
}
