// Stand-in for the LeanCloud SDK entry point, which can't be had here: the IM "server" of this
// stand-in lives inside the process (see im.v2.AVIMClient), so there are no keys to register. It
// keeps the application context, as the SDK does, to know whether the device has a network.
package com.avos.avoscloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AVOSCloud {

    private static Context applicationContext;

    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext();
    }

    /** Without a network the SDK reaches no server (true before initialize). */
    public static boolean isOnline() {
        if (applicationContext == null)
            return true;
        NetworkInfo info = ((ConnectivityManager) applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
