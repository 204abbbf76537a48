// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

import java.util.Collections;
import java.util.Map;

/** What the host hands to initialize: here only the custom parameters that the host sets. */
public class MaxAdapterInitializationParameters {
  private final Bundle customParameters;

  public MaxAdapterInitializationParameters(Bundle customParameters) {
    this.customParameters = customParameters;
  }

  /** This host has no server, so it sends no server parameters. */
  public Bundle getServerParameters() {
    // This is always empty here, unlike MAX, which fills it from its server response for the ad
    // unit.
    return Bundle.EMPTY;
  }

  /** This host's app sets no local extras. */
  public Map<String, Object> getLocalExtraParameters() {
    return Collections.emptyMap();
  }

  public Bundle getCustomParameters() {
    return customParameters;
  }
}
