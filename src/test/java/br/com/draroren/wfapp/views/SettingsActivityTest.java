/*
 * Tests the settings screen's wallpaper choice and its remove-ads purchase dialog. settings()
 * builds the screen and drains the main looper so posted work has run. The wallpaper test checks
 * both the path stored in WallpaperPrefs and the background a ConversationActivity draws from it,
 * before and after restoring the default. The purchase test backs out of the dialog and then sets
 * the premium flag directly.
 */
package br.com.draroren.wfapp.views;

import static br.com.draroren.wfapp.views.NewChatActivityTest.png;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.prefs.PurchasePrefs;
import br.com.draroren.wfapp.prefs.WallpaperPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity settings() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return s;
    }

    @Test
    public void pickedImageIsTheWallpaperUntilTheDefaultIsRestored() throws Exception {
        SettingsActivity s = settings();
        s.findViewById(R.id.linear_layout_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        // The picker must be started for result with request code 1, and its reply carries a 3x5
        // image file.
        assertEquals(1, pick.requestCode);
        File f = png("wall.png", 3, 5);
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertEquals(f.getPath(), WallpaperPrefs.getPicturePath());

        // A conversation built afterwards reads the new path, and the 3x5 size tells this image
        // apart from any default.
        ActivityController<ConversationActivity> c = Robolectric.buildActivity(ConversationActivity.class).setup();
        Bitmap b = ((BitmapDrawable) c.get().findViewById(R.id.main_content).getBackground()).getBitmap();
        assertEquals(3, b.getWidth());
        assertEquals(5, b.getHeight());

        s.findViewById(R.id.linear_layout_select_default_wallpaper).performClick();
        // Restoring stores the DEFAULT_WALLPAPER_PATH marker instead of a file path, and the
        // resumed conversation then draws default_wallpaper.
        assertEquals("DEFAULT_WALLPAPER_PATH", WallpaperPrefs.getPicturePath());
        c.pause().resume();
        assertEquals(R.drawable.default_wallpaper,
                shadowOf(c.get().findViewById(R.id.main_content).getBackground()).getCreatedFromResId());
    }

    @Test
    public void removeAdsEndsUnpaidAndPremiumHidesThePurchaseMenu() {
        SettingsActivity s = settings();
        s.findViewById(R.id.linear_layout_remove_ads).performClick();
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertTrue(purchase.isShowing());
        // Backing out closes the dialog without a purchase, so the user stays unpaid and the
        // purchase menu stays visible.
        purchase.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(purchase.isShowing());
        assertFalse(PurchasePrefs.hasUserPurchased());
        assertEquals(View.VISIBLE, s.findViewById(R.id.linear_purchase_menu).getVisibility());

        // After the flag is set, a freshly built settings screen must hide the purchase menu.
        PurchasePrefs.setUserHasPurchased(true);
        assertEquals(View.GONE, settings().findViewById(R.id.linear_purchase_menu).getVisibility());
    }
}
