package me.garsavio.base.toolkit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

import me.garsavio.drdiabetes.common.ToastHelper;

/**
 * Starts the system screens the app borrows: the app market, the gallery and the camera. Their
 * results come back to the caller's onActivityResult under the given request code.
 */
public class MashupUtils {

    /**
     * Opens this app's page in the app market, where the new version is installed.
     */
    public static void startAppUpdate(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.getInstance().showToast("未找到应用市场，无法升级");
        }
    }

    /**
     * The picked image comes back as the result's data Uri.
     */
    public static void pickImageFromAlbum(Activity activity, int requestCode) {
        activity.startActivityForResult(buildPickIntent(), requestCode);
    }

    public static void pickImage(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(buildPickIntent(), requestCode);
    }

    /**
     * The camera writes the photo to output; the result carries no data.
     */
    public static void takePhoto(Activity activity, int requestCode, Uri output) {
        activity.startActivityForResult(buildCaptureIntent(output), requestCode);
    }

    public static void takePhoto(Fragment fragment, int requestCode, String path) {
        fragment.startActivityForResult(buildCaptureIntent(Uri.fromFile(new File(path))), requestCode);
    }

    private static Intent buildPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private static Intent buildCaptureIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return intent;
    }
}
