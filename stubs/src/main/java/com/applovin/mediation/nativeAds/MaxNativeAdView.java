// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The host's template for a native ad: it holds the main view, inside which the asset views lie.
 * A template may leave any asset view out (null).
 */
public class MaxNativeAdView extends FrameLayout {
  private final View mainView;
  private final TextView titleTextView;
  private final TextView advertiserTextView;
  private final TextView bodyTextView;
  private final Button callToActionButton;
  private final ImageView iconImageView;
  private final ViewGroup mediaContentViewGroup;

  /**
   * This takes the asset views directly, unlike MAX, which builds the template from a
   * MaxNativeAdViewBinder and a context.
   */
  public MaxNativeAdView(Context context, View mainView, TextView titleTextView, TextView advertiserTextView,
      TextView bodyTextView, Button callToActionButton, ImageView iconImageView, ViewGroup mediaContentViewGroup) {
    super(context);
    this.mainView = mainView;
    this.titleTextView = titleTextView;
    this.advertiserTextView = advertiserTextView;
    this.bodyTextView = bodyTextView;
    this.callToActionButton = callToActionButton;
    this.iconImageView = iconImageView;
    this.mediaContentViewGroup = mediaContentViewGroup;
    addView(mainView);
  }

  public View getMainView() {
    return mainView;
  }

  public TextView getTitleTextView() {
    return titleTextView;
  }

  public TextView getAdvertiserTextView() {
    return advertiserTextView;
  }

  public TextView getBodyTextView() {
    return bodyTextView;
  }

  public Button getCallToActionButton() {
    return callToActionButton;
  }

  public ImageView getIconImageView() {
    return iconImageView;
  }

  public ViewGroup getMediaContentViewGroup() {
    return mediaContentViewGroup;
  }
}
