/*
 * Static float store in a SharedPreferences file named after the client package, opened by init
 * with the given mode. Before init, getFloat returns 0 rather than defValue, and putFloat does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatPreferences {

    private static SharedPreferences preferences;

    public static void init(Context context, int mode) {
        preferences = context.getSharedPreferences("com.norbenex.client", mode);
    }

    public static float getFloat(String key, float defValue) {
        if (preferences != null) {
            return preferences.getFloat(key, defValue);
        }
        return 0;
    }

    public static void putFloat(String key, float value) {
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putFloat(key, value);
            edit.commit();
        }
    }
}
