/*
 * Holds one plan's summary for display: its dates, an integer progress, an id and prefixed texts
 * for glucose, medicine and pedometer, all read from JSON in applyJson.
 */
package me.garsavio.drdiabetes.model;

import org.json.JSONObject;

public class PlanInfoUnit {
    public String startDate;
    public String endDate;
    public String glucoseText;
    public String medicineText;
    public String pedometerText;
    public int progress;
    public int planId;


    public PlanInfoUnit(final JSONObject jsonObject) {
        super();
        this.applyJson(jsonObject);
    }
    
    public void applyJson(final JSONObject jsonObject) {
        // Both time strings must have at least 10 characters; the first 10 are kept as the date.
        this.startDate = jsonObject.optString("start_time").substring(0, 10);
        this.endDate = jsonObject.optString("end_time").substring(0, 10);
        this.progress = jsonObject.optInt("progress");
        final JSONObject program = jsonObject.optJSONObject("program");
        // A missing program or sub-object throws inside this block; texts set before the failure
        // keep their values and the rest stay null.
        try {
            this.glucoseText = "血糖：" + program.optJSONObject("glucose").optString("text");
            this.medicineText = "用药：" + program.optJSONObject("medicine").optString("text");
            this.pedometerText = "计步：" + program.optJSONObject("pedometer").optString("text");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the try block, so the id is read even when the texts fail.
        this.planId = jsonObject.optInt("id");
    }
}
