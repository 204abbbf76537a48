// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.rewardedvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.FenreriaAd;

import java.util.HashMap;
import java.util.Map;

/** One rewarded ad per unit id, so that show finds the ad that load loaded. */
public final class RewardedVideoAd implements FenreriaAd {
  private static final Map<String, RewardedVideoAd> sInstances = new HashMap<>();
  private static Activity sActivity;

  private final String unitId;
  private RewardedVideoListener listener;
  private boolean ready;

  private RewardedVideoAd(String unitId) {
    this.unitId = unitId;
  }

  public static synchronized RewardedVideoAd getInstance(String unitId) {
    return sInstances.computeIfAbsent(unitId, RewardedVideoAd::new);
  }

  /** The activity that the next ad shows over. */
  public static void updateActivity(Activity activity) {
    sActivity = activity;
  }

  public static Activity getActivity() {
    return sActivity;
  }

  public void setRewardedVideoListener(RewardedVideoListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    if (TextUtils.isEmpty(unitId)) {
      listener.onRewardedAdLoadFailure(this, AdError.invalidUnitId());
      return;
    }
    ready = true;
    listener.onRewardedAdLoadSuccess(this);
  }

  public boolean isReady() {
    return ready;
  }

  /** Plays the ad through: shown, completed, closed. */
  public void show(String entry) {
    ready = false;
    listener.onRewardedAdShowed(this);
    listener.onRewardedAdCompleted(this);
    listener.onRewardedAdClosed(this);
  }

  /** Drops the ad and its listener: the next getInstance of this unit id gives a new ad. */
  public void destroy() {
    synchronized (RewardedVideoAd.class) {
      sInstances.remove(unitId, this);
    }
    listener = null;
    ready = false;
  }
}
