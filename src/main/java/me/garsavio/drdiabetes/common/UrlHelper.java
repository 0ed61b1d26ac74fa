package me.garsavio.drdiabetes.common;

import android.content.pm.PackageManager;

import me.garsavio.drdiabetes.R;

/**
 * The server's paths. Every getter returns a path relative to the server; buildFullUrl puts the
 * address (string resource server_address) in front. Paged lists take offset and limit.
 */
public class UrlHelper {

    /**
     * relative: true when path is relative to the server, so the address goes in front; false
     * when path is already a full URL, which is returned as it is.
     */
    public static String buildFullUrl(String path, boolean relative) {
        if (!relative) {
            return path;
        }
        return DiabetesApp.getInstance().getString(R.string.server_address) + path;
    }

    static String page(String path, int offset, int limit) {
        return path + "?offset=" + offset + "&limit=" + limit;
    }

    // accounts

    public static String getLoginUrl() {
        return "/accounts/login/";
    }

    public static String getLogoutUrl() {
        return "/accounts/logout/";
    }

    public static String getChangePasswordUrl() {
        return "/accounts/change_password/";
    }

    /**
     * Sent once a day when the app opens; the answer says whether this version must or may update.
     */
    public static String getClientOpenRequestUrl() {
        DiabetesApp app = DiabetesApp.getInstance();
        int versionCode = 0;
        try {
            versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "/client/open/?platform=android&version_code=" + versionCode;
    }

    public static String getUploadTokenUrl() {
        return "/upload/token/";
    }

    // the doctor

    /** GET: the signed-in doctor's profile. */
    public static String getFamilyDoctorProfileUrl() {
        return "/doctor/profile/";
    }

    /** POST: changes to the signed-in doctor's profile (imageUrl, goodAt, profile). */
    public static String getDoctorProfileUrl() {
        return "/doctor/profile/";
    }

    /** GET the card, POST bank_name, card_number, holder_name, branch to change it. */
    public static String getBankCardUrl() {
        return "/doctor/bank_card/";
    }

    /** yearMonth "yyyy-MM"; null asks for the current month. */
    public static String getIncomeUrl(String yearMonth) {
        return yearMonth == null ? "/doctor/income/" : "/doctor/income/?month=" + yearMonth;
    }

    /** GET the list. */
    public static String getReplyTemplatesUrl() {
        return "/doctor/reply_templates/";
    }

    /** POST ids, comma separated. */
    public static String getDeleteReplyTemplatesUrl() {
        return "/doctor/reply_templates/delete/";
    }

    /** POST content. */
    public static String getFeedbackUrl() {
        return "/feedback/";
    }

    // notices

    /** Paged: offset and limit are added by the caller. */
    public static String getNoticesUrl() {
        return "/notices/";
    }

    public static String getNoticesPageUrl(int offset, int limit) {
        return page(getNoticesUrl(), offset, limit);
    }

    public static String getNoticeUrl(int id) {
        return "/notices/" + id + "/";
    }

    // patients

    /**
     * Patients seen within the last type days (3, 7, 30), or all of them for -1. Paged: offset and
     * limit are added by the caller.
     */
    public static String getRecentPatientsUrl(int type) {
        return "/patients/recent/" + type + "/";
    }

    public static String buildPatientListUrl(int offset, int limit) {
        return page(getRecentPatientsUrl(-1), offset, limit);
    }

    public static String getFamilyDoctorUrl(String patientId) {
        return "/patients/" + patientId + "/family_doctor/";
    }

    public static String getRelationsUrl(String patientId) {
        return "/patients/" + patientId + "/relations/";
    }

    /** The patient's current plan, week by week. */
    public static String getPlanDetailUrl(String patientId) {
        return "/patients/" + patientId + "/plan/";
    }

    /** One plan (current or past), week by week. */
    public static String getProgramDetailUrl(int programId) {
        return "/plans/" + programId + "/";
    }

    /** The patient's past plans. */
    public static String getProgramHistoryUrl(String patientId) {
        return "/patients/" + patientId + "/plans/history/";
    }

    /** The seven days from date ("yyyy-MM-dd"). */
    public static String getGlucoseStatusUrl(String date, String patientId) {
        return "/patients/" + patientId + "/glucose_records/?date=" + date;
    }

    public static String getMedicineStatusUrl(String date, String patientId) {
        return "/patients/" + patientId + "/medicine_records/?date=" + date;
    }

    public static String getMovementRecordUrl(String date, String patientId) {
        return "/patients/" + patientId + "/pedometer_records/?date=" + date;
    }

    public static String getMedicinesUrl(int patientId) {
        return "/patients/" + patientId + "/medicines/";
    }

    public static String getProgressUrl(int patientId) {
        return "/patients/" + patientId + "/progress/";
    }

    public static String getInspectionsUrl(int offset, int limit, int patientId) {
        return page("/patients/" + patientId + "/inspections/", offset, limit);
    }
}
