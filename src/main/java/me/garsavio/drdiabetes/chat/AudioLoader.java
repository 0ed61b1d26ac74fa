/*
 * Makes sure an audio file exists at a local path and reports the result through the callback. An
 * empty path is reported as an error with a null VolleyError. An existing non-empty file is
 * reported as success with a null JSONObject. Otherwise a download request is queued on the shared
 * scheduler.
 */
package me.garsavio.drdiabetes.chat;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import java.io.File;

import me.garsavio.base.network.FileOperation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.network.WebScheduler;

import org.json.JSONObject;

public class AudioLoader {

    public static void download(String url, String filePath, OperationCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            callback.handleError((VolleyError) null);
        } else {
            File file = new File(filePath);

            // A zero-length file counts as missing, so it is downloaded again.
            if (file.exists() && file.length() > 0) {
                callback.handleJsonObject((JSONObject) null);
            } else {
                // download the audio when there is no local copy yet
                FileOperation operation = new FileOperation(url, filePath, null, callback);
                WebScheduler.getInstance().addRequest(operation);
            }
        }
    }


}
