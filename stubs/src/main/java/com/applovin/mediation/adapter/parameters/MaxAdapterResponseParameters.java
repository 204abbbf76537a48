// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

/** What the host hands to each load and show: the network's placement id and custom parameters. */
public class MaxAdapterResponseParameters {
  private final String thirdPartyAdPlacementId;
  private final Bundle customParameters;

  public MaxAdapterResponseParameters(String thirdPartyAdPlacementId, Bundle customParameters) {
    this.thirdPartyAdPlacementId = thirdPartyAdPlacementId;
    this.customParameters = customParameters;
  }

  public String getThirdPartyAdPlacementId() {
    return thirdPartyAdPlacementId;
  }

  public Bundle getCustomParameters() {
    return customParameters;
  }
}
