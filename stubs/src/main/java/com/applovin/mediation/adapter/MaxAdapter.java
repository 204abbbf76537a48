// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

public interface MaxAdapter {
  /**
   * Only two statuses exist here, whereas MAX's enum also has others, such as INITIALIZING and
   * INITIALIZED_FAILURE.
   */
  enum InitializationStatus {
    INITIALIZED_SUCCESS,
    DOES_NOT_APPLY
  }

  interface OnCompletionListener {
    void onCompletion(InitializationStatus status, String errorMessage);
  }

  void initialize(MaxAdapterInitializationParameters parameters, Activity activity,
      OnCompletionListener onCompletionListener);

  String getSdkVersion();

  String getAdapterVersion();

  void onDestroy();
}
