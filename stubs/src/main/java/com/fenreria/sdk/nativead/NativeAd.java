// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.nativead;

import android.text.TextUtils;
import android.view.View;

import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.FenreriaAd;

import java.util.List;

/** A native ad. Its assets, made from the unit id, are there once it has loaded. */
public class NativeAd implements FenreriaAd {
  private final String unitId;
  private NativeAdListener listener;
  private String title;
  private String tag;
  private String body;
  private String callToAction;

  public NativeAd(String unitId) {
    this.unitId = unitId;
  }

  public void setAdListener(NativeAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    if (TextUtils.isEmpty(unitId)) {
      listener.onAdLoadFailure(this, AdError.invalidUnitId());
      return;
    }
    title = "Title of " + unitId;
    tag = "Advertiser of " + unitId;
    body = "Body of " + unitId;
    callToAction = "Open " + unitId;
    listener.onAdLoaded(this);
  }

  public String getTitle() {
    return title;
  }

  public String getTag() {
    return tag;
  }

  public String getBody() {
    return body;
  }

  public String getCallToAction() {
    return callToAction;
  }

  /**
   * Registers the ad's views: a click on any of clickableViews is reported as a click on the ad.
   * The ad then makes its impression.
   */
  public void showView(NativeAdView nativeAdView, MediaView mediaView, List<View> clickableViews) {
    for (View view : clickableViews) {
      view.setOnClickListener(clicked -> {
        if (listener != null) {
          listener.onAdClicked(this);
        }
      });
    }
    if (listener != null) {
      listener.onAdImpression(this);
    }
  }

  /** Drops the listener, so the ad reports nothing more. */
  public void destroy() {
    listener = null;
  }
}
