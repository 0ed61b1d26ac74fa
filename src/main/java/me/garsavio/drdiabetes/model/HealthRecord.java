/*
 * Carries progress figures for a health record, filled from a JSON object in which each missing
 * key reads as 0 or false.
 */
package me.garsavio.drdiabetes.model;

import org.json.JSONObject;

public class HealthRecord {

    public int userProfileProgress = 0;

    public int inspectionProgress;

    /**
     * Stays true only with the no-argument constructor; parseJson sets it to false when
     * use_medicine is absent.
     */
    public boolean useMedicine = true;

    public int medicineProgress;

    public int totalProgress;

    public HealthRecord() {

    }

    public HealthRecord(JSONObject json) {
        this.parseJson(json);
    }

    public void parseJson(JSONObject json) {
        userProfileProgress = json.optInt("user_profile_progress");
        inspectionProgress = json.optInt("inspection_progress");
        useMedicine = json.optBoolean("use_medicine");
        medicineProgress = json.optInt("medicine_progress");
        totalProgress = json.optInt("total_progress");
    }

}
