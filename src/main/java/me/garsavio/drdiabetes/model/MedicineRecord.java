/*
 * A single medication check entry parsed from JSON.
 */
package me.garsavio.drdiabetes.model;

import org.json.JSONObject;

public class MedicineRecord {

    public int id;

    public String date;

    public boolean checked;

    public int point;

    public String medText;

    public MedicineRecord(JSONObject json) {
        this.parseJson(json);
    }

    public void parseJson(JSONObject json) {
        this.id = json.optInt("id");
        this.point = json.optInt("point");
        this.checked = json.optBoolean("checked");
        this.medText = json.optString("med_text");
        // Keeps the text before the first space of time, so a date-and-time value becomes its date
        // part. Text without a space is kept whole.
        this.date = json.optString("time").split(" ")[0];
    }
}
