// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.nativead;

import com.fenreria.sdk.core.AdListener;
import com.fenreria.sdk.core.FenreriaAd;

public interface NativeAdListener extends AdListener {
  /** The stand-in has no media to download and never reports this. */
  void onMediaDownloaded(FenreriaAd ad);
}
