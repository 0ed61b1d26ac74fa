/*
 * Maps a patient between server JSON, these public fields and a row of the PatientUnitdb SQLite
 * table. parseJson turns the server's keys and codes into field values, toContentValues and
 * saveToDb write the fields through DiabetesDb keyed on id, and fromCursor fills them back when
 * DiabetesDb builds this class from a query. The static helpers wrap the common lookups and
 * deletes. Both constructors set the same defaults first, so -1 and "0.0" remain wherever the JSON
 * gave no value.
 */
package me.garsavio.drdiabetes.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.drdiabetes.database.DbRecord;
import me.garsavio.drdiabetes.database.DiabetesDb;

import org.json.JSONObject;

public class PatientUnitdb extends DbRecord {
    /**
     * Lookup table for getComplicationNames, where code n in the complication string selects
     * element n-1.
     */
    public static String[] complicationNames;
    public String alias;
    public int birthYear;
    public String bmi;
    public String cellphone;
    public String complication;
    public String convId;
    public String diseaseTime;
    public int diabetesType;
    public int gender;
    public float height;
    public String id;
    public String lastVisit;
    public String lastVisitTime;
    public String messageId;
    public String planTime;
    public String portrait;
    public int progress;
    public float weight;
    
    static {
        PatientUnitdb.complicationNames = new String[] { "\u7cd6\u5c3f\u75c5\u89c6\u773c\u75c5", "\u7cd6\u5c3f\u75c5\u80be\u75c5", "\u7cd6\u5c3f\u75c5\u8db3", "\u7cd6\u5c3f\u75c5\u5468\u56f4\u795e\u7ecf\u75c5\u53d8" };
    }
    
    public PatientUnitdb() {
        super();
        // The -1 values mean "not known" and stay in place when parseJson skips a null or absent
        // key.
        this.alias = "alias";
        this.gender = -1;
        this.diabetesType = -1;
        this.progress = -1;
        this.bmi = "0.0";
        this.birthYear = -1;
        this.diseaseTime = "";
    }
    
    public PatientUnitdb(final JSONObject jsonObject) {
        super();
        this.alias = "alias";
        this.gender = -1;
        this.diabetesType = -1;
        this.progress = -1;
        this.bmi = "0.0";
        this.birthYear = -1;
        this.diseaseTime = "";
        // Runs after the defaults so that keys parseJson sets only when present (gender, diabetes,
        // BMI, birth_year) keep those defaults when absent.
        this.parseJson(jsonObject);
    }
    
    public static ArrayList queryTopProgress(Context context) {
        // Returns at most 20 rows ordered by progress from highest to lowest, as a raw ArrayList.
        return DiabetesDb.getInstance(context).queryRecordsWithLimit(PatientUnitdb.class, null, null, null, null, "progress desc", "20");
    }
    
    /**
     * id is the primary key, so at most one row matches; returns null when the query gives null or
     * an empty list.
     */
    public static PatientUnitdb findById(final Context context, final String id) {
        ArrayList<PatientUnitdb> list = DiabetesDb.getInstance(context).queryRecords(PatientUnitdb.class, "id=?", new String[] { id }, null, null, null);
        PatientUnitdb patientUnitdb = null;
        if (list != null) {
            if (!list.isEmpty()) {
                patientUnitdb = list.get(0);
            }
        }
        return patientUnitdb;
    }
    
    /**
     * fromCursor reads the first 13 columns by position in this order; the columns that
     * upgradeToVersion2 appends (in another order) are read by name.
     */
    public static String getCreateTableSql() {
    	return "create table if not exists  PatientUnitdb(id text primary key, alias text, weight float, height float, gender int, birth int, cellphone varchar(11), diabetesType int, progress int, time text,convid text, messageId text, bmi text,last_visit_time text,portrait text,birth_year integer,disease_time text,complication text,last_visit text)";
    }


    public static void deleteById(final Context context, final String id) {
        DiabetesDb.getInstance(context).delete2(PatientUnitdb.class, "id=?", new String[] { id });
    }
    
    @Override
    public ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        // Keys are the column names of getCreateTableSql; planTime goes into the "time" column and
        // birthYear into birth_year, not birth.
        contentValues.put("id", this.id);
        contentValues.put("alias", this.alias);
        contentValues.put("weight", this.weight);
        contentValues.put("height", this.height);
        contentValues.put("gender", this.gender);
        contentValues.put("cellphone", this.cellphone);
        contentValues.put("diabetesType", this.diabetesType);
        contentValues.put("progress", this.progress);
        contentValues.put("time", this.planTime);
        contentValues.put("bmi", this.bmi);
        contentValues.put("convid", this.convId);
        // An empty or null messageId is left out of the values, so this write does not set that
        // column.
        if (!TextUtils.isEmpty(this.messageId)) {
            contentValues.put("messageId", this.messageId);
        }
        contentValues.put("last_visit_time", this.lastVisitTime);
        contentValues.put("last_visit", this.lastVisit);
        contentValues.put("portrait", this.portrait);
        contentValues.put("birth_year", this.birthYear);
        contentValues.put("disease_time", this.diseaseTime);
        contentValues.put("complication", this.complication);
        return contentValues;
    }
    
    // column 5 (birth) is not read
    @Override
    public void fromCursor(final Cursor cursor) {
        // Indexes follow the column order in getCreateTableSql. The version 2 columns are read by
        // name, because an upgraded table has them in the order of upgradeToVersion2.
        this.id = cursor.getString(0);
        this.alias = cursor.getString(1);
        this.weight = cursor.getFloat(2);
        this.height = cursor.getFloat(3);
        this.gender = cursor.getInt(4);
        this.cellphone = cursor.getString(6);
        this.diabetesType = cursor.getInt(7);
        this.progress = cursor.getInt(8);
        this.planTime = cursor.getString(9);
        this.convId = cursor.getString(10);
        this.messageId = cursor.getString(11);
        this.bmi = cursor.getString(12);
        this.lastVisitTime = cursor.getString(cursor.getColumnIndex("last_visit_time"));
        this.portrait = cursor.getString(cursor.getColumnIndex("portrait"));
        this.birthYear = cursor.getInt(cursor.getColumnIndex("birth_year"));
        this.diseaseTime = cursor.getString(cursor.getColumnIndex("disease_time"));
        this.complication = cursor.getString(cursor.getColumnIndex("complication"));
        this.lastVisit = cursor.getString(cursor.getColumnIndex("last_visit"));
    }
    
    @Override
    public void saveToDb(final DiabetesDb diabetesDb) {
        // The id is the row key, so saving the same patient twice targets the same row.
        diabetesDb.insertOrUpdate(this, "id=?", new String[] { String.valueOf(this.id) });
    }
    
    @Override
    public void parseJson(final JSONObject jsonObject) {
        this.id = jsonObject.optString("id");
        this.alias = jsonObject.optString("alias");
        // optDouble gives NaN for a missing key, so weight and height become NaN when the server
        // omits them.
        this.weight = (float)jsonObject.optDouble("weight");
        this.height = (float)jsonObject.optDouble("height");
        if (!jsonObject.isNull("gender")) {
            // "m" maps to 1 and any other non-null value to 0; a null or absent key keeps the
            // default -1.
            this.gender = (jsonObject.optString("gender").equals("m") ? 1 : 0);
        }
        this.cellphone = jsonObject.optString("cellphone");
        if (!jsonObject.isNull("diabetes")) {
            // "I" maps to 1 and any other non-null value to 2; a null or absent key keeps -1.
            if (jsonObject.optString("diabetes").equals("I")) {
                this.diabetesType = 1;
            }
            else {
                this.diabetesType = 2;
            }
        }
        // The cast truncates, so 87.9 becomes 87; a missing key gives NaN, which the int cast
        // turns into 0.
        this.progress = (int)jsonObject.optDouble("progress");
        final String startTime = jsonObject.optString("start_time");
        final String endTime = jsonObject.optString("end_time");
        if (jsonObject.has("BMI")) {
            // Rounds to one decimal place, so 23.46 becomes "23.5"; without the key the default
            // "0.0" stays.
            this.bmi = String.format("%.1f", (float)jsonObject.optDouble("BMI"));
        }
        // Needs both times; the label takes the first 10 characters of start_time and characters 5
        // to 9 of end_time, which drops a four-digit year and its dash from a yyyy-MM-dd value, so
        // each string must hold at least 10 characters.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            this.planTime = "方案时间：" + startTime.substring(0, 10) + "~" + endTime.substring(5, 10);
        }
        else {
            // Fixed label used when either time is empty or absent.
            this.planTime = "暂无方案";
        }
        this.lastVisitTime = jsonObject.optString("last_visited_time");
        this.lastVisit = jsonObject.optString("last_visited");
        this.portrait = jsonObject.optString("image_url");
        if (!jsonObject.isNull("birth_year")) {
            this.birthYear = jsonObject.optInt("birth_year");
        }
        // The disease time comes from the "cod" key.
        this.diseaseTime = jsonObject.optString("cod");
        this.complication = jsonObject.optString("complication");
    }
    
    // complication holds 1-based indexes into complicationNames, separated by commas
    public String getComplicationNames() {
        // Example: complication "1,3" gives complicationNames[0] + "," + complicationNames[2];
        // empty pieces such as in "1,,3" are skipped, and every other piece must be an integer
        // from 1 to 4.
        String names = "";
        if (!TextUtils.isEmpty(this.complication)) {
            final String[] split = this.complication.split(",");
            for (int i = 0; i < split.length; ++i) {
                if (!TextUtils.isEmpty(split[i])) {
                    if (!TextUtils.isEmpty(names)) {
                        names = names + ",";
                    }
                    names = names + PatientUnitdb.complicationNames[Integer.parseInt(split[i]) - 1];
                }
            }
        }
        return names;
    }
}
