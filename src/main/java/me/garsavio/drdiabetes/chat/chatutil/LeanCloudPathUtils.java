/*
 * Builds paths under the external storage root and creates each directory level as it is asked
 * for. getFilePath("a.jpg") yields the storage root followed by "leanchat/files/a.jpg".
 */
package me.garsavio.drdiabetes.chat.chatutil;

import android.os.Environment;

import java.io.File;

public class LeanCloudPathUtils {
    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    public static String ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * getFilesDir calls this first, so the parent directory is ensured before its "files/" child.
     */
    public static String getCacheDir() {
        return LeanCloudPathUtils.ensureDir(getStorageRoot() + "leanchat/");
    }

    public static String getFilesDir() {
        return ensureDir(getCacheDir() + "files/");
    }

    /**
     * Only the directories are created; the file itself is not touched.
     */
    public static String getFilePath(String filename) {
        return getFilesDir() + filename;
    }
}
