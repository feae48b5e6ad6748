/*
 * Wraps the private leaf_pref preferences file with small getters and setters.
 */
package lantevex.gruppie.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, beside the default ones.
 */
public class LeafPreference {

    private final SharedPreferences prefs;

    private LeafPreference(Context context) {
        prefs = context.getSharedPreferences("leaf_pref", Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper, but all of them read and write the same file.
     */
    public static LeafPreference getInstance(Context context) {
        return new LeafPreference(context);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false here, and as 0 in getInt.
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void clearData() {
        prefs.edit().clear().apply();
    }
}
