/*
 * Adapts the FenreRia ads SDK to AppLovin MAX: MAX calls initialize with a key and secret from the
 * custom parameters, then makes load and show calls per format, each taking the FenreRia placement
 * id from the response parameters. Each load creates or fetches a FenreRia ad, attaches a private
 * listener class that turns FenreRia callbacks into MAX listener calls, and stores the ad in a
 * field. Rewarded and interstitial shows fetch the ad again by placement id and report display
 * failure if it is not ready. A loaded native ad becomes a MaxNativeAd subclass whose
 * prepareViewForInteraction reads the mNativeAd field, so it relies on loadNativeAd having run
 * first. onDestroy destroys and clears the native, rewarded, interstitial and banner ads.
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
import java.util.List;
import java.util.Map;

/**
 * Bridges FenreRia ads into AppLovin MAX for rewarded, interstitial, banner and native formats. Each
 * format keeps its latest ad in a field so onDestroy can release it.
 */
public class FenreRiaMediationAdapter extends MediationAdapterBase
    implements MaxRewardedAdapter, MaxInterstitialAdapter, MaxAdViewAdapter, MaxNativeAdAdapter {

  /**
   * Each of these four holds the ad from the most recent load of its format, is replaced by the
   * next load, and is read by onDestroy.
   */
  private RewardedVideoAd mRewardedVideoAd;
  private InterstitialAd mInterstitialAd;
  private AdView mAdView;
  private NativeAd mNativeAd;
  /**
   * Container built in prepareViewForInteraction and handed to NativeAd.showView as the registered
   * view.
   */
  private NativeAdView mNativeAdView;

  public FenreRiaMediationAdapter(AppLovinSdk sdk) {
    super(sdk);
  }

  @Override
  public void initialize(MaxAdapterInitializationParameters parameters, Activity activity,
      OnCompletionListener onCompletionListener) {
    // The server and local parameters are read only for the log line below.
    Bundle serverParams = parameters.getServerParameters();
    Map<String, Object> localParams = parameters.getLocalExtraParameters();
    Bundle params = parameters.getCustomParameters();

    // Both values come from the custom parameters. Both must be non-empty, or the FenreRia SDK is
    // never initialized and MAX is told the adapter does not apply.
    String key = params.getString("key");
    String secret = params.getString("secret");
    // Only the parameter names are logged, so the app key and secret stay out of the log
    Log.d("MaxAdapter", "initialize, params: " + params.keySet() + "\nserverParams: " + serverParams + "\nlocalParams: " + localParams);

    // TextUtils.isEmpty treats null as empty, so a key or secret that is absent from the bundle
    // also leads to the DOES_NOT_APPLY branch.
    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret)) {
      SdkConfiguration config = new SdkConfiguration.Builder()
          .appKey(key)
          .appSecret(secret)
          .build();
      // The SDK receives the application object of the activity, not the activity itself.
      FenreRiaSdk.initialize(activity.getApplication(), config, new SdkInitializationListener() {
        @Override
        public void onInitializationFinished() {
          Log.d("FenreRiaMaxAdapter", "onInitializationFinished");
          // Success is reported only from this callback, so MAX has no status until FenreRia finishes
          // initializing.
          onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, null);
        }
      });
    } else {
      onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.DOES_NOT_APPLY, "invalid key and secret");
    }
  }

  @Override
  public String getSdkVersion() {
    return FenreRiaSdk.getVersion();
  }

  @Override
  public String getAdapterVersion() {
    // The adapter version is the VERSION_NAME of the generated BuildConfig in this package.
    return BuildConfig.VERSION_NAME;
  }

  @Override
  public void onDestroy() {
    // Each ad is destroyed and then set to null, so a second onDestroy call finds nothing to
    // release and makes no calls.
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

  @Override
  public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity,
      MaxRewardedAdapterListener listener) {
    String unitId = parameters.getThirdPartyAdPlacementId();
    Log.d("FenreRiaMaxAdapter", "loadRewardedAd: " + unitId);
    // The rewarded ad is fetched from FenreRia by placement id and kept so onDestroy can destroy
    // it; its listener reports the load result to MAX.
    mRewardedVideoAd = RewardedVideoAd.getInstance(unitId);
    mRewardedVideoAd.setRewardedVideoListener(new RewardedAdListener(listener));
    mRewardedVideoAd.loadAd();
  }

  @Override
  public void showRewardedAd(MaxAdapterResponseParameters parameters, Activity activity,
      MaxRewardedAdapterListener listener) {
    String unitId = parameters.getThirdPartyAdPlacementId();
    Bundle params = parameters.getCustomParameters();
    // The entry name is optional: with a null default, getString returns null when the custom
    // parameters lack it, and that null is passed to show.
    String entry = params.getString("entry", null);
    Log.d("FenreRiaMaxAdapter", "loadRewardedAd: " + unitId);
    // Looked up again by placement id instead of read from mRewardedVideoAd.
    RewardedVideoAd rewardedVideoAd = RewardedVideoAd.getInstance(unitId);
    if (rewardedVideoAd.isReady()) {
      // A fresh listener sends display, reward and close events to the listener MAX passed for
      // this show, and its hasGrantedReward starts false for each show.
      rewardedVideoAd.setRewardedVideoListener(new RewardedAdListener(listener));
      rewardedVideoAd.show(entry);
    } else {
      listener.onRewardedAdDisplayFailed(new MaxAdapterError(5009, "not ready"));
    }
  }

  @Override
  public void loadNativeAd(MaxAdapterResponseParameters parameters, Activity activity,
      MaxNativeAdAdapterListener listener) {
    String unitId = parameters.getThirdPartyAdPlacementId();
    // Unlike rewarded and interstitial, a native ad is constructed directly on every load rather
    // than fetched with getInstance.
    mNativeAd = new NativeAd(unitId);
    // The listener receives the activity because the MAX ad's views are built from it once loading
    // succeeds.
    mNativeAd.setAdListener(new MaxNativeAdListener(activity, listener));
    mNativeAd.loadAd();
  }

  @Override
  public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity,
      MaxInterstitialAdapterListener listener) {
    String unitId = parameters.getThirdPartyAdPlacementId();
    Log.d("FenreRiaMaxAdapter", "loadInterstitialAd: " + unitId);
    // Fetched by placement id and stored for onDestroy; showInterstitialAd looks it up again the
    // same way.
    mInterstitialAd = InterstitialAd.getInstance(unitId);
    mInterstitialAd.setAdListener(new InterstitialListener(listener));
    mInterstitialAd.loadAd();
  }

  @Override
  public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity,
      MaxInterstitialAdapterListener listener) {
    String unitId = parameters.getThirdPartyAdPlacementId();
    Bundle params = parameters.getCustomParameters();
    String entry = params.getString("entry", null);
    Log.d("FenreRiaMaxAdapter", "showInterstitialAd: " + unitId);
    InterstitialAd interstitialAd = InterstitialAd.getInstance(unitId);
    if (interstitialAd.isReady()) {
      // Replacing the listener routes display, click and close events to the listener of this show
      // call rather than the one from load.
      interstitialAd.setAdListener(new InterstitialListener(listener));
      interstitialAd.show(entry);
    } else {
      listener.onInterstitialAdDisplayFailed(new MaxAdapterError(5009, "not ready"));
    }
  }

  @Override
  public void loadAdViewAd(MaxAdapterResponseParameters parameters, MaxAdFormat adFormat, Activity activity,
      MaxAdViewAdapterListener listener) {
    String unitId = parameters.getThirdPartyAdPlacementId();
    Log.d("FenreRiaMaxAdapter", "loadAdViewAd: " + unitId);
    // Only BANNER is handled. Any other view format is reported to MAX as a load failure.
    if (adFormat == MaxAdFormat.BANNER) {
      // This view is the object MAX later receives through onAdViewAdLoaded.
      mAdView = new AdView(activity, unitId);
      mAdView.setAdListener(new AdViewListener(mAdView, listener));
      // FenreRia does not refresh this view itself. A new banner comes only from another loadAdViewAd
      // call.
      mAdView.setAutoRefresh(false);
      mAdView.loadAd();
      return;
    }
    listener.onAdViewAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION);
  }

  /**
   * Forwards banner events to MAX; it keeps the AdView because onAdLoaded must hand that view to
   * MAX.
   */
  private static class AdViewListener implements AdListener {
    private final MaxAdViewAdapterListener listener;
    private final AdView adView;

    public AdViewListener(AdView adView, MaxAdViewAdapterListener listener) {
      this.adView = adView;
      this.listener = listener;
    }

    /**
     * Errors arriving here are logged only and are not forwarded to MAX.
     */
    @Override
    public void onError(FenreriaAd ad, AdError error) {
      Log.d("FenreRiaMaxAdapter", "onError: " + error);
    }

    @Override
    public void onAdLoaded(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onAdLoaded");
      listener.onAdViewAdLoaded(adView);
    }

    @Override
    public void onAdLoadFailure(FenreriaAd ad, AdError error) {
      Log.d("FenreRiaMaxAdapter", "onAdLoadFailure: " + error);
      // The FenreRia error code and message are copied unchanged into the MAX error.
      listener.onAdViewAdLoadFailed(new MaxAdapterError(error.getErrorCode(), error.getErrorMessage()));
    }

    @Override
    public void onAdClicked(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onAdClicked");
      listener.onAdViewAdClicked();
    }

    @Override
    public void onAdImpression(FenreriaAd ad) {
      // A FenreRia impression counts as the MAX "displayed" event.
      Log.d("FenreRiaMaxAdapter", "onAdImpression");
      listener.onAdViewAdDisplayed();
    }
  }

  /**
   * Maps each FenreRia interstitial callback onto one MAX interstitial callback, converting
   * AdError into a MaxAdapterError with the same code and message.
   */
  private static class InterstitialListener implements InterstitialAdListener {
    private final MaxInterstitialAdapterListener listener;

    public InterstitialListener(MaxInterstitialAdapterListener listener) {
      this.listener = listener;
    }

    @Override
    public void onAdLoadSuccess(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onInterstitialAdLoaded");
      listener.onInterstitialAdLoaded();
    }

    @Override
    public void onAdLoadFailure(FenreriaAd ad, AdError error) {
      Log.e("FenreRiaMaxAdapter", "onInterstitialAdLoadFailed: " + error);
      listener.onInterstitialAdLoadFailed(new MaxAdapterError(error.getErrorCode(), error.getErrorMessage()));
    }

    @Override
    public void onAdShowed(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onInterstitialAdDisplayed");
      listener.onInterstitialAdDisplayed();
    }

    @Override
    public void onAdShowError(FenreriaAd ad, AdError error) {
      Log.e("FenreRiaMaxAdapter", "onInterstitialAdDisplayFailed: " + error);
      listener.onInterstitialAdDisplayFailed(new MaxAdapterError(error.getErrorCode(), error.getErrorMessage()));
    }

    /**
     * A FenreRia close is reported to MAX as the ad being hidden.
     */
    @Override
    public void onAdClosed(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onInterstitialAdHidden");
      listener.onInterstitialAdHidden();
    }

    @Override
    public void onAdClick(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onInterstitialAdClicked");
      listener.onInterstitialAdClicked();
    }
  }

  /**
   * Non-static because onRewardedAdClosed calls getReward(), which comes from the enclosing
   * adapter's base class.
   */
  private class RewardedAdListener implements RewardedVideoListener {
    private final MaxRewardedAdapterListener listener;
    /**
     * Set when the video completes and read when the ad closes, so a reward is granted only if
     * completion came before closing.
     */
    private boolean hasGrantedReward = false;

    public RewardedAdListener(MaxRewardedAdapterListener listener) {
      this.listener = listener;
    }

    @Override
    public void onRewardedAdLoadSuccess(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onRewardedAdLoadSuccess");
      listener.onRewardedAdLoaded();
    }

    @Override
    public void onRewardedAdLoadFailure(FenreriaAd ad, AdError error) {
      Log.e("FenreRiaMaxAdapter", "onRewardedAdLoadFailure: " + error);
      listener.onRewardedAdLoadFailed(new MaxAdapterError(error.getErrorCode(), error.getErrorMessage()));
    }

    @Override
    public void onRewardedAdShowed(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onRewardedAdShowed");
      listener.onRewardedAdDisplayed();
      // FenreRia's show event stands in for both MAX events, so the video is reported as started when
      // it is shown.
      listener.onRewardedAdVideoStarted();
    }

    @Override
    public void onRewardedAdShowError(FenreriaAd ad, AdError error) {
      Log.e("FenreRiaMaxAdapter", "onRewardedAdShowError: " + error);
      listener.onRewardedAdDisplayFailed(new MaxAdapterError(error.getErrorCode(), error.getErrorMessage()));
    }

    @Override
    public void onRewardedAdCompleted(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onRewardedAdCompleted");
      listener.onRewardedAdVideoCompleted();
      // The reward is not given here; onRewardedAdClosed gives it, so MAX hears of the reward
      // before the hidden event.
      hasGrantedReward = true;
    }

    @Override
    public void onRewardedAdClosed(FenreriaAd ad) {
      // Example: completed then closed gives onRewardedAdVideoCompleted, onUserRewarded, then
      // onRewardedAdHidden; closing before completion skips the reward and only reports hidden.
      if (hasGrantedReward) {
        MaxReward reward = getReward();
        Log.d("FenreRiaMaxAdapter", "Rewarded user with reward: " + reward);
        listener.onUserRewarded(reward);
      }
      Log.d("FenreRiaMaxAdapter", "onRewardedAdClosed");
      listener.onRewardedAdHidden();
    }

    @Override
    public void onRewardedAdClick(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onRewardedAdClick");
      listener.onRewardedAdClicked();
    }
  }

  /**
   * Turns FenreRia native callbacks into MAX ones and, on a successful load, builds the
   * MaxNativeAd that MAX renders.
   */
  private class MaxNativeAdListener implements NativeAdListener {
    /**
     * Held weakly so a pending load does not keep the activity alive; if the activity has been
     * collected by load time, MAX gets INVALID_LOAD_STATE.
     */
    private final WeakReference<Activity> activityRef;
    private final MaxNativeAdAdapterListener listener;

    public MaxNativeAdListener(Activity activity, MaxNativeAdAdapterListener listener) {
      activityRef = new WeakReference<>(activity);
      this.listener = listener;
    }

    /**
     * Media download events are not forwarded to MAX.
     */
    @Override
    public void onMediaDownloaded(FenreriaAd ad) {

    }

    @Override
    public void onError(FenreriaAd ad, AdError error) {
      // Errors arriving here are logged only; load failures reach MAX through onAdLoadFailure.
      Log.d("FenreRiaMaxAdapter", "onError: " + error);
    }

    @Override
    public void onAdLoaded(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onAdLoaded");
      final Activity activity = activityRef.get();
      if (activity == null) {
        Log.e("MaxAdapter", "Native ad failed to load: activity reference is null when ad is loaded");
        listener.onNativeAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
        return;
      }
      // The loaded ad, not the field, which a later load or onDestroy may change before this runs
      final NativeAd nativeAd = (NativeAd) ad;
      // Views are created on the main thread
      AppLovinSdkUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          MediaView mediaView = new MediaView(activity);
          // The FenreRia tag is given to MAX as the advertiser text, and the icon view is a new
          // empty View with no icon image set.
          MaxNativeAd.Builder builder = new MaxNativeAd.Builder().setAdFormat(MaxAdFormat.NATIVE)
              .setTitle(nativeAd.getTitle())
              .setAdvertiser(nativeAd.getTag())
              .setBody(nativeAd.getBody())
              .setCallToAction(nativeAd.getCallToAction())
              .setIconView(new View(activity))
              .setMediaView(mediaView);

          MaxFenreRiaNativeAd maxNativeAd = new MaxFenreRiaNativeAd(builder);
          // No ad view is passed with the loaded ad.
          listener.onNativeAdLoaded(maxNativeAd, null);
        }
      });
    }

    @Override
    public void onAdLoadFailure(FenreriaAd ad, AdError error) {
      Log.d("FenreRiaMaxAdapter", "onAdLoadFailure: " + error);
      // The FenreRia error code and message are copied unchanged into the MAX error.
      listener.onNativeAdLoadFailed(new MaxAdapterError(error.getErrorCode(), error.getErrorMessage()));
    }

    @Override
    public void onAdClicked(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onAdClicked");
      listener.onNativeAdClicked();
    }

    @Override
    public void onAdImpression(FenreriaAd ad) {
      Log.d("FenreRiaMaxAdapter", "onAdImpression");
      // The displayed event carries no extra information.
      listener.onNativeAdDisplayed(null);
    }
  }

  /**
   * Non-static so it can read mNativeAd and assign mNativeAdView in the enclosing adapter.
   */
  private class MaxFenreRiaNativeAd extends MaxNativeAd {
    private MaxFenreRiaNativeAd(Builder builder) {
      super(builder);
    }

    @Override
    public void prepareViewForInteraction(final MaxNativeAdView maxNativeAdView) {
      // Reads the adapter field, which holds the ad from the latest loadNativeAd until onDestroy
      // clears it.
      final NativeAd nativeAd = mNativeAd;
      if (nativeAd == null) {
        Log.e("MaxAdapter", "Failed to register native ad views: native ad is null.");
        return;
      }
      // The template's main view is moved inside a FenreRia NativeAdView, giving MaxNativeAdView →
      // NativeAdView → main view. This is the container FenreRia registers in showView.
      mNativeAdView = new NativeAdView(maxNativeAdView.getContext());
      View main = maxNativeAdView.getMainView();
      maxNativeAdView.removeView(main);
      mNativeAdView.addView(main);
      maxNativeAdView.addView(mNativeAdView);

      // Clickable views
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
      if (getIcon() != null && maxNativeAdView.getIconImageView() != null) {
        clickableViews.add(maxNativeAdView.getIconImageView());
      }
      if (getMediaView() != null && maxNativeAdView.getMediaContentViewGroup() != null) {
        clickableViews.add(maxNativeAdView.getMediaContentViewGroup());
      }

      // The ad views are registered on the main thread
      AppLovinSdkUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // The cast holds because onAdLoaded always builds the media view as a FenreRia MediaView.
          nativeAd.showView(mNativeAdView, (MediaView) getMediaView(), clickableViews);
        }
      });
    }
  }
}
