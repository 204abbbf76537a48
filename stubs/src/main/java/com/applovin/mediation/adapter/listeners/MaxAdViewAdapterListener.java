// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapter.listeners;

import android.view.View;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxAdViewAdapterListener {
  void onAdViewAdLoaded(View adView);

  void onAdViewAdLoadFailed(MaxAdapterError error);

  void onAdViewAdDisplayed();

  void onAdViewAdClicked();
}
