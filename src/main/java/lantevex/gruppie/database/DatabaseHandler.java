/*
 * Stores phone contacts in one SQLite table of id, name and phone number, and answers two reads:
 * the number of rows and the name for an exact number. Each read opens the database and closes it
 * before returning.
 */
package lantevex.gruppie.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The phone's contacts, as the contact sync stores them: a name for each phone number.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    public static final String TABLE_CONTACTS = "contacts";

    public DatabaseHandler(Context context) {
        super(context, "contactsManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (id INTEGER PRIMARY KEY, name TEXT, phone_number TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getCount() {
        SQLiteDatabase db = getReadableDatabase();
        try {
            return (int) DatabaseUtils.queryNumEntries(db, TABLE_CONTACTS);
        } finally {
            db.close();
        }
    }

    /** The stored name of this number, or "" when none. */
    public String getNameFromNum(String number) {
        SQLiteDatabase db = getReadableDatabase();
        // The number must match the stored text exactly, spaces included.
        Cursor c = db.query(TABLE_CONTACTS, new String[]{"name"}, "phone_number = ?", new String[]{number}, null, null, null);
        try {
            // When a number is stored twice, the first matching row wins; no match gives an empty
            // string.
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
            db.close();
        }
    }
}
