// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public interface MaxInterstitialAdapter extends MaxAdapter {
  void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity,
      MaxInterstitialAdapterListener listener);

  void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity,
      MaxInterstitialAdapterListener listener);
}
