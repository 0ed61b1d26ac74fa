package me.garsavio.base.toolkit;

import android.content.Context;

import com.android.volley.VolleyError;

import me.garsavio.base.network.OperationCallback;

import org.json.JSONObject;

/**
 * Reply of the upload-token request, {"token": ..., "deadline": epoch ms}. The token and its
 * deadline are kept in the default preferences as Strings, which is how uploadPic reads them,
 * and the picture is then uploaded with it.
 */
final class QiniuUploadPic$1 extends OperationCallback {
    final Context context;
    final String picPath;
    final QiniuUploadPic.OnUploadListener listener;

    QiniuUploadPic$1(Context context, String picPath, QiniuUploadPic.OnUploadListener listener) {
        this.context = context;
        this.picPath = picPath;
        this.listener = listener;
    }

    @Override
    public void handleJsonObject(JSONObject json) {
        String token = json.optString("token");
        PreferenceUtils.putDefaultPreference(context, "token", token,
                "token_deadline", String.valueOf(json.optLong("deadline")));
        QiniuUploadPic.uploadToQiniu(picPath, token, listener);
    }

    @Override
    public void handleError(VolleyError volleyError) {
        listener.onUploadResult(false, null);
    }
}
