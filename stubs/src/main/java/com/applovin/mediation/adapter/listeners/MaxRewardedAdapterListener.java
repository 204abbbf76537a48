// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxRewardedAdapterListener {
  void onRewardedAdLoaded();

  void onRewardedAdLoadFailed(MaxAdapterError error);

  void onRewardedAdDisplayed();

  void onRewardedAdDisplayFailed(MaxAdapterError error);

  void onRewardedAdVideoStarted();

  void onRewardedAdVideoCompleted();

  void onUserRewarded(MaxReward reward);

  void onRewardedAdHidden();

  void onRewardedAdClicked();
}
