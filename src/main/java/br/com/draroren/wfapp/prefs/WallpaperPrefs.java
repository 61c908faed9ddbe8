/*
 * Keeps the wallpaper picture path in default SharedPreferences under "picturePath". It returns
 * "DEFAULT_WALLPAPER_PATH" until a path has been saved.
 */
package br.com.draroren.wfapp.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.draroren.wfapp.App;

public class WallpaperPrefs {

    public static String getPicturePath() {
        return  PreferenceManager.getDefaultSharedPreferences(App.getInstance()).
                getString("picturePath", "DEFAULT_WALLPAPER_PATH");
    }

    public static void setPicturePath(String picturePath) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        // apply makes the new path visible to getPicturePath at once and writes it to disk in the
        // background.
        editor.putString("picturePath", picturePath).apply();
    }

}
