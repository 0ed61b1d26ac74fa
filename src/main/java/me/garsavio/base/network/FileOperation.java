package me.garsavio.base.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Downloads an absolute URL (not a server path, so no address is put in front) into the file at
 * path with a GET. The callback's success result is that path.
 */
public class FileOperation extends Request {
    private Response.Listener listener;
    private String path;

    public FileOperation(String url, String path, Map params, OperationCallback listener) {
        super(Request.Method.GET, url, listener);
        setShouldCache(false);
        this.listener = listener;
        this.path = path;
    }

    @Override
    protected void deliverResponse(Object response) {
        if (this.listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Runs on Volley's network thread, so the file is written off the UI thread.
     */
    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(response.data);
            return Response.success(path, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new VolleyError(e));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
