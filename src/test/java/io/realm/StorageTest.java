/*
 * Drives one chat through the real screens under Robolectric and checks what ends up stored: the
 * chat created with a name, photo and picked time, two sent messages, an edit made on the message
 * settings screen, then the chat's deletion and a new chat. The helpers main, newChat, pickTime,
 * save, row, next and delete come from NewChatActivityTest, while send and shown act on an open
 * ConversationActivity.
 */
package io.realm;

import static br.com.draroren.wfapp.views.NewChatActivityTest.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.prefs.UserIdPrefs;
import br.com.draroren.wfapp.views.ConversationActivity;
import br.com.draroren.wfapp.views.MainActivity;
import br.com.draroren.wfapp.views.NewChatActivity;
import br.com.draroren.wfapp.views.SettingMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private static final int LIST = R.id.realm_recycler_view_chat_activity;

    private static void send(ConversationActivity c, String text) {
        ((TextView) c.findViewById(R.id.textInput)).setText(text);
        c.findViewById(R.id.btn_send).performClick();
    }

    private static int shown(ConversationActivity c) {
        return ((RecyclerView) c.findViewById(LIST)).getAdapter().getItemCount();
    }

    @Test
    public void chatsAndMessagesAreStoredEditedAndDeleted() throws Exception {
        ActivityController<MainActivity> m = main();
        NewChatActivity a = newChat(m.get(), "Ana");
        pickTime(a.findViewById(R.id.editInfo), 10, 20);
        ConversationActivity c = save(a).get();
        long id = UserIdPrefs.getUserId();
        Chat chat = Realm.k().a(Chat.class).a("id", id).b();
        assertEquals("Ana", chat.getName());
        // The photo is expected as a PNG named after the chat in the activity's cache directory.
        assertEquals(new File(a.getCacheDir(), "Ana.png").getPath(), chat.getPhoto());
        // The status is the last_time_seen_at text followed directly by the picked time, so 10 and
        // 20 give 10:20.
        assertEquals(a.getString(R.string.last_time_seen_at) + "10:20", chat.getStatus());
        assertEquals("10:20", chat.getLastMessageHour());

        send(c, "a");
        send(c, "b");
        assertEquals(2, shown(c));
        RealmResults<Conversation> messages = Realm.k().a(Conversation.class).a("idChat", id).a();
        assertEquals(2, messages.size());
        assertEquals(1, messages.a(0).k());
        assertEquals(2, messages.a(1).k());

        row(c, LIST, 0).performClick();
        SettingMessageActivity s = next(c, SettingMessageActivity.class).get();
        ((TextView) s.findViewById(R.id.editText_speech)).setText("c");
        pickTime(s.findViewById(R.id.time_edit_speech), 11, 0);
        s.findViewById(R.id.save_button).performClick();
        // The same messages results are read again with no new query, so the edit saved on the
        // settings screen must already show there.
        assertEquals("c", messages.a(0).getMessage());
        assertEquals("11:00", messages.a(0).getTime());

        m.pause().resume();
        delete(m.get(), 0);
        assertNull(Realm.k().a(Chat.class).a("id", id).b());
        // Deleting the chat must also leave no messages for its id.
        assertTrue(messages.isEmpty());
        c = save(newChat(m.get(), "Bia")).get();
        // A chat made after the deletion gets the same id back, and 0 rows shown means none of the
        // old messages reappear for it.
        assertEquals(id, UserIdPrefs.getUserId());
        assertEquals(0, shown(c));
    }
}
