/*
 * Holds the signed-in account as a lazily created process-wide singleton, loaded from the "user"
 * shared preferences on the first getInstance. The parse methods and setters update the in-memory
 * fields and write them back through PreferenceUtils. logout removes the stored keys, and
 * clearInstance drops the cached object so that the next getInstance reads the preferences again.
 * markLoggedIn needs username set first, because it switches the database to that user.
 */
package me.garsavio.drdiabetes.model;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.base.toolkit.PreferenceUtils;
import me.garsavio.drdiabetes.common.Constants;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.database.DiabetesDb;

import org.json.JSONObject;

public class AccountUser {

    /**
     * Guarded by the class lock in getInstance and clearInstance. The object's own fields are
     * public and unsynchronised.
     */
    private static AccountUser instance;

    /**
     * The in-memory value can differ from storage: logout sets it false and markLoggedIn sets it
     * true, while saveToPreferences always stores true.
     */
    public boolean logged;

    public String username;
    public String password;
    public String cookies;
    public long session;

    public String id;
    public String name;
    public String portrait;
    public String hospital;
    public String clinic;
    public String title;
    public String goodAt;
    public String secondClinic;
    public String instruction;

    private AccountUser() {
        SharedPreferences prefs = DiabetesApp.getInstance().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        logged = prefs.getBoolean("logged", false);
        // When the stored flag is absent or false, every field stays null and session stays 0.
        // When it is true, each missing key reads as an empty string or 0.
        if (logged) {
            this.username = prefs.getString("username", "");
            this.password = prefs.getString("password", "");
            this.cookies = prefs.getString("cookies", "");
            this.session = prefs.getLong("session", 0);

            this.id = prefs.getString("id", "");
            this.name = prefs.getString("name", "");
            this.portrait = prefs.getString("portrait", "");
            this.hospital = prefs.getString("hospital", "");
            this.clinic = prefs.getString("clinic", "");
            this.title = prefs.getString("title", "");
            this.goodAt = prefs.getString("goodAt", "");
            this.secondClinic = prefs.getString("secondClinic", "");
            this.instruction = prefs.getString("instruction", "");
        }
    }

    public static synchronized AccountUser getInstance() {
        if (instance == null) {
            instance = new AccountUser();
        }
        return instance;
    }

    /**
     * Callers that still hold the old object keep using it. Only later getInstance calls build a
     * fresh one from the preferences.
     */
    public static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * Always writes "logged" as true together with every field but the password, which is kept
     * in memory only.
     */
    private void saveToPreferences() {
        PreferenceUtils.putPreference(DiabetesApp.getInstance(), Constants.getUserKeyPrefix(),
                "logged", true, "username", this.username, "cookies",
                this.cookies, "session", this.session, "id", this.id, "name", this.name, "portrait",
                this.portrait, "hospital", this.hospital, "clinic", this.clinic, "title",
                this.title, "goodAt", this.goodAt, "secondClinic", this.secondClinic,
                "instruction", this.instruction);
    }

    public void parseAccountJson(JSONObject json) {
        // optString and optLong give "" and 0 for absent keys, so a missing JSON field overwrites
        // the stored value with an empty one rather than keeping it. session is read from
        // session_age.
        cookies = json.optString("cookies");
        session = json.optLong("session_age");
        id = json.optString("id");
        name = json.optString("name");
        portrait = json.optString("image_url");
        hospital = json.optString("hospital_name");
        clinic = json.optString("first_class_clinic_name");
        title = json.optString("clinic_title");
        goodAt = json.optString("good_at");
        instruction = json.optString("profile");
        secondClinic = json.optString("second_class_clinic_name");
        this.saveToPreferences();
    }

    /**
     * Updates only the profile fields shown in headers. cookies, session, id and instruction keep
     * their current values but are written back along with the rest.
     */
    public void parseBriefJson(JSONObject json) {
        name = json.optString("name");
        portrait = json.optString("image_url");
        hospital = json.optString("hospital_name");
        clinic = json.optString("first_class_clinic_name");
        secondClinic = json.optString("second_class_clinic_name");
        title = json.optString("clinic_title");
        goodAt = json.optString("good_at");
        this.saveToPreferences();
    }

    public void setPortrait(String url) {
        this.portrait = url;
        // Writes only this one key and leaves the other stored fields untouched.
        PreferenceUtils.putPreference(DiabetesApp.getInstance(), Constants.getUserKeyPrefix(), "portrait",
                this.portrait);
    }

    public void setInstruction(String instrction) {
        this.instruction = instrction;
        PreferenceUtils.putPreference(DiabetesApp.getInstance(), Constants.getUserKeyPrefix(), "instruction",
                this.instruction);
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
        PreferenceUtils.putPreference(DiabetesApp.getInstance(), Constants.getUserKeyPrefix(), "goodAt",
                this.goodAt);
    }

    public void markLoggedIn() {
        // Runs before logged is set, using whatever username holds at that moment.
        DiabetesDb.switchUser(this.username);
        this.logged = true;
    }

    public void logout() {
        logged = false;
        // Every in-memory field except logged is left as it was. Only the stored keys are removed,
        // password included.
        DiabetesDb.closeInstance();
        PreferenceUtils.removePreferences(DiabetesApp.getInstance(), Constants.getUserKeyPrefix(), "logged",
                "username", "password", "cookies", "session", "id", "name", "portrait", "hospital",
                "clinic", "title", "goodAt", "secondClinic", "instruction");
    }
}
