// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.interstitial;

import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.FenreriaAd;

public interface InterstitialAdListener {
  void onAdLoadSuccess(FenreriaAd ad);

  void onAdLoadFailure(FenreriaAd ad, AdError error);

  void onAdShowed(FenreriaAd ad);

  /** The stand-in never reports one. */
  void onAdShowError(FenreriaAd ad, AdError error);

  void onAdClosed(FenreriaAd ad);

  void onAdClick(FenreriaAd ad);
}
