/*
 * Maps AppLovin MAX adapter calls onto the FenreRia SDK. initialize starts FenreRia from the key
 * and secret custom parameters. Each load method creates or fetches a FenreRia ad for the MAX
 * placement id, attaches a listener object that translates FenreRia callbacks into MAX listener
 * calls, and starts loading. The rewarded and interstitial show methods fetch the ad again by
 * placement id through getInstance, so showing does not read the fields set during load. A static
 * set of adapter hash codes, shared by all instances, lets only one adapter hold the rewarded load
 * slot, and onDestroy frees this instance's slot and destroys its stored ads.
 */
package com.fenreria.mediation.max;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenreria.sdk.ads.AdView;
import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.FenreRiaSdk;
import com.fenreria.sdk.core.AdListener;
import com.fenreria.sdk.core.FenreriaAd;
import com.fenreria.sdk.core.SdkConfiguration;
import com.fenreria.sdk.core.SdkInitializationListener;
import com.fenreria.sdk.interstitial.InterstitialAd;
import com.fenreria.sdk.interstitial.InterstitialAdListener;
import com.fenreria.sdk.nativead.MediaView;
import com.fenreria.sdk.nativead.NativeAd;
import com.fenreria.sdk.nativead.NativeAdListener;
import com.fenreria.sdk.nativead.NativeAdView;
import com.fenreria.sdk.rewardedvideo.RewardedVideoAd;
import com.fenreria.sdk.rewardedvideo.RewardedVideoListener;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxNativeAdAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bridges the FenreRia SDK into AppLovin MAX for rewarded, interstitial, banner and native formats.
 * Each adapter instance keeps at most one ad of each kind in its fields, and onDestroy releases
 * them.
 */
public class FenreRiaMediationAdapter extends MediationAdapterBase implements MaxRewardedAdapter, MaxInterstitialAdapter, MaxAdViewAdapter, MaxNativeAdAdapter {

    /**
     * Set by each loadNativeAd call and read by MaxFenreRiaNativeAd.prepareViewForInteraction when
     * views are registered; onDestroy destroys it and sets it to null.
     */
    private NativeAd mNativeAd;
    /**
     * Wrapper built in prepareViewForInteraction around MAX's main view, then passed to
     * NativeAd.showView.
     */
    private NativeAdView mNativeAdView;
    /**
     * Assigned only after loadRewardedAd has claimed the shared slot, so a rejected load leaves it
     * unchanged.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    /**
     * Banner created by loadAdViewAd; this same view is handed to MAX when it loads.
     */
    private AdView mAdView;

    // FenreRia's reward ad can only load one ad at a time.
    private static final Set<Integer> sRewardAdapterInstances = new HashSet<Integer>();

    /**
     * Only passes the AppLovin SDK to MediationAdapterBase; FenreRia is touched only by initialize
     * and the load and show calls.
     */
    public FenreRiaMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    /**
     * With both key and secret non-empty, it initializes FenreRia on the activity's Application
     * and reports INITIALIZED_SUCCESS only from the SDK's finished callback, so completion arrives
     * asynchronously. If either value is null or empty, TextUtils.isEmpty routes to the else
     * branch and completion is reported at once with DOES_NOT_APPLY. For example, a key with an
     * empty secret never starts the SDK.
     */
    @Override
    public void initialize(MaxAdapterInitializationParameters initializationParameters, Activity activity, final OnCompletionListener onCompletionListener) {
        final Bundle serverParams = initializationParameters.getServerParameters();
        final Map<String, Object> localParams = initializationParameters.getLocalExtraParameters();
        final Bundle params = initializationParameters.getCustomParameters();
        final String key = params.getString("key");
        final String secret = params.getString("secret");
        Log.d("MaxAdapter", "initialize, params: " + params + "\nserverParams: " + serverParams + "\nlocalParams: " + localParams);

        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret)) {
            SdkConfiguration config = new SdkConfiguration.Builder().appKey(key).appSecret(secret).build();
            FenreRiaSdk.initialize(activity.getApplication(), config, new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    Log.d("FenreRiaMaxAdapter", "onInitializationFinished");
                    onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
                }
            });
        } else {
            onCompletionListener.onCompletion(InitializationStatus.DOES_NOT_APPLY, "invalid key and secret");
        }
    }

    /**
     * Reports the FenreRia SDK's own version string, while getAdapterVersion reports this
     * library's VERSION_NAME.
     */
    @Override
    public String getSdkVersion() {
        return FenreRiaSdk.getVersion();
    }

    @Override
    public String getAdapterVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Removing this instance's hash code frees the shared rewarded slot so another adapter can
     * load. Removing a code that was never added leaves the set unchanged. Each ad is destroyed
     * and then nulled, so a repeated onDestroy skips it.
     */
    @Override
    public void onDestroy() {
        Log.d("FenreRiaMaxAdapter", "onDestroy");
        sRewardAdapterInstances.remove(hashCode());

        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    /**
     * The guard rejects the load when any instance, this one included, is in the shared set. An
     * entry stays until its owner's onDestroy. For example, if adapter A loads, a load on adapter
     * B fails with code -1 until A is destroyed, and a second load on A fails as well.
     */
    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        final String unitId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        Log.d("FenreRiaMaxAdapter", "loadRewardedAd: " + unitId);

        if (sRewardAdapterInstances.size() > 0) {
            String msg = "Only one ad can be created at a time.";
            Log.e("FenreRiaMaxAdapter", "loadRewardedAd: " + msg);
            maxRewardedAdapterListener.onRewardedAdLoadFailed(new MaxAdapterError(-1, msg));
            return;
        }

        // The slot is claimed before the SDK call, and the listener's load-failure path does not
        // release it; only onDestroy does.
        sRewardAdapterInstances.add(hashCode());
        // getInstance is keyed by placement id, and showRewardedAd calls it again with the same id
        // to reach this ad.
        mRewardedVideoAd = RewardedVideoAd.getInstance(unitId);
        mRewardedVideoAd.setRewardedVideoListener(new RewardedAdListener(maxRewardedAdapterListener));
        mRewardedVideoAd.loadAd();

    }

    /**
     * Looks the ad up by placement id rather than using mRewardedVideoAd. It passes the optional
     * "entry" custom parameter, null when absent, to show. An ad that is not ready is reported to
     * MAX as a display failure with code 5009, and show is not called.
     */
    @Override
    public void showRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        final String unitId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        final Bundle params = maxAdapterResponseParameters.getCustomParameters();
        final String entry = params.getString("entry", null);

        Log.d("FenreRiaMaxAdapter", "loadRewardedAd: " + unitId);

        RewardedVideoAd rewardedVideoAd = RewardedVideoAd.getInstance(unitId);
        if (rewardedVideoAd.isReady()) {
            // The activity update and the listener swap both happen before show, so callbacks
            // raised during display reach the show-time MAX listener and not the one given at
            // load.
            RewardedVideoAd.updateActivity(activity);
            rewardedVideoAd.setRewardedVideoListener(new RewardedAdListener(maxRewardedAdapterListener));
            rewardedVideoAd.show(entry);
        } else {
            maxRewardedAdapterListener.onRewardedAdDisplayFailed(new MaxAdapterError(5009, "not ready"));
        }
    }

    /**
     * Non-static so that onRewardedAdClosed can call the adapter's getReward(). A new instance is
     * made for the load and another for the show, so hasGrantedReward starts false for each show.
     */
    private class RewardedAdListener implements RewardedVideoListener {

        private final MaxRewardedAdapterListener listener;

        // Set once the video completes; the reward is granted when the ad is closed.
        private boolean hasGrantedReward = false;

        public RewardedAdListener(final MaxRewardedAdapterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onRewardedAdLoadSuccess(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onRewardedAdLoadSuccess");
            listener.onRewardedAdLoaded();
        }

        @Override
        public void onRewardedAdLoadFailure(FenreriaAd fenreriaAd, AdError adError) {
            Log.e("FenreRiaMaxAdapter", "onRewardedAdLoadFailure: " + adError);
            listener.onRewardedAdLoadFailed(new MaxAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
        }

        @Override
        public void onRewardedAdShowed(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onRewardedAdShowed");
            // The single FenreRia showed event produces both MAX's displayed and video-started
            // callbacks, in that order.
            listener.onRewardedAdDisplayed();
            listener.onRewardedAdVideoStarted();
        }

        @Override
        public void onRewardedAdShowError(FenreriaAd fenreriaAd, AdError adError) {
            Log.e("FenreRiaMaxAdapter", "onRewardedAdShowError: " + adError);
            listener.onRewardedAdDisplayFailed(new MaxAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
        }

        @Override
        public void onRewardedAdCompleted(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onRewardedAdCompleted");
            listener.onRewardedAdVideoCompleted();
            hasGrantedReward = true;
        }

        /**
         * onUserRewarded is always sent before onRewardedAdHidden. A user who closes before
         * completion gets only the hidden callback and no reward.
         */
        @Override
        public void onRewardedAdClosed(FenreriaAd fenreriaAd) {
            if (hasGrantedReward) {
                // The reward amount and label come from MediationAdapterBase's getReward, not from
                // the FenreRia ad.
                MaxReward reward = FenreRiaMediationAdapter.this.getReward();
                Log.d("FenreRiaMaxAdapter", "Rewarded user with reward: " + reward);
                listener.onUserRewarded(reward);
            }

            Log.d("FenreRiaMaxAdapter", "onRewardedAdClosed");
            listener.onRewardedAdHidden();

        }

        @Override
        public void onRewardedAdClick(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onRewardedAdClick");
            listener.onRewardedAdClicked();
        }
    }

    /**
     * Each call makes a new NativeAd and overwrites mNativeAd. The result reaches MAX only through
     * MaxNativeAdListener's callbacks.
     */
    public void loadNativeAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxNativeAdAdapterListener maxNativeAdAdapterListener) {
        final String unitId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        mNativeAd = new NativeAd(unitId);
        mNativeAd.setAdListener(new MaxNativeAdListener(activity, maxNativeAdAdapterListener));
        mNativeAd.loadAd();
    }

    private class MaxNativeAdListener implements NativeAdListener {

        /**
         * Held weakly so that a pending load does not keep the activity alive. If the activity has
         * been collected by load time, onAdLoaded reports INVALID_LOAD_STATE instead of building
         * views.
         */
        private final WeakReference<Activity> activityRef;
        private final MaxNativeAdAdapterListener listener;

        MaxNativeAdListener(Activity activity, MaxNativeAdAdapterListener listener) {
            activityRef = new WeakReference<>(activity);
            this.listener = listener;
        }

        @Override
        public void onMediaDownloaded(FenreriaAd fenreriaAd) {

        }

        /**
         * This callback is only logged. Load failures reach MAX through onAdLoadFailure.
         */
        @Override
        public void onError(FenreriaAd fenreriaAd, AdError adError) {
            Log.d("FenreRiaMaxAdapter", "onError: " + adError);
        }

        @Override
        public void onAdLoaded(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onAdLoaded");

            final Activity activity = activityRef.get();
            if (activity == null) {
                Log.e("MaxAdapter", "Native ad failed to load: activity reference is null when ad is loaded");
                listener.onNativeAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
                return;
            }

            // The loaded ad, not the field, which a later load or onDestroy may change before
            // the views are built.
            final NativeAd nativeAd = (NativeAd) fenreriaAd;
            // Views are created on the UI thread.
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final MediaView mediaView = new MediaView(activity);

                    // The FenreRia tag fills the advertiser field, and the icon is an empty View.
                    // The same MediaView is later read back with getMediaView() and passed to
                    // showView.
                    MaxNativeAd.Builder builder = new MaxNativeAd.Builder()
                            .setAdFormat(MaxAdFormat.NATIVE)
                            .setTitle(nativeAd.getTitle())
                            .setAdvertiser(nativeAd.getTag())
                            .setBody(nativeAd.getBody())
                            .setCallToAction(nativeAd.getCallToAction())
                            .setIconView(new View(activity))
                            .setMediaView(mediaView);

                    MaxFenreRiaNativeAd maxNativeAd = new MaxFenreRiaNativeAd(builder);

                    // MAX receives the wrapped ad with null extra info; click and impression
                    // events arrive later through this same listener.
                    listener.onNativeAdLoaded(maxNativeAd, null);
                }
            });
        }

        @Override
        public void onAdLoadFailure(FenreriaAd fenreriaAd, AdError adError) {
            Log.d("FenreRiaMaxAdapter", "onAdLoadFailure: " + adError);
            // The FenreRia error code and message are passed through unchanged.
            listener.onNativeAdLoadFailed(new MaxAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
        }

        @Override
        public void onAdClicked(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onAdClicked");
            listener.onNativeAdClicked();
        }

        @Override
        public void onAdImpression(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onAdImpression");
            // MAX's displayed callback gets null extra info.
            listener.onNativeAdDisplayed(null);
        }
    }

    /**
     * Inner class, so prepareViewForInteraction reads the adapter's current mNativeAd and writes
     * mNativeAdView rather than keeping its own copy of the ad.
     */
    private class MaxFenreRiaNativeAd extends MaxNativeAd {
        private MaxFenreRiaNativeAd(final Builder builder) {
            super(builder);
        }

        /**
         * Moves MAX's main view into a new NativeAdView and adds that wrapper back into the
         * MaxNativeAdView, so the FenreRia view sits between the two. It uses mNativeAd as it is
         * at call time; if onDestroy has nulled it, the method returns before any view is moved.
         */
        @Override
        public void prepareViewForInteraction(MaxNativeAdView maxNativeAdView) {
            final List<View> clickableViews = new ArrayList<>();
            final NativeAd nativeAd = mNativeAd;
            if (nativeAd == null) {
                Log.e("MaxAdapter", "Failed to register native ad views: native ad is null.");
                return;
            }

            mNativeAdView = new NativeAdView(maxNativeAdView.getContext());
            View view = maxNativeAdView.getMainView();
            // The main view must leave its parent before being added to the wrapper, because
            // Android's addView rejects a child that already has a parent.
            maxNativeAdView.removeView(view);
            mNativeAdView.addView(view);
            maxNativeAdView.addView(mNativeAdView);

            // A template view is made clickable only when its asset has content and the template
            // provides that view. For example, an empty body string leaves the body TextView out
            // of the list even if the template has one.
            if (AppLovinSdkUtils.isValidString(getTitle()) && maxNativeAdView.getTitleTextView() != null) {
                clickableViews.add(maxNativeAdView.getTitleTextView());
            }
            if (AppLovinSdkUtils.isValidString(getAdvertiser()) && maxNativeAdView.getAdvertiserTextView() != null) {
                clickableViews.add(maxNativeAdView.getAdvertiserTextView());
            }
            if (AppLovinSdkUtils.isValidString(getBody()) && maxNativeAdView.getBodyTextView() != null) {
                clickableViews.add(maxNativeAdView.getBodyTextView());
            }
            if (AppLovinSdkUtils.isValidString(getCallToAction()) && maxNativeAdView.getCallToActionButton() != null) {
                clickableViews.add(maxNativeAdView.getCallToActionButton());
            }
            if (getIcon() != null && maxNativeAdView.getIconImageView() != null) {
                clickableViews.add(maxNativeAdView.getIconImageView());
            }
            if (getMediaView() != null && maxNativeAdView.getMediaContentViewGroup() != null) {
                clickableViews.add(maxNativeAdView.getMediaContentViewGroup());
            }

            // showView runs on the UI thread with the wrapper, the MediaView from the builder and
            // the assembled clickable list.
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Pass the clickable views which we specify for given assets.
                    nativeAd.showView(mNativeAdView, (MediaView) getMediaView(), clickableViews);
                }
            });
        }
    }

    /**
     * Unlike the rewarded path, this load has no shared-slot guard. The ad comes from getInstance
     * by placement id, and showInterstitialAd fetches it again the same way.
     */
    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        final String unitId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();

        Log.d("FenreRiaMaxAdapter", "loadInterstitialAd: " + unitId);

        mInterstitialAd = InterstitialAd.getInstance(unitId);
        mInterstitialAd.setAdListener(new InterstitialListener(maxInterstitialAdapterListener));
        mInterstitialAd.loadAd();
    }

    /**
     * Follows the same steps as showRewardedAd: an optional "entry" parameter, an activity update,
     * and a listener bound to the show-time MAX listener before show. It reports code 5009 when
     * the ad is not ready.
     */
    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        final String unitId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        final Bundle params = maxAdapterResponseParameters.getCustomParameters();
        final String entry = params.getString("entry", null);

        Log.d("FenreRiaMaxAdapter", "showInterstitialAd: " + unitId);

        InterstitialAd interstitialAd = InterstitialAd.getInstance(unitId);
        if (interstitialAd.isReady()) {
            InterstitialAd.updateActivity(activity);
            interstitialAd.setAdListener(new InterstitialListener(maxInterstitialAdapterListener));
            interstitialAd.show(entry);
        } else {
            maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(new MaxAdapterError(5009, "not ready"));
        }
    }

    /**
     * Static because it needs no adapter state and only forwards callbacks; one instance is
     * created per load and another per show.
     */
    private static class InterstitialListener implements InterstitialAdListener {

        private final MaxInterstitialAdapterListener listener;

        public InterstitialListener(MaxInterstitialAdapterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoadSuccess(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onInterstitialAdLoaded");
            listener.onInterstitialAdLoaded();
        }

        @Override
        public void onAdLoadFailure(FenreriaAd fenreriaAd, AdError adError) {
            Log.e("FenreRiaMaxAdapter", "onInterstitialAdLoadFailed: " + adError);
            listener.onInterstitialAdLoadFailed(new MaxAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
        }

        @Override
        public void onAdShowed(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter","onInterstitialAdDisplayed");
            listener.onInterstitialAdDisplayed();
        }

        @Override
        public void onAdShowError(FenreriaAd fenreriaAd, AdError adError) {
            Log.e("FenreRiaMaxAdapter","onInterstitialAdDisplayFailed: " + adError);
            listener.onInterstitialAdDisplayFailed(new MaxAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
        }

        @Override
        public void onAdClosed(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter","onInterstitialAdHidden");
            listener.onInterstitialAdHidden();
        }

        @Override
        public void onAdClick(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter","onInterstitialAdClicked");
            listener.onInterstitialAdClicked();
        }
    }

    /**
     * For BANNER, the AdView is stored in mAdView so onDestroy can release it. Auto refresh is set
     * off before loadAd, so each adapter load requests one banner.
     */
    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters maxAdapterResponseParameters, MaxAdFormat maxAdFormat, Activity activity, MaxAdViewAdapterListener maxAdViewAdapterListener) {
        final String unitId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();

        Log.d("FenreRiaMaxAdapter", "loadAdViewAd: " + unitId);

        // Only BANNER is handled. Any other format is reported to MAX as a load failure.
        if (maxAdFormat == MaxAdFormat.BANNER) {
            mAdView = new AdView(activity, unitId);
            // The listener keeps this AdView so that onAdLoaded hands MAX exactly the view that
            // loaded.
            mAdView.setAdListener(new AdViewListener(mAdView, maxAdViewAdapterListener));
            mAdView.setAutoRefresh(false);
            mAdView.loadAd();
        } else {
            maxAdViewAdapterListener.onAdViewAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION);
        }

    }

    /**
     * Maps banner callbacks onto MAX. onError only logs, while load failures are forwarded through
     * onAdLoadFailure with the FenreRia code and message.
     */
    private static class AdViewListener implements AdListener {

        private final AdView adView;
        private final MaxAdViewAdapterListener listener;

        public AdViewListener(AdView adView, MaxAdViewAdapterListener listener) {
            this.adView = adView;
            this.listener = listener;
        }

        @Override
        public void onError(FenreriaAd fenreriaAd, AdError adError) {
            Log.d("FenreRiaMaxAdapter", "onError: " + adError);
        }

        @Override
        public void onAdLoaded(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onAdLoaded");
            listener.onAdViewAdLoaded(adView);
        }

        @Override
        public void onAdLoadFailure(FenreriaAd fenreriaAd, AdError adError) {
            Log.d("FenreRiaMaxAdapter", "onAdLoadFailure: " + adError);
            listener.onAdViewAdLoadFailed(new MaxAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
        }

        @Override
        public void onAdClicked(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onAdClicked");
            listener.onAdViewAdClicked();
        }

        /**
         * FenreRia's impression event becomes MAX's displayed callback for the banner.
         */
        @Override
        public void onAdImpression(FenreriaAd fenreriaAd) {
            Log.d("FenreRiaMaxAdapter", "onAdImpression");
            listener.onAdViewAdDisplayed();
        }
    }

}
