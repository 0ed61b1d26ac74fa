/*
 * Uploads a local picture to Qiniu storage and reports the resulting image URL through
 * OnUploadListener. uploadPic reuses the upload token kept in the default preferences while its
 * deadline is in the future. Otherwise it requests a new token through WebScheduler, and
 * TokenCallback stores it and starts the upload. UploadCompletionHandler turns Qiniu's reply into
 * a success flag and a URL. WebScheduler must already be created, since the token request uses
 * getInstance.
 */
package me.garsavio.base.toolkit;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.network.WebScheduler;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.common.Utils;

import org.json.JSONObject;

public class QiniuUploadPic{
    /**
     * isSuccess false comes with a null url.
     */
    public interface OnUploadListener {
        void onUploadResult(boolean isSuccess, String url);
    }

	public static void uploadPic(Context context,String picPath, OnUploadListener listener) {
        String tokenDeadline = (String) PreferenceUtils.getPreference(context, "token_deadline", "");
        // the stored token is reused only while its deadline has not passed
        boolean isNeedToken = (Utils.isTokenRefreshRequired() || TextUtils.isEmpty(tokenDeadline)) ? true : Long.parseLong(tokenDeadline) <= System.currentTimeMillis();
        if (!isNeedToken) {
            String token = (String) PreferenceUtils.getPreference(context, "token", "");
            uploadToQiniu(picPath, token, listener);
        } else {
            Operation op = new Operation(UrlHelper.getUploadTokenUrl(), new TokenCallback(context, picPath, listener));
            WebScheduler.getInstance().addRequest(op);
        }
    }

    /**
     * Synchronized on QiniuUploadPic, so calls from uploadPic and from the token callback start
     * uploads one at a time.
     */
    static synchronized void uploadToQiniu(String picPath, String token, OnUploadListener listener) {
        UploadManager uploadManager = new UploadManager();
        // An empty or null path reports failure and shows a toast without contacting Qiniu.
        if (!TextUtils.isEmpty(picPath)) {
            uploadManager.put(picPath, null, token,
                    new UploadCompletionHandler(listener), null);
        } else {
            listener.onUploadResult(false, null);
            ToastHelper.getInstance().showToast("读取图片异常");
        }

    }

    /**
     * Reply of the upload-token request, {"token": ..., "deadline": epoch ms}. The token and its
     * deadline are kept in the default preferences as Strings, which is how uploadPic reads them,
     * and the picture is then uploaded with it.
     */
    static final class TokenCallback extends OperationCallback {
        final Context context;
        final String picPath;
        final QiniuUploadPic.OnUploadListener listener;

        TokenCallback(Context context, String picPath, QiniuUploadPic.OnUploadListener listener) {
            this.context = context;
            this.picPath = picPath;
            this.listener = listener;
        }

        @Override
        public void handleJsonObject(JSONObject json) {
            String token = json.optString("token");
            // A reply without a deadline stores "0", which the next uploadPic reads as already
            // expired, so a fresh token is fetched again.
            PreferenceUtils.putDefaultPreference(context, "token", token,
                    "token_deadline", String.valueOf(json.optLong("deadline")));
            QiniuUploadPic.uploadToQiniu(picPath, token, listener);
        }

        @Override
        public void handleError(VolleyError volleyError) {
            // Reached for network errors, non-JSON replies and error statuses other than 401 or a
            // 400 with a message; those two the base class handles without calling this.
            listener.onUploadResult(false, null);
        }
    }

    static final class UploadCompletionHandler implements UpCompletionHandler {
        final QiniuUploadPic.OnUploadListener listener;

        UploadCompletionHandler(QiniuUploadPic.OnUploadListener listener) {
            this.listener = listener;
        }

        @Override
        public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
            // With a null listener the result is dropped.
            if (listener != null) {
                // Success needs both an OK HTTP result and "success": true in the returned JSON;
                // the URL then comes from "img_url", and is empty if that field is absent.
                if (responseInfo.isOK()) {
                    if (!jsonObject.optBoolean("success")) {
                        listener.onUploadResult(false, null);
                    } else {
                        String retUrl = jsonObject.optString("img_url");
                        listener.onUploadResult(true, retUrl);
                    }
                } else {
                    LogUtil.logValue("error", responseInfo.error);
                    LogUtil.logMessage("!!!!!responseInfo.isOK()");
                    listener.onUploadResult(false, null);
                }
            }
        }
    }
}
