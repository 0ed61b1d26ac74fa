/*
 * Describes one medication schedule: which medicine, on which weekdays and at which day points. It
 * is parsed from JSON and comes with name tables for display.
 */
package me.garsavio.drdiabetes.model;

import org.json.JSONObject;

public class MedicineManager {

    public static final String[] weekDayNames = new String[] { "周一", "周二", "周三", "周四", "周五",
            "周六", "周日" };

    public static final String[] periodNames = new String[] { "早", "中", "晚", "睡前" };

    public static final String[] pointNames = new String[] { "早", "早", "中", "中", "晚", "睡前",
            "睡前", "睡前", "睡前" };

    public int id = -1;

    public int medicineId;

    public String category = "";

    public String medicine;

    public String note;

    /**
     * Each character is a weekday digit; all seven are set by default.
     */
    public String days = "1234567";

    /**
     * Each character is a digit from 1 upward that selects an entry of pointNames.
     */
    public String points = "135";

    public String dosage;

    public MedicineManager() {
    }

    public MedicineManager(JSONObject json) {
        this.parseJson(json);
    }

    public String getPointLabels() {
        String result = null;
        for (byte single : this.points.getBytes()) {
            // Digit characters become zero-based indices, so "135" gives entries 0, 2 and 4,
            // joined with the separator in string order. An empty points string returns null.
            byte point = (byte) (single - '1');
            if (result == null) {
                result = MedicineManager.pointNames[point];
            } else {
                result += "、" + MedicineManager.pointNames[point];
            }
        }
        return result;
    }

    public void parseJson(JSONObject json) {
        this.id = json.optInt("id");
        this.medicineId = json.optInt("medicine_id");
        this.medicine = json.optString("medicine");
        this.category = json.optString("category");
        this.note = json.optString("note");
        this.days = json.optString("days");
        this.points = json.optString("points");
        this.dosage = json.optString("dosage");
    }
}
