// Stand-in for the LeanCloud IM SDK callback, which can't be had here. Both SDK generations are
// served: the stand-in calls done(..., AVIMException), which by default passes on to the older
// done(..., AVException); a caller overrides the one its generation knows.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

import java.util.List;

public abstract class AVIMConversationQueryCallback {

    public void done(List<AVIMConversation> conversations, AVIMException e) {
        done(conversations, (AVException) e);
    }

    public void done(List<AVIMConversation> conversations, AVException e) {
    }
}
