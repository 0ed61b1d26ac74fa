/*
 * One income line parsed from JSON. balance and yearMonth are static, so every instance shares
 * them.
 */
package me.garsavio.drdiabetes.model;

import org.json.JSONObject;

public class IncomeUnit {

    public static double balance = 0;

    public static String yearMonth;

    public String income;

    public String target;

    public String targetName;

    public IncomeUnit(JSONObject json) {
        this.parseJson(json);
    }

    public void parseJson(JSONObject json) {
        income = json.optString("income");
        target = json.optString("target");
        targetName = json.optString("targetName");
    }

    public static int getYear() {
        // Splits yearMonth on hyphens: the year is the first part and the month the second, each
        // parsed as an integer.
        return Integer.parseInt(yearMonth.split("-")[0]);
    }

    public static int getMonth() {
        return Integer.parseInt(yearMonth.split("-")[1]);
    }
}
