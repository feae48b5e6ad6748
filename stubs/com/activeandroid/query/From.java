/* Stand-in for ActiveAndroid's From (see ActiveAndroid): a select or delete on one model's table. */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<?> type;
    private final boolean delete;
    private String where;
    private String[] args;

    From(Class<?> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            this.args[i] = args[i] instanceof Boolean ? ((Boolean) args[i] ? "1" : "0") : String.valueOf(args[i]);
        }
        return this;
    }

    /** The matching models in saved order; a delete returns null. */
    @SuppressWarnings("unchecked")
    public <T> List<T> execute() {
        SQLiteDatabase db = ActiveAndroid.table(type);
        String table = type.getAnnotation(Table.class).name();
        if (delete) {
            db.delete(table, where, args);
            return null;
        }
        List<T> list = new ArrayList<>();
        // Rows always come ordered by Id here; ActiveAndroid adds no ORDER BY unless orderBy() is
        // called.
        Cursor c = db.query(table, null, where, args, null, null, "Id");
        try {
            while (c.moveToNext()) {
                list.add((T) Model.load(type, c));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
