// Stand-in for JPush (cn.jpush.android.api), which Maven Central does not serve; written from this app's callers. No push service runs.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Gives this install a stable registration id, kept in SharedPreferences; nothing is registered with a server. */
public class JPushInterface {
    private static final String PREFS = "jpush_standin", KEY_ID = "registration_id";

    public static void init(Context context) { getRegistrationID(context); }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
