/*
 * Makes sure an audio file exists at a local path. When needed it queues a download from the URL
 * on the shared web scheduler; otherwise it reports success at once with a null result.
 */
package me.garsavio.drdiabetes.mymessage.chat;

import android.text.TextUtils;

import java.io.File;

import me.garsavio.base.network.FileOperation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.network.WebScheduler;

public class  AudioLoader {

    public static void loadAudioFile(String url, String path, OperationCallback callback) {
        // An empty path skips the file check and the download, but the callback still gets
        // success.
        if (TextUtils.isEmpty(path)) {
            callback.handleSuccess(null);
        } else {
            File file = new File(path);
            // Download only when there is no non-empty local copy yet
            if (!(file.exists() && file.length() > 0)) {
                FileOperation op = new FileOperation(url, path, null, callback);
                WebScheduler.getInstance().addRequest(op);
            } else {
                callback.handleSuccess((Object) null);
            }
        }
    }

}
