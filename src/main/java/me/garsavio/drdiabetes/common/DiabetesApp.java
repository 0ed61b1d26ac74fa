package me.garsavio.drdiabetes.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.WebScheduler;
import me.garsavio.drdiabetes.chat.ChatHelper;

/**
 * The application: starts the request queue and the chat cloud, and knows the activity in front.
 */
public class DiabetesApp extends Application {
    private static DiabetesApp instance;

    /** True in a debuggable build: LogUtil writes and the chat cloud uses its debug keys. */
    static boolean debug;

    private G7Activity currentActivity;

    public static DiabetesApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        WebScheduler.getOrCreateInstance(this);
        ChatHelper.initCloud(this, debug);
    }

    /**
     * Set by every G7Activity when it resumes.
     */
    public void setCurrentActivity(G7Activity activity) {
        currentActivity = activity;
    }

    public G7Activity getCurrentActivity() {
        return currentActivity;
    }
}
