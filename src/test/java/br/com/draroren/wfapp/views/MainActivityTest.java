/*
 * Drives MainActivity under Robolectric against storage seeded before each test with two chats. It
 * checks the list rows, their vertical layout, navigation to other screens, deletion, redraw on
 * return and ad behaviour. storeTwoChats runs before every test and writes chat 1, Ann, with a 7x7
 * PNG photo and two messages, and chat 2, Bob, with neither. open builds and sets up the activity,
 * then drains the main looper. row lays out the whole window before fetching a view holder, since
 * rows are only bound once the list has been laid out.
 */
package br.com.draroren.wfapp.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.ScaleUtil;
import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.prefs.PurchasePrefs;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, used for the cache directory the photo is written to and for
     * resource strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive later lifecycle steps (pause, stop, restart, resume) on the same
     * activity that open created.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void storeTwoChats() throws Exception {
        // A real 7x7 PNG on disk lets the list test prove the row photo was decoded from this
        // path, because the drawable's bitmap must be 7 wide.
        File png = new File(app.getCacheDir(), "x.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Realm realm = Realm.k();
        realm.b();
        Chat ann = realm.a(Chat.class, 1);
        ann.setName("Ann");
        ann.setPhoto(png.getPath());
        realm.a(Chat.class, 2).setName("Bob");
        // Each message id is its text's length, so "Hi" gets 2 and "Bye" gets 3, giving distinct
        // ids. "Bye" is written second and is what the list test expects as Ann's last message.
        for (String text : new String[] {"Hi", "Bye"}) {
            Conversation message = new Conversation();
            message.setIdConversation(text.length());
            message.setIdChat(1);
            message.setMessage(text);
            realm.a(message);
        }
        realm.c();
        realm.close();
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Drained so work posted during setup has run before any test inspects views or logs.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Lays out the whole window at a phone's size (480x800) and returns the shown row at position. */
    private View row(MainActivity activity, int position) {
        // Measuring the decor view rather than only the list gives every sibling, the new-chat
        // button and the banner, a real window position that the layout assertions compare.
        View window = activity.getWindow().getDecorView();
        window.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        RecyclerView list = activity.findViewById(R.id.chat_list);
        // The lookup yields null for a position that is not laid out, so asking for a row past the
        // item count fails here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Y of the view's top edge in window coordinates, so views under different parents can be
     * compared.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent from the shadow, so each call consumes one. It fails if no
     * activity was started or if the intent targets a different class.
     */
    private static Intent next(MainActivity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Messages logged under the Ads tag. Tests read their presence or absence as whether an
     * interstitial opened and closed.
     */
    private static List<String> adsLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) messages.add(item.msg);
        return messages;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void listShowsEachChatsNameLastMessageAndPhoto() {
        // Reset to 1 first so the next assertion proves that opening the activity set the scale
        // from the xhdpi density of 2, rather than keeping a value from an earlier test.
        ScaleUtil.scale = 1f;
        MainActivity activity = open();
        assertEquals(2f, ScaleUtil.scale, 0f);
        View ann = row(activity, 0), bob = row(activity, 1);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.chat_list)).getAdapter().getItemCount());
        assertEquals("Ann", text(ann, R.id.contact_speech_name));
        assertEquals("Bye", text(ann, R.id.textLastMessage));
        ImageView photo = ann.findViewById(R.id.contact_pic);
        assertEquals(7, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertEquals("Bob", text(bob, R.id.contact_speech_name));
        // Bob has no messages and no photo, so his row falls back to the no_message string and the
        // user_icon drawable.
        assertEquals(app.getString(R.string.no_message), text(bob, R.id.textLastMessage));
        ImageView icon = bob.findViewById(R.id.contact_pic);
        assertEquals(R.drawable.user_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        View button = activity.findViewById(R.id.new_chat_button), banner = activity.findViewById(R.id.adView);
        // Top-to-bottom order is Ann, Bob, the new-chat button, then the banner, with no overlap
        // between neighbours.
        assertTrue(top(ann) > 0 && top(ann) + ann.getHeight() <= top(bob) && bob.getHeight() > 0);
        assertTrue(top(bob) + bob.getHeight() <= top(button));
        assertTrue(top(button) + button.getHeight() <= top(banner));
        // The banner is 100 px tall and its bottom edge lands exactly on the 800 px window bottom.
        assertEquals(100, banner.getHeight());
        assertEquals(800, top(banner) + banner.getHeight());
    }

    @Test
    public void tapOpensThatChatAndShowsInterstitialToFreeUser() {
        MainActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // PurchasePrefs is not set here, so this is the free-user path: the tap must log both the
        // ad open and close callbacks and also start the conversation.
        row(activity, 1).performClick();
        assertTrue(adsLog().contains("onAdOpened"));
        assertTrue(adsLog().contains("onAdClosed"));
        // The started intent is fed into a new ConversationActivity to prove it says which chat to
        // show: the header must read Bob, the tapped row 1.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                next(activity, ConversationActivity.class)).setup().get();
        assertEquals("Bob", text(chat.getWindow().getDecorView(), R.id.contact_speech_name));
    }

    @Test
    public void longPressAsksThenNoKeepsAndYesDeletesChat() {
        MainActivity activity = open();
        row(activity, 0).performLongClick();
        // The negative button closes the dialog without deleting, so Ann is still row 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("Ann", text(row(activity, 0), R.id.contact_speech_name));

        row(activity, 0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drained so work posted by the positive button has run before the list is counted.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.chat_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", text(row(activity, 0), R.id.contact_speech_name));
        Realm realm = Realm.k();
        // No chat with id 1 remains, while both of Ann's messages are expected to stay stored with
        // idChat set to -1.
        assertNull(realm.a(Chat.class).a("id", 1L).b());
        assertEquals(2, realm.a(Conversation.class).a("idChat", -1L).a().size());
    }

    @Test
    public void comingBackRedrawsTheList() {
        MainActivity activity = open();
        // Binding a row first means the list was already drawn once, so the new chat can only
        // appear through a redraw on return.
        row(activity, 1);
        // Chat 3 is written while the activity is stopped, and only the restart, start and resume
        // path can bring it in as row 2.
        controller.pause().stop();
        Realm realm = Realm.k();
        realm.b();
        realm.a(Chat.class, 3).setName("Cy");
        realm.c();
        controller.restart().start().resume();
        assertEquals("Cy", text(row(activity, 2), R.id.contact_speech_name));
    }

    @Test
    public void addControlOpensNewChatForm() {
        MainActivity activity = open();
        activity.findViewById(R.id.new_chat_button).performClick();
        next(activity, NewChatActivity.class);
    }

    @Test
    public void menuOpensSettingsAndWebPage() {
        MainActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        next(activity, SettingsActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_website);
        next(activity, WebViewActivity.class);
    }

    @Test
    public void premiumUserGetsNoBannerAndNoInterstitial() {
        // Set before open so the activity already sees premium status during setup.
        PurchasePrefs.setUserHasPurchased(true);
        MainActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        row(activity, 0).performClick();
        next(activity, ConversationActivity.class);
        // An empty Ads log shows that no interstitial ran for the tap.
        assertTrue(adsLog().isEmpty());
    }
}
