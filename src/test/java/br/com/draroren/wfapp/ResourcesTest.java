/*
 * Opens each screen with one stored chat and checks that its layouts, strings and rows resolve.
 * storeChat writes the data and the chat id preference. The test then walks the tutorial pages,
 * opens the list, new chat, settings, web, update and conversation screens, inflates two dialog
 * layouts and opens the message editor.
 */
package br.com.draroren.wfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.views.*;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Chat 1 "Ana" (its id in prefs) with messages 1..6 of the row types 0..5 in order. */
    static void storeChat() {
        Realm r = Realm.k();
        r.b();
        Chat chat = r.a(Chat.class, 1);
        chat.setName("Ana");
        chat.setStatus("online");
        // For message i: i < 3 is the right side, i % 3 < 2 has an image, and i % 3 == 1 has empty
        // text. So 0 is right with image and text, 1 is right with image only, 2 is right with
        // text only, and 3 to 5 repeat this pattern on the left.
        for (int i = 0; i < 6; i++) {
            Conversation m = new Conversation();
            m.setIdConversation(i + 1);
            m.setIdChat(1);
            if (i < 3) m.setRightSide(); else m.setLeftSide();
            m.setHasImage(i % 3 < 2);
            m.setMessage(i % 3 == 1 ? "" : "Oi " + i);
            // Times run from 10:00 to 10:05, one per message, and are checked per row below.
            m.setTime("10:0" + i);
            m.setStatusIcon("R.drawable.msg_status_read");
            r.a(m);
        }
        r.c();
        r.close();
        // Stored as a string, matching the chat id 1 written above.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("id", "1").commit();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View open(Class<? extends Activity> c) {
        return Robolectric.buildActivity(c).setup().get().getWindow().getDecorView();
    }

    static boolean shows(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    @Test
    public void everyScreenOpensWithItsResources() {
        App app = (App) RuntimeEnvironment.getApplication();
        storeChat();

        Activity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(app.getString(R.string.skip), text(tutorial, R.id.textview_skip_button));
        ViewPager pager = tutorial.findViewById(R.id.pager);
        // Moves to pages 1 to 7 one at a time and idles after each so the page change takes
        // effect; the done button text is checked on the last page.
        for (int i = 1; i < 8; i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(app.getString(R.string.done), text(tutorial, R.id.textview_done_button));

        // shows searches the whole view tree whether visible or not, unlike
        // AppStartTest.collectTexts.
        assertTrue(shows(open(MainActivity.class), app.getString(R.string.new_chat)));
        assertTrue(shows(open(NewChatActivity.class), app.getString(R.string.conversation)));
        assertTrue(shows(open(SettingsActivity.class), app.getString(R.string.menu_ajustes)));
        ViewGroup web = open(WebViewActivity.class).findViewById(android.R.id.content);
        // The WebView is the first child of the content frame and must have loaded the fixed home
        // page address.
        assertEquals("http://www.homepage.example", ((WebView) web.getChildAt(0)).getUrl());
        Activity update = Robolectric.buildActivity(UpdateChatActivity.class).setup().get();
        assertEquals("Ana", text(update, R.id.contact_speech_name));

        Activity conv = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        assertEquals("Ana", text(conv, R.id.contact_speech_name));
        RecyclerView rv = conv.findViewById(R.id.realm_recycler_view_chat_activity);
        // An exact 9000 px height lays out all six rows, so every position has a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 9000);
        for (int i = 0; i < 6; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("10:0" + i, ((TextView) row.findViewById(R.id.time_speech)).getText().toString());
            // The text view exists only in rows with text (1 and 4 have none), and the image view
            // only in rows with an image (2 and 5 have none).
            assertEquals(i % 3 != 1, row.findViewById(R.id.speech_words) != null);
            assertEquals(i % 3 < 2, row.findViewById(R.id.image_inside_the_ballon) != null);
        }
        LayoutInflater inflater = LayoutInflater.from(conv);
        // Inflating without a parent only checks that these dialog layouts and their resources
        // resolve.
        inflater.inflate(R.layout.dialog_remove_top_balloon, null);
        inflater.inflate(R.layout.dialog_screenshot, null);

        Activity edit = Robolectric.buildActivity(SettingMessageActivity.class,
                new Intent(app, SettingMessageActivity.class).putExtra("CONVERSATION_ID", 0)).setup().get();
        assertEquals("Oi 0", text(edit, R.id.editText_speech));
        assertTrue(shows(edit.getWindow().getDecorView(), app.getString(R.string.set_message)));
    }
}
