/*
 * Wraps the default SharedPreferences for the given context in one public field that callers read
 * and write through.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
    public SharedPreferences preferences ;
    public Preferences(Context context) {
        preferences =  PreferenceManager.getDefaultSharedPreferences(context);
    }
}
