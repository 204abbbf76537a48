// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation;

/**
 * Only two formats exist here, whereas MAX's MaxAdFormat also has interstitial and rewarded, among
 * others.
 */
public enum MaxAdFormat {
  BANNER,
  NATIVE
}
