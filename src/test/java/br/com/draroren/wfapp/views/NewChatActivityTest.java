/*
 * Tests creating and editing chats, and provides static helpers that the other view tests import.
 * The helpers write PNG files to the cache, follow the next started intent into a set-up activity,
 * lay out a list to reach a row, and pick a time in a TimePickerDialog. They also run whole flows:
 * creating a chat from the list, deleting a row and saving. The photo flow answers two started
 * activities in turn, a pick and then a crop, with files the test wrote. chat() reads the chat
 * whose id UserIdPrefs holds, which the tests expect to be the most recently saved one.
 */
package br.com.draroren.wfapp.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.prefs.UserIdPrefs;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NewChatActivityTest {

    /**
     * Writes a w x h ARGB PNG into the app cache and returns it. Reusing a name overwrites the
     * earlier file.
     */
    public static File png(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Consumes the next started intent, checks its target class and builds that activity from the
     * same intent, so any extras the source put in reach the new screen.
     */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Lays out only the list at 1080x1920 so its view holders get bound. The position must fit on
     * screen or the lookup returns null.
     */
    public static View row(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * The click must open a TimePickerDialog as the latest dialog. The time is set on it and
     * confirmed with the positive button.
     */
    public static void pickTime(View v, int h, int m) {
        v.performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(h, m);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** From the chat list: New chat, a name typed and a photo picked and cropped. */
    public static NewChatActivity newChat(Activity main, String name) throws Exception {
        main.findViewById(R.id.new_chat_button).performClick();
        NewChatActivity a = next(main, NewChatActivity.class).get();
        ((TextView) a.findViewById(R.id.contact_speech_name)).setText(name);
        a.findViewById(R.id.change_picture).performClick();
        ShadowActivity s = shadowOf(a);
        // The first result answers the picker with an 8x8 image. The second answers the next
        // started activity, expected to be the crop, with name.png at 4x4 as its output, which
        // later becomes the stored photo path.
        s.receiveResult(s.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png("pick.png", 8, 8))));
        s.receiveResult(s.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(png(name + ".png", 4, 4))));
        return a;
    }

    /** Chat list row long press → Yes. */
    public static void delete(Activity main, int pos) {
        row(main, R.id.chat_list, pos).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static ActivityController<ConversationActivity> save(NewChatActivity a) {
        a.findViewById(R.id.save_button).performClick();
        return next(a, ConversationActivity.class);
    }

    public static ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Looks up the chat whose id equals the value UserIdPrefs currently holds.
     */
    public static Chat chat() {
        return Realm.k().a(Chat.class).a("id", UserIdPrefs.getUserId()).b();
    }

    private static void check(Activity a, int id, boolean on) {
        ((Switch) a.findViewById(id)).setChecked(on);
    }

    @Test
    public void savedChatIsStoredAndItsConversationOpens() throws Exception {
        Activity m = main().get();
        NewChatActivity a = newChat(m, "Ana");
        // Only is_online is on, so the stored status must be the status_online string.
        check(a, R.id.is_online, true);
        ConversationActivity c = save(a).get();
        Chat chat = chat();
        assertEquals("Ana", chat.getName());
        // The stored photo is the 4x4 crop output, not the 8x8 picked image.
        assertEquals(new File(a.getCacheDir(), "Ana.png").getPath(), chat.getPhoto());
        assertEquals(a.getString(R.string.status_online), chat.getStatus());
        assertEquals("Ana", text(c, R.id.contact_speech_name));

        a = newChat(m, "Bia");
        // Choosing 7:05 must be stored zero-padded as "07:05" for the last message hour.
        pickTime(a.findViewById(R.id.editInfo), 7, 5);
        check(a, R.id.is_typing, true);
        save(a);
        assertEquals(a.getString(R.string.status_typing), chat().getStatus());
        assertEquals("07:05", chat().getLastMessageHour());
    }

    @Test
    public void emptyNameOnlyShowsTheAlert() {
        // Built directly rather than from the list, so the name field is empty.
        NewChatActivity a = Robolectric.buildActivity(NewChatActivity.class).setup().get();
        a.findViewById(R.id.save_button).performClick();
        assertEquals(a.getString(R.string.contact_name_required_alertdialog),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // No activity was started and no chat stored, so the alert is the only effect.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(Realm.k().a(Chat.class).a().isEmpty());
    }

    /**
     * Opens the edit screen from the conversation header and checks it is prefilled with the
     * current name, the online switch on and last-seen text ending in 09:45. It then saves the new
     * name through the toolbar confirm item or the save button.
     */
    private void rename(ActivityController<ConversationActivity> c, ActivityController<MainActivity> m,
                        String from, String to, boolean byMenu) {
        c.get().findViewById(R.id.linear_layout_contactname_and_status).performClick();
        UpdateChatActivity u = next(c.get(), UpdateChatActivity.class).get();
        assertEquals(from, text(u, R.id.contact_speech_name));
        assertTrue(((Switch) u.findViewById(R.id.is_online)).isChecked());
        assertEquals(u.getString(R.string.last_time_seen_at) + "09:45", text(u, R.id.editInfo));
        ((TextView) u.findViewById(R.id.contact_speech_name)).setText(to);
        if (byMenu) {
            // Drained first so any posted menu setup has run before the confirm item is triggered.
            ShadowLooper.idleMainLooper();
            ((Toolbar) u.findViewById(R.id.newchat_toolbar)).getMenu().performIdentifierAction(R.id.confirm_btn, 0);
        } else {
            u.findViewById(R.id.save_button).performClick();
        }
        assertTrue(u.isFinishing());
        // Pausing and resuming both screens makes them reload, after which the new name must show
        // in storage, in the header and in list row 0.
        c.pause().resume();
        m.pause().resume();
        assertEquals(to, chat().getName());
        assertEquals(to, text(c.get(), R.id.contact_speech_name));
        assertEquals(to, ((TextView) row(m.get(), R.id.chat_list, 0).findViewById(R.id.contact_speech_name)).getText().toString());
    }

    @Test
    public void editedChatShowsInHeaderAndList() throws Exception {
        ActivityController<MainActivity> m = main();
        NewChatActivity a = newChat(m.get(), "Ana");
        check(a, R.id.is_online, true);
        ActivityController<ConversationActivity> c = save(a);
        // Renamed twice to cover both save paths, the second starting from the first's result.
        rename(c, m, "Ana", "Bia", false);
        rename(c, m, "Bia", "Cid", true);
    }

    @Test
    public void nextChatIdIsTheHighestPlusOne() throws Exception {
        Activity m = main().get();
        save(newChat(m, "Ana"));
        save(newChat(m, "Bia"));
        // Row 0 is Ana, id 1, so after this only Bia, id 2, remains.
        delete(m, 0);
        assertEquals(1, Realm.k().a(Chat.class).a().size());
        save(newChat(m, "Cid"));
        // The new id is 3, one above the highest remaining id 2. A count-plus-one rule would have
        // given 2 and clashed with Bia.
        assertEquals(3, chat().getId());
        assertEquals("Bia", Realm.k().a(Chat.class).a("id", 2L).b().getName());
    }
}
