/*
 * Reflective SQLitable implementation where subclasses tag fields with Map. Both directions walk
 * those fields, inherited ones included, and copy each value between the field and the column the
 * annotation names. Fields without the annotation are ignored.
 */
package me.garsavio.base.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

public class SQLiteRecord implements SQLitable {
	/**
	 * Returns the class's own declared fields first, then those of each superclass, nearest first,
	 * at every access level.
	 */
	public static ArrayList collectFields(Class clazz) {
		ArrayList<Field> fields = new ArrayList<Field>();
		Collections.addAll(fields, clazz.getDeclaredFields());

		if (clazz != Object.class && clazz.getSuperclass() != null) {
			fields.addAll(collectFields(clazz.getSuperclass()));
		}
		return fields;
	}

	/**
	 * Adds one entry per annotated field whose value is an Integer, Double, Long, Float, Short or
	 * String; field.get boxes primitive fields, so an int field lands as an Integer. A null value
	 * or any other type adds no entry, and a later field naming the same column overwrites an
	 * earlier one. Returns null if a field cannot be read.
	 */
	@Override
	public ContentValues toContentValues() {
		ContentValues values = null;

		try {
			values = new ContentValues();
			for (Field field : (ArrayList<Field>) collectFields(getClass())) {
				Map annotation = field.getAnnotation(Map.class);
				if (annotation == null) {
					continue;
				}
				field.setAccessible(true);
				Object value = field.get(this);
				if (value instanceof Integer) {
					values.put(annotation.column(), (Integer) value);
				} else if (value instanceof Double) {
					values.put(annotation.column(), (Double) value);
				} else if (value instanceof Long) {
					values.put(annotation.column(), (Long) value);
				} else if (value instanceof Float) {
					values.put(annotation.column(), (Float) value);
				} else if (value instanceof Short) {
					values.put(annotation.column(), (Short) value);
				} else if (value instanceof String) {
					values.put(annotation.column(), (String) value);
				}
				field.setAccessible(false);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			values = null;
		}
		return values;
	}

	/**
	 * Fills only fields declared as int, double, long, short, float or String from their annotated
	 * column; a field declared as a boxed type such as Integer is left unchanged.
	 */
	@Override
	public void fromCursor(Cursor c) {
		ArrayList<Field> fields = collectFields(getClass());
		try {
			for (Field field : fields) {
				Map annotation = field.getAnnotation(Map.class);
				if (annotation == null) {
					continue;
				}
				field.setAccessible(true);
				int index = c.getColumnIndex(annotation.column());

				Class<?> fieldType = field.getType();
				if (fieldType == int.class) {
					field.set(this, c.getInt(index));
				} else if (fieldType == double.class) {
					field.set(this, c.getDouble(index));
				} else if (fieldType == long.class) {
					field.set(this, c.getLong(index));
				} else if (fieldType == short.class) {
					field.set(this, c.getShort(index));
				} else if (fieldType == float.class) {
					field.set(this, c.getFloat(index));
				} else if (fieldType == String.class) {
					field.set(this, c.getString(index));
				}
				field.setAccessible(false);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
