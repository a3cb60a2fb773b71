// Small working replacement for ActiveAndroid's Model (com.activeandroid.Model): one row of the subclass's table.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

/**
 * save inserts the row on first call and updates it after; delete removes it. Field values go to
 * SQLite as bound values, never spliced into the SQL.
 */
public abstract class Model {
    private Long id;

    public final Long getId() {
        return id;
    }

    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : ActiveAndroid.getColumnFields(getClass())) {
                putValue(values, field.getAnnotation(Column.class).name(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = ActiveAndroid.getTableName(getClass());
        if (id == null) {
            id = ActiveAndroid.getDatabase(getClass()).insertOrThrow(table, null, values);
        } else {
            ActiveAndroid.getDatabase(getClass()).update(table, values, ActiveAndroid.ID + " = ?",
                    new String[]{id.toString()});
        }
        return id;
    }

    public final void delete() {
        if (id != null) {
            ActiveAndroid.getDatabase(getClass()).delete(ActiveAndroid.getTableName(getClass()),
                    ActiveAndroid.ID + " = ?", new String[]{id.toString()});
            id = null;
        }
    }

    /** Fills this model from the cursor's current row. */
    final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
        id = cursor.getLong(cursor.getColumnIndexOrThrow(ActiveAndroid.ID));
        for (Field field : ActiveAndroid.getColumnFields(getClass())) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(this, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(this, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(this, cursor.getShort(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(this, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(this, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(this, cursor.getDouble(index));
            } else {
                field.set(this, cursor.getString(index));
            }
        }
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Short) {
            values.put(column, (Short) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else {
            values.put(column, value.toString());
        }
    }
}
