/*
 * Holds one notice as public fields, either set directly after the empty constructor or read from
 * a JSON object, where a missing key leaves 0 for id and an empty string for the text fields.
 */
package me.garsavio.drdiabetes.model;

import org.json.JSONObject;

public class NoticeUnit {
    public int id;
    public String title;
    public String startTime;
    public String summary;

    public NoticeUnit() {
        super();
    }

    public NoticeUnit(final JSONObject jsonObject) {
        super();
        this.id = jsonObject.optInt("id");
        this.title = jsonObject.optString("title");
        this.startTime = jsonObject.optString("startTime");
        this.summary = jsonObject.optString("summary");
    }
}
