// Stand-in for the LeanCloud IM SDK file message, which can't be had here. The local file is read
// when the message is made; on sending it is stored on the stub server, which stands in for
// LeanCloud's file storage (POST <server>/im/files/?name=<file name>, raw bytes, answer {"url":...}).
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.Scanner;

public class AVIMFileMessage extends AVIMTypedMessage {

    private final File localFile;

    private String fileUrl;

    protected AVIMFileMessage(int messageType, String localPath) throws IOException {
        super(messageType);
        if (localPath == null || !new File(localPath).isFile())
            throw new FileNotFoundException("no file at " + localPath);
        localFile = new File(localPath);
    }

    /** The stored file's URL; null until the message is sent. */
    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    protected void putBody(Map<String, Object> content) {
        content.put("url", fileUrl);
    }

    @Override
    protected void upload() throws IOException {
        URL url = new URL("http://127.0.0.1:8000/im/files/?name=" + URLEncoder.encode(localFile.getName(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(localFile.length());
            OutputStream out = connection.getOutputStream();
            Files.copy(localFile.toPath(), out);
            out.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + code + " from " + url);
            fileUrl = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getString("url");
        } catch (JSONException e) {
            throw new IOException("bad answer from " + url, e);
        } finally {
            connection.disconnect();
        }
    }
}
