/*
 * Tests the single-message editor that opens from a conversation, using the helpers from
 * NewChatActivityTest. chatWith saves a new chat named Ana and sends each given text through the
 * input box. open taps a message row and follows the started intent into the editor. apply saves,
 * then pauses and resumes the conversation so its list reloads. stored reads the current chat's
 * messages back by position, so assertions check what was written as well as what is shown.
 */
package br.com.draroren.wfapp.views;

import static br.com.draroren.wfapp.views.NewChatActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.prefs.UserIdPrefs;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingMessageActivityTest {
    private static final int LIST = R.id.realm_recycler_view_chat_activity;
    /**
     * Set by chatWith and reused by open and apply, so chatWith must run first in each test.
     */
    private ActivityController<ConversationActivity> conv;

    private void chatWith(String... texts) throws Exception {
        conv = save(newChat(main().get(), "Ana"));
        for (String t : texts) {
            ((TextView) conv.get().findViewById(R.id.textInput)).setText(t);
            conv.get().findViewById(R.id.btn_send).performClick();
        }
    }

    private SettingMessageActivity open(int pos) {
        row(conv.get(), LIST, pos).performClick();
        ActivityController<SettingMessageActivity> s = next(conv.get(), SettingMessageActivity.class);
        // The row position travels as the CONVERSATION_ID extra, so tapping row 1 must send 1.
        assertEquals(pos, s.getIntent().getIntExtra("CONVERSATION_ID", -1));
        return s.get();
    }

    private void apply(SettingMessageActivity s) {
        s.findViewById(R.id.save_button).performClick();
        assertTrue(s.isFinishing());
        conv.pause().resume();
    }

    private static Conversation stored(int pos) {
        // Messages of the chat whose id UserIdPrefs holds, taken at position pos.
        return Realm.k().a(Conversation.class).a("idChat", UserIdPrefs.getUserId()).a().a(pos);
    }

    private static boolean shows(Drawable d, int res) {
        return shadowOf(d).getCreatedFromResId() == res;
    }

    @Test
    public void editedMessageShowsInTheListAndDeleteRemovesIt() throws Exception {
        chatWith("Oi", "Olá");
        SettingMessageActivity s = open(1);
        assertEquals("Olá", text(s, R.id.editText_speech));
        assertEquals(stored(1).getTime(), text(s, R.id.time_edit_speech));
        // For this message the tick selector starts hidden.
        assertEquals(View.GONE, s.findViewById(R.id.linear_layout_checked).getVisibility());

        ((TextView) s.findViewById(R.id.editText_speech)).setText("Tchau");
        pickTime(s.findViewById(R.id.time_edit_speech), 8, 30);
        // The balloon and status taps are verified below through row 1's view type 2 and its
        // msg_status_client_received2 icon.
        s.findViewById(R.id.img_balloon).performClick();
        s.findViewById(R.id.img_status).performClick();
        apply(s);
        View r = row(conv.get(), LIST, 1);
        assertTrue(rowText(r, R.id.speech_words).startsWith("Tchau"));
        assertEquals("08:30", rowText(r, R.id.time_speech));
        assertEquals(2, ((RecyclerView) conv.get().findViewById(LIST)).getAdapter().getItemViewType(1));
        assertTrue(shows(((ImageView) r.findViewById(R.id.img_status_view)).getDrawable(), R.drawable.msg_status_client_received2));

        // Deleting message 0 leaves one row, and the edited "Tchau" moves up to position 0.
        open(0).findViewById(R.id.delete_button).performClick();
        conv.pause().resume();
        assertEquals(1, ((RecyclerView) conv.get().findViewById(LIST)).getAdapter().getItemCount());
        assertTrue(rowText(row(conv.get(), LIST, 0), R.id.speech_words).startsWith("Tchau"));
    }

    private static String rowText(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void tickCycleAndSideAreSavedAsShown() throws Exception {
        chatWith("Oi");
        // On pass i the editor opens showing icons[i], and one tap on the tick selector stores
        // ticks[i]. Pass 0 shows client_read2 and stores msg_status_received, so three taps walk
        // one full cycle.
        String[] ticks = {"R.drawable.msg_status_received", "R.drawable.msg_status_server_receive", "R.drawable.msg_status_read"};
        int[] icons = {R.drawable.msg_status_client_read2, R.drawable.msg_status_client_received2, R.drawable.msg_status_server_receive};
        for (int i = 0; i < 3; i++) {
            SettingMessageActivity s = open(0);
            assertTrue(shows(s.findViewById(R.id.img_status).getBackground(), icons[i]));
            s.findViewById(R.id.linear_layout_checked).performClick();
            apply(s);
            assertEquals(ticks[i], stored(0).getStatusIcon());
        }
        SettingMessageActivity s = open(0);
        // With ticks visible, switching the side stores left and hides the tick selector on
        // reopening. The balloon tap then moves the message back to the right.
        assertEquals(View.VISIBLE, s.findViewById(R.id.linear_layout_checked).getVisibility());
        s.findViewById(R.id.linear_layout_sent_or_received_message).performClick();
        apply(s);
        assertTrue(stored(0).isLeftSide());
        assertFalse(stored(0).isRightSide());
        s = open(0);
        assertEquals(View.GONE, s.findViewById(R.id.linear_layout_checked).getVisibility());
        s.findViewById(R.id.img_balloon).performClick();
        apply(s);
        assertTrue(stored(0).isRightSide());
        assertFalse(stored(0).isLeftSide());
    }
}
