/* Stand-in for ActiveAndroid's Model (see ActiveAndroid): save() inserts the model's columns. */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {

    static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Only public fields count here; ActiveAndroid also maps private annotated fields.
        for (Field f : type.getFields()) {
            if (f.isAnnotationPresent(Column.class)) {
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * Always inserts a new row and keeps no id on the model, unlike ActiveAndroid, which updates
     * the existing row once the model has an id.
     */
    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                String name = f.getAnnotation(Column.class).name();
                Object v = f.get(this);
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return ActiveAndroid.table(getClass()).insert(tableName(getClass()), null, values);
    }

    public static <T> T load(Class<T> type, Cursor c) {
        try {
            T item = type.newInstance();
            for (Field f : columns(type)) {
                int i = c.getColumnIndex(f.getAnnotation(Column.class).name());
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(item, c.getString(i));
                } else if (t == boolean.class) {
                    f.setBoolean(item, c.getInt(i) != 0);
                } else if (t == long.class) {
                    f.setLong(item, c.getLong(i));
                } else {
                    f.setInt(item, c.getInt(i));
                }
            }
            return item;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
