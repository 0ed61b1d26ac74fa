package me.garsavio.drdiabetes.common;

import me.garsavio.drdiabetes.model.AccountUser;

/**
 * Names of the preference files.
 */
public class Constants {

    /**
     * The account file; model.AccountUser and chat.ChatHelper read it as "user".
     */
    public static String getUserKeyPrefix() {
        return "user";
    }

    /**
     * The signed-in user's own file (last_update_time, last_patient_filter), e.g. "user_13800000000".
     */
    public static String getUserKey() {
        return getUserKeyPrefix() + "_" + AccountUser.getInstance().username;
    }
}
