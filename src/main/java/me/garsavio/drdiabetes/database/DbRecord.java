package me.garsavio.drdiabetes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import me.garsavio.base.database.SQLitable;

import org.json.JSONObject;

public class DbRecord implements SQLitable {

    @Override
    public ContentValues toContentValues() {
        return new ContentValues();
    }

    @Override
    public void fromCursor(Cursor cursor) {
    }

    public void saveToDb(DiabetesDb db) {
    }

    public void parseJson(JSONObject jsonObject) {
    }

    public void saveToDb(Context context) {
        saveToDb(DiabetesDb.getInstance(context));
    }
}
