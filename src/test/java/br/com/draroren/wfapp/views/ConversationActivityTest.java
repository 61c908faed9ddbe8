/*
 * Exercises the conversation screen end to end: sending text and images, the side toggle, the
 * emoji panel, saving and sharing a screenshot, rebinding rows, how often interstitials appear,
 * premium handling, and the rewarded video count kept under the device id. A chat with id 1 and
 * its id preference are stored before each test. Helpers start the activity and idle the main
 * looper after each start and click, so posted work has run before any assertion. Messages are
 * read back by chat id 1 and message id, and ids count from 1 in send order.
 */
package br.com.draroren.wfapp.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.prefs.PurchasePrefs;

import com.google.firebase.database.a_2;
import com.google.firebase.database.b_2;
import com.google.firebase.database.f;
import com.google.firebase.database.m;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeChat() {
        // Runs before each test so that chat 1 exists; the preference "id" set to "1" points the
        // screen at it.
        Realm r = Realm.k();
        r.b();
        Chat c = r.a(Chat.class, 1);
        c.setName("Ana");
        c.setStatus("online");
        r.c();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("id", "1").commit();
    }

    @Test
    public void sendStoresOnCurrentSideAndNextGoesOnTheOther() {
        ConversationActivity a = start();
        send(a, "oi");
        send(a, "tudo bem");
        // The first send goes right and the next flips to the left, so the side alternates after
        // each send.
        assertTrue(msg(1).isRightSide());
        assertTrue(msg(2).isLeftSide());
        // Both sends are stored under chat 1, and rows 0 and 1 show them in send order.
        assertEquals(2, Realm.k().a(Conversation.class).a("idChat", 1L).a().size());
        assertTrue(speech(row(a, 0)).startsWith("oi"));
        assertTrue(speech(row(a, 1)).startsWith("tudo bem"));
    }

    @Test
    public void directionButtonFlipsTheSide() {
        ConversationActivity a = start();
        // Toggling before the first send starts the alternation on the left instead.
        click(a, R.id.direction_input);
        send(a, "oi");
        send(a, "e ai");
        assertTrue(msg(1).isLeftSide());
        assertTrue(msg(2).isRightSide());
    }

    @Test
    public void pickedAndCroppedImageIsSentThenTextIsText() throws Exception {
        ConversationActivity a = start();
        click(a, R.id.image_input);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The first request asks for a picture; its result is answered with a file Uri of a 7 × 5
        // PNG.
        assertEquals(9162, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(new File(app.getCacheDir(), "p.png")))));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The pick result leads straight to a second request, for cropping, whose output Uri is
        // read from EXTRA_OUTPUT.
        assertEquals(6709, crop.requestCode);
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output file is written before the result arrives, so the screen has an image at
        // that path to load.
        png(new File(out.getPath()));
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        idle();
        assertTrue(msg(1).hasImage());
        assertEquals(out.getPath(), msg(1).getImagePath());
        View image = row(a, 0).findViewById(R.id.image_inside_the_ballon);
        // Width 7 matches the written PNG, so the bubble shows the cropped file.
        assertEquals(7, ((BitmapDrawable) image.getBackground()).getBitmap().getWidth());
        send(a, "legal");
        // A text sent after an image is stored without the image flag; the flag does not carry
        // over.
        assertFalse(msg(2).hasImage());
        assertEquals("legal", msg(2).getMessage());
    }

    @Test
    public void emojiPanelOpensInsertsDeletesAndCloses() {
        ConversationActivity a = start();
        // The first click shows the panel and adds the emoji fragment; the later click hides the
        // panel and removes the fragment.
        click(a, R.id.emoji_input);
        ViewGroup panel = a.findViewById(R.id.emojicons);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.emojicons).isAdded());
        ViewGroup keys = (ViewGroup) panel.getChildAt(0);
        // The first key inserts its own label into the input; the last key deletes it, leaving the
        // input empty.
        keys.getChildAt(0).performClick();
        EditText input = a.findViewById(R.id.textInput);
        assertEquals(((TextView) keys.getChildAt(0)).getText().toString(), input.getText().toString());
        keys.getChildAt(keys.getChildCount() - 1).performClick();
        assertEquals("", input.getText().toString());
        click(a, R.id.emoji_input);
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.emojicons));
    }

    @Test
    public void saveAsksForStorageFirstThenSavesAndShares() {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // Captures the bytes written to the first new image Uri, so the test can check that the
        // screenshot was written.
        shadowOf(app.getContentResolver()).registerOutputStream(image, saved);
        ConversationActivity a = start();
        click(a, R.id.linear_layout_conversation_option);
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_save_screen_shot).performClick();
        // Nothing is opened until the user grants storage; the grant resumes the save.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        // The permission dialog is the only activity started before the grant.
        assertNull(shadowOf(a).getNextStartedActivity());
        PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ask.requestedPermissions);
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // Delivering the grant by hand resumes the save, which then opens the stored image for
        // viewing.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(image, view.getData());
        assertTrue(saved.size() > 0);
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), new ByteArrayOutputStream());
        click(a, R.id.linear_layout_conversation_option);
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_share_screen_shot).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND that carries the image as EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void reboundRowDropsTheStatusIconWhenTheStatusIsEmpty() {
        ConversationActivity a = start();
        send(a, "oi");
        // A freshly sent message has a status marker, so its tick icon is drawn.
        assertNotNull(((ImageView) row(a, 0).findViewById(R.id.img_status_view)).getDrawable());
        Realm r = Realm.k();
        r.b();
        // Changed on the stored object, so the row the adapter reads sees the empty marker.
        msg(1).setStatusIcon("");
        r.c();
        ((RecyclerView) a.findViewById(R.id.realm_recycler_view_chat_activity)).getAdapter().notifyDataSetChanged();
        // After a rebind, an empty status clears the icon instead of keeping the drawable from the
        // earlier bind.
        assertNull(((ImageView) row(a, 0).findViewById(R.id.img_status_view)).getDrawable());
    }

    @Test
    public void thirdSendShowsInterstitialThenRemoveAdsQuestionAndEverySecondSendAfter() {
        ConversationActivity a = start();
        send(a, "1");
        send(a, "2");
        // Opens are counted from the Ads log; two sends show no ad.
        assertEquals(0, adsOpened());
        send(a, "3");
        assertEquals(1, adsOpened());
        // Right after the interstitial, a dialog asks about removing ads.
        assertEquals(a.getString(R.string.aj_removerads), message(ShadowDialog.getLatestDialog()));
        send(a, "4");
        assertEquals(1, adsOpened());
        send(a, "5");
        // After the third send, every second send shows one: the fifth does and the fourth does
        // not.
        assertEquals(2, adsOpened());
    }

    @Test
    public void premiumUserSeesNoBannerAndNoInterstitial() {
        // The banner container is visible for a user who has not bought; the purchase flag takes
        // effect on the next start.
        assertEquals(View.VISIBLE, start().findViewById(R.id.coordinator_layout_conversation_marca_dagua).getVisibility());
        PurchasePrefs.setUserHasPurchased(true);
        ConversationActivity a = start();
        assertEquals(View.GONE, a.findViewById(R.id.coordinator_layout_conversation_marca_dagua).getVisibility());
        // Three sends would reach the interstitial for a user who has not bought.
        for (int i = 0; i < 3; i++) send(a, "x");
        assertEquals(0, adsOpened());
    }

    @Test
    public void rewardedVideoCountIsStoredPerDeviceAndReadOnTheNextCheck() {
        // A random device id keeps each test's stored count separate.
        ConversationActivity a = startWithDevice();
        Dialog d = closeBanner(a);
        TextView watch = d.findViewById(R.id.button_remove_ads);
        // Before any video is watched, the button offers 4x.
        assertEquals(a.getString(R.string.watch_full_video) + " 4x", watch.getText().toString());
        watch.performClick();
        idle();
        // One watched video stores "2" under the device id, and the banner goes away both at once
        // and on the next start.
        assertEquals("2", stored(a));
        assertEquals(View.GONE, a.findViewById(R.id.coordinator_layout_conversation_marca_dagua).getVisibility());
        assertEquals(View.GONE, start().findViewById(R.id.coordinator_layout_conversation_marca_dagua).getVisibility());
        ConversationActivity c = start();
        // The offered count is five minus the stored value: "2" gives 3x here, and "5" gives 0x in
        // the next test.
        assertEquals(a.getString(R.string.watch_full_video) + " 3x",
                ((TextView) closeBanner(c).findViewById(R.id.button_remove_ads)).getText().toString());
    }

    @Test
    public void afterFiveVideosTheCountBecomesExpiredAndOnlyThePurchaseIsOffered() {
        ConversationActivity a = startWithDevice();
        // Sets the stored count to "5" before the check runs.
        f.a().b().a(a.getPhoneDeviceId()).a((Object) "5");
        Dialog d = closeBanner(a);
        TextView watch = d.findViewById(R.id.button_remove_ads);
        assertEquals(a.getString(R.string.watch_full_video) + " 0x", watch.getText().toString());
        watch.performClick();
        idle();
        // Watching at the limit replaces the count with "expired".
        assertEquals("expired", stored(a));
        start();
        ConversationActivity c = start();
        Dialog purchase = closeBanner(c);
        // With an expired count, closing the banner offers only the purchase, with a single toast,
        // and leaves no posted work waiting.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(c.getString(R.string.pop_up_toast_to_remove_buy_application), ShadowToast.getTextOfLatestToast());
        assertTrue(purchase.isShowing());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // Closing the purchase dialog rejects it; the app asks again, once, and waits for the user.
        assertTrue(closePurchase().isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    private ConversationActivity startWithDevice() {
        // Grants phone state so the screen can read the device id set on the telephony shadow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(UUID.randomUUID().toString());
        return start();
    }

    /** The close button opens the purchase first; the user closes it, which brings the balloon check. */
    private Dialog closeBanner(ConversationActivity a) {
        click(a, R.id.button_close_marca_dagua);
        return closePurchase();
    }

    private static Dialog closePurchase() {
        Dialog purchase = ShadowDialog.getLatestDialog();
        ((AlertDialog) purchase).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(purchase.isShowing());
        // Returns whichever dialog is latest after the close; if the close opened nothing, that is
        // the dismissed purchase dialog, so the caller checks what it got.
        return ShadowDialog.getLatestDialog();
    }

    private static Object stored(ConversationActivity a) {
        final Object[] v = {null};
        // A listener for a single read: the first callback stores s.a() into v, and the other
        // callback is empty, so a failed read leaves null.
        f.a().b().a(a.getPhoneDeviceId()).a(new m() {
            public void a(a_2 s) { v[0] = s.a(); }
            public void a(b_2 e) { }
        });
        // Drained so the callback has run before v is returned.
        idle();
        return v[0];
    }

    private static long adsOpened() {
        // Counts the onAdOpened lines in the Ads log.
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals("onAdOpened")).count();
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static File png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 7 × 5 bitmap, whose width is checked on the image bubble.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static ConversationActivity start() {
        ConversationActivity a = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        // Drains work posted during setup before the test touches the screen.
        idle();
        return a;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.textInput)).setText(text);
        click(a, R.id.btn_send);
    }

    private static Conversation msg(long id) {
        return Realm.k().a(Conversation.class).a("idChat", 1L).a("idConversation", id).b();
    }

    private static View row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.realm_recycler_view_chat_activity);
        // An exact 1080 × 1920 layout creates holders only for the rows that fit, which is enough
        // for the first rows these tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String speech(View row) {
        return ((TextView) row.findViewById(R.id.speech_words)).getText().toString();
    }
}
