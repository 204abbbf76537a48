// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.FenreriaAd;

import java.util.HashMap;
import java.util.Map;

/** One interstitial ad per unit id, so that show finds the ad that load loaded. */
public final class InterstitialAd implements FenreriaAd {
  private static final Map<String, InterstitialAd> sInstances = new HashMap<>();
  private static Activity sActivity;

  private final String unitId;
  private InterstitialAdListener listener;
  private boolean ready;

  private InterstitialAd(String unitId) {
    this.unitId = unitId;
  }

  public static synchronized InterstitialAd getInstance(String unitId) {
    return sInstances.computeIfAbsent(unitId, InterstitialAd::new);
  }

  /** The activity that the next ad shows over. */
  public static void updateActivity(Activity activity) {
    sActivity = activity;
  }

  public static Activity getActivity() {
    return sActivity;
  }

  public void setAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    if (TextUtils.isEmpty(unitId)) {
      listener.onAdLoadFailure(this, AdError.invalidUnitId());
      return;
    }
    ready = true;
    listener.onAdLoadSuccess(this);
  }

  public boolean isReady() {
    return ready;
  }

  /** Shows the ad and closes it. */
  public void show(String entry) {
    ready = false;
    listener.onAdShowed(this);
    listener.onAdClosed(this);
  }

  /** Drops the ad and its listener: the next getInstance of this unit id gives a new ad. */
  public void destroy() {
    synchronized (InterstitialAd.class) {
      sInstances.remove(unitId, this);
    }
    listener = null;
    ready = false;
  }
}
