/*
 * Persists whether the user has purchased as the boolean "userHasPurchased" in default
 * SharedPreferences. It reads false until setUserHasPurchased(true) has been called.
 */
package br.com.draroren.wfapp.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.draroren.wfapp.App;

public class PurchasePrefs {

    public static void setUserHasPurchased(boolean hasPurchased) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        // apply updates memory at once and writes to disk in the background.
        editor.putBoolean("userHasPurchased", hasPurchased).apply();
    }

    public static boolean hasUserPurchased() {
        return PreferenceManager.
                getDefaultSharedPreferences(App.getInstance()).getBoolean("userHasPurchased", false);
    }

}
