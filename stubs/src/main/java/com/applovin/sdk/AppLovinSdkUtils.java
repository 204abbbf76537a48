// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class AppLovinSdkUtils {
  private AppLovinSdkUtils() {
  }

  /** Runs the task now when called on the main thread, else posts it there. */
  public static void runOnUiThread(Runnable task) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      task.run();
    } else {
      new Handler(Looper.getMainLooper()).post(task);
    }
  }

  public static boolean isValidString(String value) {
    return !TextUtils.isEmpty(value);
  }
}
