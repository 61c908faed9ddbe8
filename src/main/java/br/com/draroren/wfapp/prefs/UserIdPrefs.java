/*
 * Stores the user id as a string under "id" in default SharedPreferences. For example,
 * setUserId(42) stores "42" and getUserId returns 42.
 */
package br.com.draroren.wfapp.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.draroren.wfapp.App;

public class UserIdPrefs {

    public static void setUserId(long userId) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        editor.putString("id", String.valueOf(userId)).apply();
    }

    public static long getUserId() {
        // An unset id parses the default "0" to 0. A non-numeric string under "id" makes parseLong
        // throw NumberFormatException.
        return Long.parseLong(
                PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString("id", "0"));
    }

}
