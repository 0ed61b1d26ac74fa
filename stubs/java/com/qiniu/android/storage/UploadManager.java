// Stand-in for the Qiniu upload SDK, whose cloud can't be had here: put sends the file to the stub
// server instead (POST <server>/upload/?token=<token>, raw bytes), on a background thread, and
// reports the server's JSON answer on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UploadManager {

    /**
     * The stub ignores options and never sends key to the server; key only comes back through the
     * handler. The Qiniu SDK applies the options, such as the MIME type and progress handler, and
     * uses the key as the stored file's name.
     */
    public void put(final String filePath, final String key, final String token,
            final UpCompletionHandler completionHandler, UploadOptions options) {
        new Thread(new Runnable() {
            public void run() {
                ResponseInfo info;
                JSONObject response = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            "http://127.0.0.1:8000/upload/?token=" + URLEncoder.encode(token, "UTF-8")).openConnection();
                    try {
                        File file = new File(filePath);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/octet-stream");
                        connection.setFixedLengthStreamingMode(file.length());
                        OutputStream out = connection.getOutputStream();
                        copy(new FileInputStream(file), out);
                        out.close();
                        int code = connection.getResponseCode();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                        if (in != null)
                            copy(in, body);
                        String text = body.toString("UTF-8");
                        try {
                            response = new JSONObject(text);
                        } catch (JSONException e) {
                            // not JSON: the body is kept as the error text below
                        }
                        info = new ResponseInfo(code, code == 200 && response != null ? null
                                : "HTTP " + code + ": " + text);
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    info = new ResponseInfo(-1, e.toString());
                }
                final ResponseInfo result = info;
                final JSONObject answer = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        completionHandler.complete(key, result, answer);
                    }
                });
            }
        }).start();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
        } finally {
            in.close();
        }
    }
}
