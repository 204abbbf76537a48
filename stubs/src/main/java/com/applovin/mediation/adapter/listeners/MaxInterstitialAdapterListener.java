// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxInterstitialAdapterListener {
  void onInterstitialAdLoaded();

  void onInterstitialAdLoadFailed(MaxAdapterError error);

  void onInterstitialAdDisplayed();

  void onInterstitialAdDisplayFailed(MaxAdapterError error);

  void onInterstitialAdHidden();

  void onInterstitialAdClicked();
}
