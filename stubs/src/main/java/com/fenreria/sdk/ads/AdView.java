// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.AdListener;
import com.fenreria.sdk.core.FenreriaAd;

/** A banner. It never refreshes on its own, whatever setAutoRefresh says. */
public class AdView extends FrameLayout implements FenreriaAd {
  private final String unitId;
  private AdListener listener;
  private boolean autoRefresh = true;
  private boolean loaded;

  public AdView(Context context, String unitId) {
    super(context);
    this.unitId = unitId;
    setOnClickListener(view -> {
      if (loaded && listener != null) {
        listener.onAdClicked(this);
      }
    });
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void setAutoRefresh(boolean autoRefresh) {
    this.autoRefresh = autoRefresh;
  }

  public boolean isAutoRefresh() {
    return autoRefresh;
  }

  public void loadAd() {
    if (TextUtils.isEmpty(unitId)) {
      listener.onAdLoadFailure(this, AdError.invalidUnitId());
      return;
    }
    loaded = true;
    listener.onAdLoaded(this);
  }

  /** A loaded banner makes its impression when it is attached to a window. */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (loaded && listener != null) {
      listener.onAdImpression(this);
    }
  }

  public void destroy() {
    listener = null;
    loaded = false;
  }
}
