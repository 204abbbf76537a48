// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation;

/**
 * There is no getLabel or getAmount here, unlike MAX's MaxReward.
 */
public class MaxReward {
  private final String label;
  private final int amount;

  public MaxReward(String label, int amount) {
    this.label = label;
    this.amount = amount;
  }

  @Override
  public String toString() {
    return amount + " " + label;
  }
}
