/*
 * Base SQLite helper that stores objects in tables named after their class's simple name, so a
 * class named Entry is read and written through a table named Entry. Writes turn an object into
 * ContentValues through SQLitable.toContentValues and pass them to the platform delete, update or
 * insert. Reads run a query, create one instance per cursor row with the class's no-argument
 * constructor and let fromCursor fill it. Subclasses still supply onCreate and onUpgrade, and the
 * tables and columns they create must match these class names and the columns the objects map.
 */
package me.garsavio.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public abstract class BluesDb extends SQLiteOpenHelper {

	protected BluesDb(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Deletes rows from the table named after tableClazz and returns how many were removed; a null
	 * where removes every row.
	 */
	public int delete2(Class<?> tableClazz, String where, String[] whereArgs) {
		return this.getWritableDatabase().delete(tableClazz.getSimpleName(),
				where, whereArgs);
	}

	/**
	 * Overwrites the matching rows with the columns obj provides, while columns its ContentValues
	 * omits keep their stored values. Returns the number of rows changed.
	 */
	public int update2(SQLitable obj, String where, String[] whereArgs) {
		String tbName = obj.getClass().getSimpleName();
		ContentValues cv = obj.toContentValues();

		return this.getWritableDatabase().update(tbName, cv, where, whereArgs);
	}

	/**
	 * Returns the new row id, or -1 when SQLite reports an error.
	 */
	public long insert2(SQLitable obj) {
		String tbName = obj.getClass().getSimpleName();
		ContentValues cv = obj.toContentValues();
		return this.getWritableDatabase().insert(tbName, null, cv);
	}

	/**
	 * Returns every matching row as a new instance of clazz, which must implement SQLitable and
	 * have an accessible no-argument constructor. The null column list selects all columns, so
	 * fromCursor can look up any column it maps.
	 */
	public ArrayList queryRecords(Class clazz, 
	                              String where,
	                              String[] selectionArgs,
	                              String groupBy,
	                              String having,
	                              String orderBy) {
		ArrayList records = new ArrayList();
		String tableName = clazz.getSimpleName();
		Cursor c = getReadableDatabase().query(tableName, 
		                                       null, 
		                                       where, 
		                                       selectionArgs,
		                                       groupBy, 
		                                       having,
		                                       orderBy);
		// If instantiation fails, the exception is printed and the rows built so far are returned;
		// the finally block closes the cursor on every path.
		try {
			while (c.moveToNext()) {
				SQLitable obj = (SQLitable) clazz.newInstance();
				obj.fromCursor(c);
				records.add(obj);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} finally {
			c.close();
		}
		return records;
	}
	
	/**
	 * Same as queryRecords plus an SQL LIMIT clause, e.g. "10" for the first ten rows or "20,10"
	 * to skip twenty and take ten; null means no limit.
	 */
	public ArrayList queryRecordsWithLimit(Class clazz,
                                           String where,
                                           String[] selectionArgs,
                                           String groupBy,
                                           String having,
                                           String orderBy,
                                           String limit) {
        ArrayList records = new ArrayList();
        String tableName = clazz.getSimpleName();
        Cursor c = getReadableDatabase().query(tableName,
                                               null,
                                               where,
                                               selectionArgs,
                                               groupBy,
                                               having,
                                               orderBy,
                                               limit);
        try {
            while (c.moveToNext()) {
                SQLitable obj = (SQLitable) clazz.newInstance();
                obj.fromCursor(c);
                records.add(obj);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
        return records;
    }
	
	/**
	 * Tries an update first and inserts only when no row matched where, so the condition should
	 * match one row at most or several rows get overwritten. Example: with no stored row the
	 * update returns 0 and the new row id comes back; with one matching row that row is updated
	 * and the result is -1.
	 */
	public long insertOrUpdate(SQLitable obj, String where, String[] whereArgs) {
		String tbName = obj.getClass().getSimpleName();
		ContentValues cv = obj.toContentValues();

		int count = getWritableDatabase().update(tbName, cv, where, whereArgs);
		if (count == 0)
			return getWritableDatabase().insert(tbName, null, cv);
		return -1;
	}

    /**
     * Same query and row mapping as queryRecordsWithLimit.
     */
    public ArrayList queryAllRecords(Class clazz,
                                    String where,
                                    String[] selectionArgs,
                                    String groupBy,
                                    String having,
                                    String orderBy,
                                    String limit) {
        ArrayList records = new ArrayList();
        String tableName = clazz.getSimpleName();
        Cursor c = getReadableDatabase().query(tableName,
                                               null,
                                               where,
                                               selectionArgs,
                                               groupBy,
                                               having,
                                               orderBy,
                                               limit);
        try {
            while (c.moveToNext()) {
                SQLitable obj = (SQLitable) clazz.newInstance();
                obj.fromCursor(c);
                records.add(obj);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
        return records;
    }
}
