// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class FenreRiaSdk {
  private static final String VERSION = "1.0.0-standin";
  private static SdkConfiguration sConfiguration;

  private FenreRiaSdk() {
  }

  /** Keeps the configuration, then tells the listener on the main thread that it is done. */
  public static void initialize(Application application, SdkConfiguration configuration,
      SdkInitializationListener listener) {
    sConfiguration = configuration;
    new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
  }

  /** The configuration of the last initialize, or null before any. */
  public static SdkConfiguration getConfiguration() {
    return sConfiguration;
  }

  public static String getVersion() {
    return VERSION;
  }
}
