// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

/** An adapter that serves native ads: the host sends native loads only to these. */
public interface MaxNativeAdAdapter extends MaxAdapter {
  void loadNativeAd(MaxAdapterResponseParameters parameters, Activity activity, MaxNativeAdAdapterListener listener);
}
