/*
 * Builds paths under a fixed app folder in external storage and creates the app and files
 * directories on every call. The mkdirs result is ignored, so a path is returned whether or not
 * the directory exists. getFilePath creates no file.
 */
package me.garsavio.drdiabetes.mymessage.chat.chatutil;

import android.os.Environment;

import java.io.File;

public class LeanCloudPathUtils {

    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    public static String ensureDirectory(String directory) {
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return directory;
    }

    public static String getAppDirectory() {
        String path = getStorageRoot() + "leanchat/";
        return ensureDirectory(path);
    }

    public static String getFilesDirectory() {
        return ensureDirectory(getAppDirectory() + "files/");
    }

    public static String getFilePath(String objectId) {
        return getFilesDirectory() + objectId;
    }
}
