/*
 * Process-wide holder of the doctor's login session and profile, created lazily from the private
 * "user" preferences. A stored logged flag restores all fields and opens the chat client and
 * database for that user. updateFromJson fills profile fields from a server response, saveSession
 * writes them back and opens chat and database, and clearSession closes both and removes the
 * stored keys. clearInstance drops the object, so the next getInstance reads the preferences
 * again.
 */
package me.garsavio.drdiabetes.common.account;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.base.toolkit.PreferenceUtils;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.mymessage.chat.ChatHelper;

import org.json.JSONObject;

public class AccountUser {

    public String username;
    public String password;
    public String cookies;
    public long sessionAge;
    public boolean loggedIn;

    public String userId;
    public String userName;
    public String portraitUrl;
    public String hospital;
    public String clinic;
    public String title;
    public String goodAt;

    private static AccountUser instance;

    /**
     * Locking on the class makes creation happen once even when callers race on a null instance.
     */
    public static AccountUser getInstance() {
        synchronized (AccountUser.class) {
            if (instance == null) {
                instance = new AccountUser();
            }
            return instance;
        }
    }

    /**
     * Does not clear the session; a later getInstance rebuilds from whatever is still stored.
     */
    public static void clearInstance() {
        synchronized (AccountUser.class) {
            instance = null;
        }
    }

    /**
     * When the stored flag is false or missing, every string stays null and sessionAge stays 0.
     */
    private AccountUser() {
        SharedPreferences prefs = DiabetesApp.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
        loggedIn = prefs.getBoolean("logged", false);
        if (loggedIn) {
            username = prefs.getString("username", "");
            password = prefs.getString("password", "");
            cookies = prefs.getString("cookies", "");
            sessionAge = prefs.getLong("session", 0);

            userId = prefs.getString("id", "");
            userName = prefs.getString("name", "");
            portraitUrl = prefs.getString("portrait", "");
            hospital = prefs.getString("hospital", "");
            clinic = prefs.getString("clinic", "");
            title = prefs.getString("title", "");
            goodAt = prefs.getString("goodAt", "");
            // Chat and database are tied to the stored user at startup, matching what saveSession
            // does on a new login.
            ChatHelper.openClient(userId);
            DiabetesDb.switchUser(username);
        }
    }

    /**
     * optString gives "" and optLong gives 0 for absent keys, so a response without "good_at"
     * leaves goodAt as "". username and password are left unchanged.
     */
    public void updateFromJson(JSONObject json) {
        cookies = json.optString("cookies");
        sessionAge = json.optLong("session_age");
        userId = json.optString("id");
        userName = json.optString("name");
        portraitUrl = json.optString("image_url");
        hospital = json.optString("hospital_name");
        clinic = json.optString("first_class_clinic_name");
        title = json.optString("clinic_title");
        goodAt = json.optString("good_at");
    }

    /**
     * The array alternates key and value. Preferences are written before chat and database are
     * opened for the user, and loggedIn is set last.
     */
    public void saveSession() {
        PreferenceUtils.putPreference(DiabetesApp.getInstance(),
                "user",
                new Object[]{
                "logged", true,
                "username", username,
                "cookies", cookies,
                "session", sessionAge,
                "id", userId,
                "name", userName,
                "portrait", portraitUrl,
                "hospital", hospital,
                "clinic", clinic,
                "title", title,
                "goodAt", goodAt});
        ChatHelper.openClient(userId);
        DiabetesDb.switchUser(username);
        loggedIn = true;
    }

    /**
     * In-memory fields keep their values; only the flag, the chat client, the database and the
     * stored keys are reset.
     */
    public void clearSession() {
        loggedIn = false;
        ChatHelper.closeClient();
        DiabetesDb.closeInstance();
        PreferenceUtils.removePreferences(DiabetesApp.getInstance(), "user", new String[]{"logged", "username", "password", "cookies", "session", "id", "name", "portrait", "hospital", "clinic", "title", "goodAt"});
    }

}
