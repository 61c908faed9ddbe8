/*
 * Persists a single rewarded flag in default SharedPreferences, which reads false until it is set.
 */
package br.com.draroren.wfapp.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.draroren.wfapp.App;

public class RewardedPrefs {

    public static void setRewarded(boolean rewarded) {
        SharedPreferences.Editor prefs =
                PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        // Reader and writer both use the literal key "rewared"; changing it in either place makes
        // flags already stored read as false.
        prefs.putBoolean("rewared", rewarded).apply();
    }

    public static boolean isRewarded() {
        return PreferenceManager.
                getDefaultSharedPreferences(App.getInstance()).getBoolean("rewared", false);
    }

}
