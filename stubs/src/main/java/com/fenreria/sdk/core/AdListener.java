// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.core;

public interface AdListener {
  /** An error outside loading. The stand-in never reports one. */
  void onError(FenreriaAd ad, AdError error);

  void onAdLoaded(FenreriaAd ad);

  void onAdLoadFailure(FenreriaAd ad, AdError error);

  void onAdClicked(FenreriaAd ad);

  void onAdImpression(FenreriaAd ad);
}
