// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** The container that a native ad is shown in. */
public class NativeAdView extends FrameLayout {
  public NativeAdView(Context context) {
    super(context);
  }
}
