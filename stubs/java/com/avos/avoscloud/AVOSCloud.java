// Stand-in for the LeanCloud SDK entry point, which can't be had here: the IM "server" of this
// stand-in lives inside the process (see im.v2.AVIMClient), so there are no keys to register.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {

    public static void initialize(Context context, String applicationId, String clientKey) {
        // nothing to set up: conversations and messages stay in this process
    }
}
