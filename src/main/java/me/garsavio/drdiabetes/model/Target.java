/*
 * Holds a target text and its progress as done and total counts plus a rate, read from a JSON
 * object. The text keeps a fixed placeholder when the object has no "target".
 */
package me.garsavio.drdiabetes.model;

import android.text.TextUtils;

import me.garsavio.drdiabetes.common.Utils;

import org.json.JSONObject;

public class Target {
    public int done;
    public float progressRate;
    public String text;
    public int total;

    public Target(final JSONObject jsonObject) {
        super();
        this.text = "暂无目标";
        this.applyJson(jsonObject);
    }
    
    public void applyJson(final JSONObject jsonObject) {
        final JSONObject target = jsonObject.optJSONObject("target");
        if (target != null) {
            this.text = target.optString("text");
        }
        // progress is given as "done/total"
        final String progress = jsonObject.optString("progress");
        if (!TextUtils.isEmpty(progress)) {
            // The value must contain a slash with integers on both sides, e.g. "3/5" gives done 3
            // and total 5; otherwise parsing throws.
            final String[] split = progress.split("/");
            this.done = Integer.valueOf(split[0]);
            this.total = Integer.valueOf(split[1]);
            // Utils.parsePercent's result is divided by 100 to give a fraction.
            this.progressRate = Utils.parsePercent(jsonObject.optString("progress")) / 100.0f;
        }
    }
}
