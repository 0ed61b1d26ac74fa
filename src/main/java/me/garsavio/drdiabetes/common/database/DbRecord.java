/*
 * Base for records stored in DiabetesDb. Subclasses supply saveToDb(DiabetesDb), while the cursor,
 * content-values and JSON hooks default to doing nothing or returning an empty ContentValues.
 */
package me.garsavio.drdiabetes.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import me.garsavio.base.database.SQLitable;
import me.garsavio.drdiabetes.database.DiabetesDb;

import org.json.JSONObject;

public abstract class DbRecord implements SQLitable
{

	@Override
	public void fromCursor(Cursor cursor) {
	}

	@Override
	public ContentValues toContentValues(){
		return new ContentValues();
	}

	public abstract void saveToDb(DiabetesDb db);

	/**
	 * Resolves the database from a Context, then hands off to the subclass overload.
	 */
	public void saveToDb(Context context)
	{
		DiabetesDb db = DiabetesDb.getInstance(context);
		saveToDb(db);	
	}

	public void fromJson(JSONObject json) {

	}
}
