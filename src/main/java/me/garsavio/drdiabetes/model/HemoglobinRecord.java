/*
 * A serializable haemoglobin entry parsed from JSON. id stays -1 until parseJson runs.
 */
package me.garsavio.drdiabetes.model;

import java.io.Serializable;

import org.json.JSONObject;

public class HemoglobinRecord implements Serializable {

    public int id = -1;

    public String time;

    public float glycosylatedHemoglobin;

    public String images;

    public HemoglobinRecord() {

    }

    public HemoglobinRecord(JSONObject json) {
        this.parseJson(json);
    }

    public void parseJson(JSONObject json) {
        this.glycosylatedHemoglobin = (float) json.optDouble("glycosylated_hemoglobin");
        this.id = json.optInt("id");
        // Keeps only the first ten characters of the time text and drops anything after them.
        this.time = json.optString("time").substring(0, 10);
        this.images = json.optString("images");
    }
}
