// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** Where a native ad's media shows. */
public class MediaView extends FrameLayout {
  public MediaView(Context context) {
    super(context);
  }
}
