/*
 * Holds one plan's dates and, for glucose, medicine and pedometer, a completion rate and the plan
 * text, all read from a JSON object. The rates come from the "progress" object through
 * Utils.parsePercent and the texts from the matching sub-objects of "program".
 */
package me.garsavio.drdiabetes.model;

import me.garsavio.drdiabetes.common.Utils;

import org.json.JSONObject;

public class PlanDetailUnit {
    public int glucoseRate;
    public String glucoseText;
    public int medicineRate;
    public String medicineText;
    public int pedometerRate;
    public String pedometerText;
    public String startDate;
    public String endDate;

    public PlanDetailUnit(final JSONObject jsonObject) {
        super();
        // These defaults are replaced in applyJson, which overwrites both dates.
        this.startDate = "2015-5-26";
        this.endDate = "2015-5-26";
        this.applyJson(jsonObject);
    }
    
    public void applyJson(final JSONObject jsonObject) {
        // start_time and end_time must each hold at least 10 characters, since only the date part
        // is kept.
        this.startDate = jsonObject.optString("start_time").substring(0, 10);
        this.endDate = jsonObject.optString("end_time").substring(0, 10);
        final JSONObject progress = jsonObject.optJSONObject("progress");
        final JSONObject program = jsonObject.optJSONObject("program");
        // Both "progress" and "program" and program's three sub-objects must be present, since
        // their results are used without a null check.
        this.medicineRate = Utils.parsePercent(progress.optString("medicine"));
        this.medicineText = program.optJSONObject("medicine").optString("text");
        this.pedometerRate = Utils.parsePercent(progress.optString("pedometer"));
        this.pedometerText = program.optJSONObject("pedometer").optString("text");
        this.glucoseRate = Utils.parsePercent(progress.optString("glucose"));
        this.glucoseText = program.optJSONObject("glucose").optString("text");
    }
}
