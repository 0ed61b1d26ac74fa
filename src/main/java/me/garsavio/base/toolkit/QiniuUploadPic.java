package me.garsavio.base.toolkit;

import android.content.Context;
import android.text.TextUtils;

import com.qiniu.android.storage.UploadManager;

import me.garsavio.base.network.Operation;
import me.garsavio.base.network.WebScheduler;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.common.Utils;

public class QiniuUploadPic{
    /**
     * isSuccess false comes with a null url.
     */
    public interface OnUploadListener {
        void onUploadResult(boolean isSuccess, String url);
    }

	public static void uploadPic(Context context,String picPath, OnUploadListener listener) {
        // token_deadline holds epoch milliseconds as a string. A value like "1700000000000" is
        // compared with currentTimeMillis, and text that is not numeric throws.
        String tokenDeadline = (String) PreferenceUtils.getPreference(context, "token_deadline", "");
        // the stored token is reused only while its deadline has not passed
        boolean isNeedToken = (Utils.isTokenRefreshRequired() || TextUtils.isEmpty(tokenDeadline)) ? true : Long.parseLong(tokenDeadline) <= System.currentTimeMillis();
        // Otherwise a fresh token is fetched first, which needs the WebScheduler to exist already.
        if (!isNeedToken) {
            String token = (String) PreferenceUtils.getPreference(context, "token", "");
            uploadToQiniu(picPath, token, listener);
        } else {
            Operation op = new Operation(UrlHelper.getUploadTokenUrl(), new QiniuUploadPic$1(context, picPath, listener));
            WebScheduler.getInstance().addRequest(op);
        }
    }

    static synchronized void uploadToQiniu(String picPath, String token, OnUploadListener listener) {
        UploadManager uploadManager = new UploadManager();
        // An empty path fails at once with (false, null). In that branch the listener must be
        // non-null.
        if (!TextUtils.isEmpty(picPath)) {
            uploadManager.put(picPath, null, token,
                    new QiniuUploadPic$2(listener), null);
        } else {
            listener.onUploadResult(false, null);
            ToastHelper.getInstance().showToast("读取图片异常");
        }

    }


}
