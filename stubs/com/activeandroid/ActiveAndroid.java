/*
 * Stand-in for the ActiveAndroid ORM, which no registry serves: models are stored in a real SQLite
 * database, one table a model class, created from its @Table and @Column annotations.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    private static Context app;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    public static synchronized void initialize(Context context) {
        Context c = context.getApplicationContext();
        if (c == app) {
            return;
        }
        app = c;
        if (db != null) {
            db.close();
        }
        db = new SQLiteOpenHelper(c, "activeandroid.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        created.clear();
    }

    /** The database, with the model's table created on first use. */
    public static synchronized SQLiteDatabase table(Class<?> type) {
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(Model.tableName(type)).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : Model.columns(type)) {
                sql.append(", ").append(f.getAnnotation(Column.class).name())
                        .append(f.getType() == String.class ? " TEXT" : " INTEGER");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }
}
