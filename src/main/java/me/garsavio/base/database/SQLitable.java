/*
 * Contract for objects BluesDb writes as ContentValues and rebuilds from cursor rows.
 */
package me.garsavio.base.database;

import android.content.ContentValues;
import android.database.Cursor;

public interface SQLitable{

	void fromCursor(Cursor c); 
	
	ContentValues toContentValues();
}
