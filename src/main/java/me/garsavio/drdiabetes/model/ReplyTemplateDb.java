/*
 * Stores reply templates in the ReplyTemplateDb table, with one row per template keyed on its
 * integer id. A template is built from JSON in its constructor or read back by fromCursor when
 * DiabetesDb queries this class; toContentValues and saveToDb write it through insertOrUpdate. The
 * static helpers list, find and delete rows.
 */
package me.garsavio.drdiabetes.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import me.garsavio.drdiabetes.database.DbRecord;
import me.garsavio.drdiabetes.database.DiabetesDb;

import org.json.JSONObject;

public class ReplyTemplateDb extends DbRecord {
    public String content;
    public int id;
    public String time;

    public ReplyTemplateDb() {
        super();
    }
    
    public ReplyTemplateDb(final JSONObject jsonObject) {
        super();
        this.id = jsonObject.optInt("id");
        this.time = jsonObject.optString("lastModified");
        this.content = jsonObject.optString("content");
    }
    
    public static ArrayList listAll(final Context context) {
        // Ordered by the time text in descending order; clone gives the caller a separate list
        // object that holds the same record objects.
        return (ArrayList)DiabetesDb.getInstance(context).queryAllRecords(ReplyTemplateDb.class, null, null, null, null, "time desc", null).clone();
    }
    
    /**
     * At most one row matches the primary key; null when nothing does.
     */
    public static ReplyTemplateDb findById(final Context context, final int id) {
        final ArrayList<ReplyTemplateDb> list = DiabetesDb.getInstance(context).queryRecords(ReplyTemplateDb.class, "id=?", new String[] { String.valueOf(id) }, null, null, null);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }
    
    // ids is a comma-separated list
    public static void deleteByIds(final Context context, final String ids) {
        // Each piece is deleted with its own call, so "3,7" runs two deletes; a piece with no
        // matching row deletes nothing.
        final String[] split = ids.split(",");
        for (int i = 0; i < split.length; ++i) {
            DiabetesDb.getInstance(context).delete2(ReplyTemplateDb.class, "id=?", new String[] { String.valueOf(split[i]) });
        }
    }
    
    public static String getCreateTableSql() {
        return "create table if not exists ReplyTemplateDb(id integer primary key , content text, time text)";
    }
    
    @Override
    public ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("id", this.id);
        contentValues.put("content", this.content);
        contentValues.put("time", this.time);
        return contentValues;
    }
    
    @Override
    public void fromCursor(final Cursor cursor) {
        // Indexes 0 to 2 follow the column order id, content, time in getCreateTableSql.
        super.fromCursor(cursor);
        this.id = cursor.getInt(0);
        this.content = cursor.getString(1);
        this.time = cursor.getString(2);
    }
    
    @Override
    public void saveToDb(final DiabetesDb diabetesDb) {
        diabetesDb.insertOrUpdate(this, "id=?", new String[] { String.valueOf(this.id) });
    }
    
    @Override
    public void parseJson(final JSONObject jsonObject) {}
}
