// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapters;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
  private final MaxReward reward = new MaxReward("", 0);

  public MediationAdapterBase(AppLovinSdk sdk) {
  }

  /** The reward that the host has set for this adapter's rewarded ads. */
  public MaxReward getReward() {
    return reward;
  }
}
