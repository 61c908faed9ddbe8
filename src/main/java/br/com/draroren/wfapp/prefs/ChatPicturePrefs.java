/*
 * Keeps the chat picture path as a string in default SharedPreferences under "chatPicturePath".
 * Until a path is set, or after a reset, the getter returns the placeholder
 * "DEFAULT_CHAT_PICTURE_PATH", so a reset path and a never-set path read the same.
 */
package br.com.draroren.wfapp.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.draroren.wfapp.App;

public class ChatPicturePrefs {

    //Reset chat picture path
    public static void resetChatPicture() {
        saveChatPicture("DEFAULT_CHAT_PICTURE_PATH");
    }

    public static String getChatPicture() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).
                getString("chatPicturePath", "DEFAULT_CHAT_PICTURE_PATH");
    }

    public static void setChatPicture(String path) {
        saveChatPicture(path);
    }

    /**
     * apply writes to disk in the background, but the new value is visible to getChatPicture at
     * once.
     */
    private static void saveChatPicture(String path) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        editor.putString("chatPicturePath",  path).apply();
    }

}
