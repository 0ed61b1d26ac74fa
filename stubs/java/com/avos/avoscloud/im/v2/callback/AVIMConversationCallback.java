// Stand-in for the LeanCloud IM SDK callback, which can't be had here. Both SDK generations are
// served: the stand-in calls done(..., AVIMException), which by default passes on to the older
// done(..., AVException); a caller overrides the one its generation knows.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {

    public void done(AVIMException e) {
        done((AVException) e);
    }

    public void done(AVException e) {
    }
}
