// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.sdk;

/** The host's SDK, which the host hands to each adapter it creates. */
public class AppLovinSdk {
}
