/*
 * Connects the AppLovin MAX mediation framework to the FenreRia ad SDK for rewarded and native
 * ads. MAX calls initialize first, which starts FenreRia with a key and secret taken from the
 * custom parameters; later load and show calls find FenreRia ads by the placement id MAX passes
 * in. Rewarded ads are fetched through RewardedVideoAd.getInstance on both load and show, and each
 * call attaches a new forwarding listener. Native loads store the ad in mNativeAd. The listener
 * then wraps its assets in a MaxNativeAd on the UI thread, and prepareViewForInteraction later
 * reads mNativeAd and fills mNativeAdView to register the views with FenreRia.
 */
package com.fenreria.mediation.max;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.FenreRiaSdk;
import com.fenreria.sdk.core.FenreriaAd;
import com.fenreria.sdk.core.SdkConfiguration;
import com.fenreria.sdk.core.SdkInitializationListener;
import com.fenreria.sdk.nativead.MediaView;
import com.fenreria.sdk.nativead.NativeAd;
import com.fenreria.sdk.nativead.NativeAdListener;
import com.fenreria.sdk.nativead.NativeAdView;
import com.fenreria.sdk.rewardedvideo.RewardedVideoAd;
import com.fenreria.sdk.rewardedvideo.RewardedVideoListener;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxNativeAdAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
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
import java.util.List;
import java.util.Map;

public class FenreRiaMediationAdapter extends MediationAdapterBase implements MaxRewardedAdapter, MaxNativeAdAdapter {
    /**
     * Latest native ad. loadNativeAd sets it, prepareViewForInteraction reads it, and onDestroy
     * destroys it and sets it back to null.
     */
    private NativeAd mNativeAd;
    /**
     * Wrapper that prepareViewForInteraction creates around MAX's main view and hands to
     * NativeAd.showView.
     */
    private NativeAdView mNativeAdView;

    public FenreRiaMediationAdapter(AppLovinSdk appLovinSdk) {
        super(appLovinSdk);
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters initializationParameters, Activity activity, OnCompletionListener onCompletionListener) {
        Bundle serverParams = initializationParameters.getServerParameters();
        Map<String, Object> localParams = initializationParameters.getLocalExtraParameters();
        Bundle params = initializationParameters.getCustomParameters();

        // The credentials come from the custom parameters, not the server parameters. getString
        // returns null for an absent key, and TextUtils.isEmpty treats null as empty.
        String key = params.getString("key");
        String secret = params.getString("secret");

        // Only the parameter names are logged, so the app key and secret stay out of the log
        Log.d("MaxAdapter", "initialize, params: " + params.keySet() + "\nserverParams: " + serverParams + "\nlocalParams: " + localParams);

        // Both key and secret must be non-empty. Otherwise the FenreRia SDK is not initialized and
        // MAX is told the adapter does not apply.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret)) {
            SdkConfiguration configuration = new SdkConfiguration.Builder().appKey(key).appSecret(secret).build();
            // The anonymous listener overrides only onInitializationFinished, so in this branch
            // MAX gets a completion only through that callback.
            FenreRiaSdk.initialize(activity.getApplication(), configuration, new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    // Success is reported only from this callback, so MAX waits until FenreRia
                    // finishes initializing.
                    onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
                }
            });
        } else {
            // For example, a key of "abc" with no secret lands here and reports DOES_NOT_APPLY
            // without calling FenreRia.
            onCompletionListener.onCompletion(InitializationStatus.DOES_NOT_APPLY, "invalid key and secret");
        }
    }

    @Override
    public String getSdkVersion() {
        return FenreRiaSdk.getVersion();
    }

    @Override
    public String getAdapterVersion() {
        // The adapter version is the library's own version name, not the FenreRia SDK version.
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public void onDestroy() {
        // Only the native ad is released here. Rewarded ads and mNativeAdView are not touched.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        // MAX's third-party placement id is used directly as the FenreRia unit id.
        String unitId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        // showRewardedAd calls getInstance with the same unit id and expects to get back the ad
        // loaded here.
        RewardedVideoAd rewardedVideoAd = RewardedVideoAd.getInstance(unitId);
        // The listener is attached before loadAd so the load result reaches this call's MAX
        // listener.
        rewardedVideoAd.setRewardedVideoListener(new RewardedAdListener(maxRewardedAdapterListener));
        rewardedVideoAd.loadAd();
    }

    @Override
    public void showRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        String unitId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        Bundle params = maxAdapterResponseParameters.getCustomParameters();
        // The optional "entry" value defaults to null and is passed through to show.
        String entry = params.getString("entry", null);
        RewardedVideoAd rewardedVideoAd = RewardedVideoAd.getInstance(unitId);
        if (rewardedVideoAd.isReady()) {
            // The listener is replaced so display, completion, close and click callbacks go to the
            // MAX listener of this show call rather than the one from load.
            rewardedVideoAd.setRewardedVideoListener(new RewardedAdListener(maxRewardedAdapterListener));
            rewardedVideoAd.show(entry);
        } else {
            // If the ad is not ready, display fails at once with code 5009 and FenreRia's show is
            // never called.
            maxRewardedAdapterListener.onRewardedAdDisplayFailed(new MaxAdapterError(5009, "not ready"));
        }
    }

    @Override
    public void loadNativeAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxNativeAdAdapterListener maxNativeAdAdapterListener) {
        String unitId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        // Every load creates a new NativeAd and overwrites the field, so prepareViewForInteraction
        // works with the most recent load.
        mNativeAd = new NativeAd(unitId);
        // The activity goes to the listener because the asset views are built from it once the ad
        // loads.
        mNativeAd.setAdListener(new MaxNativeAdListener(activity, maxNativeAdAdapterListener));
        mNativeAd.loadAd();
    }

    /**
     * Static, with no adapter state. It forwards each FenreRia rewarded callback to one MAX callback,
     * passing error code and message through unchanged.
     */
    private static class RewardedAdListener implements RewardedVideoListener {
        private final MaxRewardedAdapterListener listener;

        public RewardedAdListener(MaxRewardedAdapterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onRewardedAdLoadSuccess(FenreriaAd fenreriaAd) {
            this.listener.onRewardedAdLoaded();
        }

        @Override
        public void onRewardedAdLoadFailure(FenreriaAd fenreriaAd, AdError adError) {
            // The FenreRia error code and message become a MaxAdapterError unchanged. The
            // display-failure mapping below does the same.
            this.listener.onRewardedAdLoadFailed(new MaxAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
        }

        @Override
        public void onRewardedAdShowed(FenreriaAd fenreriaAd) {
            this.listener.onRewardedAdDisplayed();
        }

        @Override
        public void onRewardedAdShowError(FenreriaAd fenreriaAd, AdError adError) {
            this.listener.onRewardedAdDisplayFailed(new MaxAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
        }

        @Override
        public void onRewardedAdCompleted(FenreriaAd fenreriaAd) {
            this.listener.onRewardedAdVideoCompleted();
        }

        @Override
        public void onRewardedAdClosed(FenreriaAd fenreriaAd) {
            // A FenreRia close is reported to MAX as the ad being hidden.
            this.listener.onRewardedAdHidden();
        }

        @Override
        public void onRewardedAdClick(FenreriaAd fenreriaAd) {
            this.listener.onRewardedAdClicked();
        }
    }

    /**
     * Non-static because it builds the adapter's inner MaxFenreRiaNativeAd when the ad loads. The
     * activity is held weakly so a pending load does not keep a finished activity alive.
     */
    private class MaxNativeAdListener implements NativeAdListener {
        private final WeakReference<Activity> activityRef;
        /**
         * Receives load results, clicks and impressions for the MAX native request that created
         * this listener.
         */
        private final MaxNativeAdAdapterListener listener;

        public MaxNativeAdListener(Activity activity, MaxNativeAdAdapterListener listener) {
            this.activityRef = new WeakReference<>(activity);
            this.listener = listener;
        }

        @Override
        public void onMediaDownloaded(FenreriaAd ad) {

        }

        @Override
        public void onError(FenreriaAd ad, AdError error) {

        }

        @Override
        public void onAdLoaded(FenreriaAd ad) {
            final Activity activity = activityRef.get();
            if (activity == null) {
                Log.e("MaxAdapter", "Native ad failed to load: activity reference is null when ad is loaded");
                // The load is reported as failed with MAX's invalid-load-state error, because no
                // views can be built without a context.
                this.listener.onNativeAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
                return;
            }

            // The loaded ad, not the field, which a later load or onDestroy may change before
            // the views are built.
            final NativeAd nativeAd = (NativeAd) ad;
            // Views are created here, so the work is posted to the UI thread; the FenreRia
            // callback may run on another thread.
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This MediaView becomes the ad's media view, and prepareViewForInteraction
                    // later casts it back to MediaView.
                    MediaView mediaView = new MediaView(activity);
                    // The advertiser text comes from the FenreRia tag. The icon view is a plain
                    // empty View with no image.
                    MaxNativeAd.Builder builder = new MaxNativeAd.Builder()
                            .setAdFormat(MaxAdFormat.NATIVE)
                            .setTitle(nativeAd.getTitle())
                            .setAdvertiser(nativeAd.getTag())
                            .setBody(nativeAd.getBody())
                            .setCallToAction(nativeAd.getCallToAction())
                            .setIconView(new View(activity))
                            .setMediaView(mediaView);

                    MaxFenreRiaNativeAd maxNativeAd = new MaxFenreRiaNativeAd(builder);

                    // The null second argument means no extra info is passed with the load.
                    listener.onNativeAdLoaded(maxNativeAd, null);
                }
            });
        }

        @Override
        public void onAdLoadFailure(FenreriaAd ad, AdError adError) {
            this.listener.onNativeAdLoadFailed(new MaxAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
        }

        @Override
        public void onAdClicked(FenreriaAd fenreriaAd) {
            listener.onNativeAdClicked();
        }

        @Override
        public void onAdImpression(FenreriaAd fenreriaAd) {
            // A FenreRia impression is reported to MAX as displayed, with no extra info.
            listener.onNativeAdDisplayed(null);
        }
    }

    /**
     * An inner class rather than a static one, because it reads the adapter's mNativeAd and writes
     * mNativeAdView.
     */
    private class MaxFenreRiaNativeAd extends MaxNativeAd {

        private MaxFenreRiaNativeAd(Builder builder) {
            super(builder);
        }

        @Override
        public void prepareViewForInteraction(MaxNativeAdView maxNativeAdView) {
            // The field is read once into a local, so the null check and the posted showView call
            // use the same ad.
            final NativeAd nativeAd = mNativeAd;
            if (nativeAd == null) {
                Log.e("MaxAdapter", "Failed to register native ad views: native ad is null.");
                return;
            }

            // A new NativeAdView is made on every call, using the context of MAX's view.
            mNativeAdView = new NativeAdView(maxNativeAdView.getContext());

            View mainView = maxNativeAdView.getMainView();
            // The main view must be detached before it is added to the wrapper. Android throws
            // IllegalStateException when a view that already has a parent is added.
            maxNativeAdView.removeView(mainView);
            mNativeAdView.addView(mainView);

            // The wrapper takes the main view's old place inside maxNativeAdView, so the template
            // now sits inside the FenreRia view.
            maxNativeAdView.addView(mNativeAdView);

            // A view is made clickable only when the asset has a value and the template has that
            // view. For example, with title "Play" and an empty body, the title view is added and
            // the body view is skipped.
            final List<View> clickableViews = new ArrayList<>();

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
            // The icon is checked with getIcon(), not a string test, because its asset is an
            // object rather than text.
            if (getIcon() != null && maxNativeAdView.getIconImageView() != null) {
                clickableViews.add(maxNativeAdView.getIconImageView());
            }
            if (getMediaView() != null && maxNativeAdView.getMediaContentViewGroup() != null) {
                clickableViews.add(maxNativeAdView.getMediaContentViewGroup());
            }

            // The clickable list is complete before this runs, so showView registers all the
            // chosen views together on the UI thread.
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cast holds because the builder's media view is always a FenreRia
                    // MediaView.
                    nativeAd.showView(mNativeAdView, (MediaView) getMediaView(), clickableViews);
                }
            });
        }
    }
}
