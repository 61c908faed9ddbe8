/*
 * Drives AdsManager's interstitial and rewarded video flows and the error logger in a test
 * environment. The tests check which callbacks a listener receives and which messages are logged
 * under the tag Ads. Each test resets the singleton first, so no loaded ad carries over from an
 * earlier test.
 */
package br.com.draroren.wfapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Method names received by any recorder, in call order; each test instance gets a new list.
     */
    private final List<String> calls = new ArrayList<>();

    /** AdsManager is a process singleton: start each test from none. */
    private AdsManager fresh() throws Exception {
        Field f = AdsManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Setting the static field to null makes the next getInstance call build a new manager.
        f.set(null, null);
        return AdsManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // A dynamic proxy that records each method name and returns null, which fits listener
        // methods that return void.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
                (p, m, a) -> {
                    calls.add(m.getName());
                    return null;
                });
    }

    private List<String> logs() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) out.add(item.msg);
        return out;
    }

    @Test
    public void interstitialLoadsThenOpensAndCloses() throws Exception {
        AdsManager ads = fresh();
        // Showing before any load throws, because no interstitial exists yet.
        assertThrows(NullPointerException.class, ads::showInterstitial);
        ads.loadInterstitial("unit", recorder(AdsManager.InterstitialAdListener.AdCallback.class));
        // Load callbacks arrive only after the main looper runs.
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onAdLoaded"), calls);
        ads.showInterstitial();
        // The listener never gets onAdOpened, though the log has it, followed by a new request
        // after the close.
        assertEquals(Arrays.asList("onAdLoaded", "onAdClosed"), calls);
        assertEquals(Arrays.asList("onAdLoaded", "onAdOpened", "onAdClosed", "requesting new Intertitial"),
                logs());
    }

    @Test
    public void rewardedVideoRewardsItsListener() throws Exception {
        AdsManager ads = fresh();
        ads.loadRewardedVideo("unit", recorder(RewardedVideoAdListener.class));
        ShadowLooper.idleMainLooper();
        ads.showRewardedVideo();
        assertTrue(calls.contains("onRewarded"));
    }

    @Test
    public void errorCodesLogTheirText() {
        // Seven codes give five log lines: 0, 1, 2, 3 and 512 map to the texts in order, while 4
        // and -1 log nothing.
        for (int code : new int[] {0, 1, 2, 3, 512, 4, -1}) AdErrorLogger.logError("e", code);
        String[] texts = {"ERROR_CODE_INTERNAL_ERROR", "ERROR_CODE_INVALID_REQUEST",
                "ERROR_CODE_NETWORK_ERROR", "ERROR_CODE_NO_FILL", "The maximum content URL length."};
        List<String> logs = logs();
        assertEquals(5, logs.size());
        // Each line starts with the tag passed in, a colon and the code's text; on failure the
        // line itself is shown.
        for (int i = 0; i < 5; i++) assertTrue(logs.get(i), logs.get(i).startsWith("e: " + texts[i]));
    }
}
