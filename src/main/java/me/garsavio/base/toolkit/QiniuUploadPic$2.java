package me.garsavio.base.toolkit;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import me.garsavio.drdiabetes.common.LogUtil;

import org.json.JSONObject;

final class QiniuUploadPic$2 implements UpCompletionHandler {
    final QiniuUploadPic.OnUploadListener listener;

    QiniuUploadPic$2(QiniuUploadPic.OnUploadListener listener) {
        this.listener = listener;
    }

    /**
     * A null listener discards the result. Success needs both an OK HTTP result and "success":
     * true in the body. A missing img_url is reported as an empty string, not null.
     */
    @Override
    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
        if (listener != null) {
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
