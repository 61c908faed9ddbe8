/*
 * Loads and shows AdMob banner, interstitial and rewarded video ads through one shared instance.
 * getInstance creates the manager on its first call, and each show method needs its matching load
 * method to run first. A show method throws if nothing was ever loaded and does nothing until the
 * ad reports loaded. Every request comes from buildAdRequest. The nested listener logs ad events,
 * passes load and close events to an optional callback, and reloads the interstitial on close when
 * no callback is set.
 */
package br.com.draroren.wfapp.ads;

import android.content.Context;
import android.util.Log;

import br.com.draroren.wfapp.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdsManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AdsManager instance;

    private Context context;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAdListener rewardedListener;

    private AdsManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is stored; later calls return the existing instance and
     * ignore their argument.
     */
    public static AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager(context);
        }
        return instance;
    }

    /**
     * Every request registers two test devices: a fixed id and one read from a string resource.
     */
    private static AdRequest buildAdRequest(Context context) {
        return new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(context.getResources().getString(R.string.device_id_jean))
                .build();
    }

    /**
     * Throws if loadInterstitial never ran. If the ad has not finished loading, the call does
     * nothing, so a caller that must show the ad should wait for AdCallback.onAdLoaded.
     */
    public void showInterstitial() {
        if (interstitialAd == null) {
            throw new NullPointerException("You need call loadInterstitial method first");
        }

        if (interstitialAd.isLoaded()) interstitialAd.show();
    }

    /**
     * MobileAds is initialized with the app id on every banner load. The listener is built with
     * the no-argument constructor, so it has no interstitial and no callback, and only logs.
     */
    public void loadBanner(AdView adView) {
        MobileAds.initialize(this.context, this.context.getString(R.string.app_id_admob));
        adView.setAdListener(new InterstitialAdListener());
        adView.loadAd(buildAdRequest(this.context));
    }

    /**
     * Each call replaces the stored interstitial, so showInterstitial always acts on the latest
     * one. The listener keeps this ad and the context so it can request another ad after a close.
     */
    public void loadInterstitial(String interstitialId,
                                 final InterstitialAdListener.AdCallback callback){
        interstitialAd = new InterstitialAd(context);
        final InterstitialAdListener interstitialListener =
                new InterstitialAdListener(interstitialAd, context);

        // The callback is attached before loadAd, so the first onAdLoaded already reaches it.
        interstitialListener.setCallback(callback);
        interstitialAd.setAdUnitId(interstitialId);
        interstitialAd.setAdListener(interstitialListener);
        interstitialAd.loadAd(buildAdRequest(context));
    }

    /**
     * Each call takes the rewarded video instance from MobileAds and replaces the stored listener
     * before loading the given unit id.
     */
    public void loadRewardedVideo(String rewardedId,
                                  RewardedVideoAdListener listener) {

        this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.context);
        this.rewardedListener = listener;
        this.rewardedVideoAd.setRewardedVideoAdListener(this.rewardedListener);
        this.rewardedVideoAd.loadAd(rewardedId, buildAdRequest(this.context));

    }

    /**
     * Throws if loadRewardedVideo never ran; an ad that is still loading is silently not shown.
     */
    public void showRewardedVideo() {
        if (rewardedVideoAd == null) {
            throw new NullPointerException("You need call loadRewardedVideo method first");
        }

        if (rewardedVideoAd.isLoaded()) rewardedVideoAd.show();
    }

    /**
     * Logs lifecycle events under the "Ads" tag and sends load failures to AdErrorLogger with the
     * event name "onAdFailedToLoad".
     */
    public static class InterstitialAdListener extends AdListener {

        private InterstitialAd interstitialAd;
        private Context context;
        private AdCallback callback;

        private InterstitialAdListener () {}

        private InterstitialAdListener(InterstitialAd interstitialAd, Context context) {
            this.interstitialAd = interstitialAd;
            this.context = context;
        }

        public void setCallback(AdCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Log.d("Ads", "onAdClosed");
            Log.d("Ads", "requesting new Intertitial");
            // Without a callback, the interstitial is reloaded right away
            if (interstitialAd != null && this.callback == null) {
                interstitialAd.loadAd(AdsManager.buildAdRequest(context));
            }
            // When a callback is set, no reload happens here, and its owner decides whether to
            // load again.
            if (callback != null) callback.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            AdErrorLogger.logError("onAdFailedToLoad", errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            Log.d("Ads", "onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Log.d("Ads", "onAdOpened");
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // The callback runs before the log line; banner listeners have no callback, so they
            // only log.
            if (callback != null) callback.onAdLoaded();
            Log.d("Ads", "onAdLoaded");
        }

        /**
         * Lets an interstitial's owner learn when the ad is ready to show and when the user has
         * closed it.
         */
        public interface AdCallback {
            void onAdClosed();
            void onAdLoaded();
        }

    }

}
