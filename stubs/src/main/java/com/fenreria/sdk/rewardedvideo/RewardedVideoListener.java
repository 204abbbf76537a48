// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.rewardedvideo;

import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.FenreriaAd;

public interface RewardedVideoListener {
  void onRewardedAdLoadSuccess(FenreriaAd ad);

  void onRewardedAdLoadFailure(FenreriaAd ad, AdError error);

  void onRewardedAdShowed(FenreriaAd ad);

  /** The stand-in never reports one. */
  void onRewardedAdShowError(FenreriaAd ad, AdError error);

  void onRewardedAdCompleted(FenreriaAd ad);

  void onRewardedAdClosed(FenreriaAd ad);

  void onRewardedAdClick(FenreriaAd ad);
}
