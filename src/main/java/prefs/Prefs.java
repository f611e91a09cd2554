/*
 * Wraps the app's private preference file, opened afresh through MyApplication on every call, so
 * it works only after the Application's onCreate has set the instance.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.qatar.findjobs.MyApplication;

public final class Prefs {
    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("com.qatar.findjobs_Prefs", Context.MODE_PRIVATE);
    }

    public static long getLastImpressionTime() {
        return prefs().getLong("lastTimeImpression", 0L);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Takes the value before the key.
     */
    public static void putInt(int value, String key) {
        prefs().edit().putInt(key, value).apply();
    }
}
