/*
 * Holds one day's blood glucose readings in eight point slots. Each reading gets a colour chosen
 * from thresholds and is tallied into the low, normal or high count. The thresholds are static, so
 * loadThresholds changes them for every instance, and applyRecords uses whatever values are loaded
 * when it runs.
 */
package me.garsavio.drdiabetes.model;

import android.content.Context;

import me.garsavio.drdiabetes.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlucoseRecordUnit {

    public String date;

    public int lowCount;
    public int normalCount;
    public int highCount;

    /**
     * A slot with no record keeps -1 here and colour 0 in colors.
     */
    public float[] values = new float[] {
            -1, -1, -1, -1, -1, -1, -1, -1
    };

    public int[] colors = new int[] {
            0, 0, 0, 0, 0, 0, 0, 0
    };

    public String label;

    private static double[] minThresholds = {
            3.9f, 6.7f
    };

    private static double[] maxThresholds = {
            6.1f, 9.4f
    };

    private int pickColor(Context context, float val, int type) {
        // Only a value strictly above max counts as high and strictly below min as low, so a value
        // equal to a bound is normal. For example, 10.0 at an odd point exceeds 9.4 and counts as
        // high.
        if (val > maxThresholds[type]) {
            this.highCount++;
            return context.getResources().getColor(R.color.button_high);
        } else if (val < minThresholds[type]) {
            this.lowCount++;
            return context.getResources().getColor(R.color.button_low);
        } else {
            this.normalCount++;
            return context.getResources().getColor(R.color.button_normal);
        }
    }

    public static void loadThresholds(JSONObject json) {
        minThresholds[0] = json.optDouble("glucose_be_min");
        minThresholds[1] = json.optDouble("glucose_af_min");
        maxThresholds[0] = json.optDouble("glucose_be_max");
        maxThresholds[1] = json.optDouble("glucose_af_max");
    }

    public void applyRecords(Context context, JSONArray jsonArray) {
        if (jsonArray != null) {
            // The counts reset on each call, but values and colors keep entries from earlier calls
            // for any point the new array does not mention.
            this.lowCount = 0;
            this.normalCount = 0;
            this.highCount = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                int point = item.optInt("point");
                float val = (float) item.optDouble("glucose");
                this.values[point] = val;
                // Even points use the first threshold pair (the be keys) and odd points the second
                // (the af keys).
                this.colors[point] = this.pickColor(context, val, point % 2);
            }
        }
    }
}
