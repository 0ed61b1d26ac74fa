/*
 * Holds one patient as a database row and converts it between server JSON, SQLite content values
 * and query cursors. fromJson maps the server fields, turns the gender and diabetes codes into
 * ints and builds a plan-time label. toContentValues and fromCursor use the columns created in
 * createTableSql. fromCursor reads by column position, so its indexes must follow the column order
 * in that statement. findById and saveToDb both match rows on the id column.
 */
package me.garsavio.drdiabetes.patientmanage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.drdiabetes.common.database.DbRecord;
import me.garsavio.drdiabetes.database.DiabetesDb;

import org.json.JSONObject;

public class PatientUnitdb extends DbRecord
{
  public int birth;
  public String cellphone;
  public String convId;
  public int diabetesType = 1;
  public int gender = 1;
  public float height;
  public String id;
  public String alias = "alias";
  public String planTime;
  /**
   * Percentage of the plan that is done, or -1 when fromJson found no start or end date.
   */
  public int progress;
  public float weight;

  public String messageId;

  /**
   * Kept as a string with one decimal; it stays 0.0 when the server JSON has no BMI key.
   */
  public String bmi = "0.0";

  public PatientUnitdb()
  {
  }

  public PatientUnitdb(JSONObject json)
  {
    fromJson(json);
  }

    /**
     *  根据ID将patientUnit从数据库中取出来
     */
  public static PatientUnitdb findById(Context context, String id)
  {
    return findById(DiabetesDb.getInstance(context), id);
  }

  public static PatientUnitdb findById(DiabetesDb db, String id)
  {
    // id is the primary key, so at most one row matches; null is returned when none does.
    ArrayList list = db.queryRecords(PatientUnitdb.class, "id=?", new String[] { id }, null, null, null);
    if (!list.isEmpty())
      return (PatientUnitdb)list.get(0);
    return null;
  }

  public static String createTableSql()
  {
      // 创建patientUnit的表的语句
      return "create table if not exists  " + PatientUnitdb.class.getSimpleName()
          + "(id text primary key, alias text, weight float, height float, gender int,"
          + " birth int, cellphone varchar(11), diabetesType int, progress int, time text," +
          "convid text, messageId text, bmi String)";
  }

  @Override
  public ContentValues toContentValues()
  {
    ContentValues values = new ContentValues();
    values.put("id", this.id);
    values.put("alias", this.alias);
    values.put("weight", Float.valueOf(this.weight));
    values.put("height", Float.valueOf(this.height));
    values.put("gender", Integer.valueOf(this.gender));
    values.put("birth", Integer.valueOf(this.birth));
    values.put("cellphone", this.cellphone);
    values.put("diabetesType", Integer.valueOf(this.diabetesType));
    values.put("progress", Integer.valueOf(this.progress));
    values.put("time", this.planTime);
    values.put("bmi", this.bmi);
    values.put("convid", this.convId);
    // An empty messageId is left out of the values instead of being written as empty.
    if (!TextUtils.isEmpty(this.messageId))
      values.put("messageId", this.messageId);
    return values;
  }

  @Override
  public void fromCursor(Cursor cursor)
  {
    this.id = cursor.getString(0);
    this.alias = cursor.getString(1);
    this.weight = cursor.getFloat(2);
    this.height = cursor.getFloat(3);
    this.gender = cursor.getInt(4);
    this.birth = cursor.getInt(5);
    this.cellphone = cursor.getString(6);
    this.diabetesType = cursor.getInt(7);
    this.progress = cursor.getInt(8);
    this.planTime = cursor.getString(9);
    this.convId = cursor.getString(10);
    this.messageId = cursor.getString(11);
    this.bmi = cursor.getString(12);
  }

  @Override
  public void fromJson(JSONObject json)
  {
    this.id = json.optString("id");
    this.alias = json.optString("alias");
    this.weight = ((float)json.optDouble("weight"));
    this.height = ((float)json.optDouble("height"));
    // Gender "m" becomes 1 and any other value, including a missing one, becomes 0; likewise
    // diabetes "I" becomes type 1 and anything else type 2.
    this.gender = (json.optString("gender").equals("m") ? 1 : 0);
    this.birth = json.optInt("birth");
    this.cellphone = json.optString("cellphone");
    this.diabetesType = (json.optString("diabetes").equals("I") ? 1 : 2);
    this.progress = json.optInt("progress");
    String startTime = json.optString("start_time");
    String endTime = json.optString("end_time");

    if (json.has("BMI")){
      // For example, a BMI of 23.46 is stored as 23.5.
      this.bmi = String.format("%.1f", (float)json.optDouble("BMI"));
    }

    // Without both dates there is no plan, so progress is forced to -1, which the list row shows
    // as 0%.
    if ((TextUtils.isEmpty(startTime)) || (TextUtils.isEmpty(endTime))) {
      this.planTime = "暂无方案";
      this.progress = -1;
    }else{
        // 获取方案时间。
      this.planTime = ("方案时间：" + startTime.substring(0, 10) + "~" + endTime.substring(5, 10));
    }

  }

  @Override
  public void saveToDb(DiabetesDb db)
  {
    // The record is written through update2 and matched on its id.
    db.update2(this, "id=?", new String[] { String.valueOf(this.id) });
  }
}
