// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxNativeAdAdapterListener {
  void onNativeAdLoaded(MaxNativeAd nativeAd, Bundle extraInfo);

  void onNativeAdLoadFailed(MaxAdapterError error);

  void onNativeAdDisplayed(Bundle extraInfo);

  void onNativeAdClicked();
}
