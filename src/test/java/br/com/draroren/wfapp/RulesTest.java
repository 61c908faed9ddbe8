/*
 * Checks small rules against stored data and preferences: the row type chosen for each message,
 * the default markers and round trips of the preference helpers, the premium check, and pixel
 * rounding.
 */
package br.com.draroren.wfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import br.com.draroren.wfapp.adapters.MessageAdapter;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.prefs.*;
import br.com.draroren.wfapp.premium.PremiumCheck;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void rowTypeFollowsSideImageAndText() {
        ResourcesTest.storeChat();
        MessageAdapter adapter = new MessageAdapter(RuntimeEnvironment.getApplication());
        adapter.setMessages(Realm.k().a(Conversation.class).a("idChat", 1L).a());
        // With storeChat's messages the type equals the position: right side with image and text
        // is 0, right with image only is 1, right with text only is 2, then 3 to 5 follow the same
        // order on the left.
        for (int i = 0; i < 6; i++) assertEquals(i, adapter.getItemViewType(i));
    }

    @Test
    public void prefsKeepTheirMarkersAndDefaults() {
        // An unset path reads back as a marker string, not null, and setting null restores the
        // marker.
        assertEquals("DEFAULT_WALLPAPER_PATH", WallpaperPrefs.getPicturePath());
        WallpaperPrefs.setPicturePath("/w.png");
        assertEquals("/w.png", WallpaperPrefs.getPicturePath());
        WallpaperPrefs.setPicturePath(null);
        assertEquals("DEFAULT_WALLPAPER_PATH", WallpaperPrefs.getPicturePath());

        ChatPicturePrefs.setChatPicture("/c.png");
        assertEquals("/c.png", ChatPicturePrefs.getChatPicture());
        ChatPicturePrefs.resetChatPicture();
        assertEquals("DEFAULT_CHAT_PICTURE_PATH", ChatPicturePrefs.getChatPicture());

        // An unset id reads 0; the id is stored as a string under "id", the same key storeChat
        // uses.
        assertEquals(0, UserIdPrefs.getUserId());
        UserIdPrefs.setUserId(7);
        assertEquals(7, UserIdPrefs.getUserId());
        assertEquals("7", PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString("id", null));

        assertFalse(RewardedPrefs.isRewarded());
        RewardedPrefs.setRewarded(true);
        assertTrue(RewardedPrefs.isRewarded());
    }

    @Test
    public void premiumOnlyAfterPurchase() {
        // Relies on the default plan in this build not being PRO, so the purchase flag alone
        // decides the result.
        assertFalse(PremiumCheck.isPremium());
        PurchasePrefs.setUserHasPurchased(true);
        assertTrue(PremiumCheck.isPremium());
    }

    @Test
    public void toPixelsRoundsUp() {
        // scale is static and shared, so it is restored in finally even when an assertion fails.
        float old = ScaleUtil.scale;
        ScaleUtil.scale = 1.5f;
        try {
            assertEquals(15, ScaleUtil.toPixels(10));
            // 0.2 × 1.5 = 0.3 rounds up to 1, while 10 × 1.5 = 15 stays 15.
            assertEquals(1, ScaleUtil.toPixels(0.2f));
        } finally {
            ScaleUtil.scale = old;
        }
    }
}
