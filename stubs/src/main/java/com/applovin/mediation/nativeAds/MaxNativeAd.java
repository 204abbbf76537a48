// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;

/** A native ad as a network adapter hands it to the host. */
public class MaxNativeAd {
  private final Builder builder;

  public MaxNativeAd(Builder builder) {
    this.builder = builder;
  }

  public String getTitle() {
    return builder.title;
  }

  public String getAdvertiser() {
    return builder.advertiser;
  }

  public String getBody() {
    return builder.body;
  }

  public String getCallToAction() {
    return builder.callToAction;
  }

  /** The icon image. The builder here takes only an icon view, so no ad has an icon image. */
  public Drawable getIcon() {
    return null;
  }

  public View getMediaView() {
    return builder.mediaView;
  }

  /** Called by the host once it has put the ad's assets into the template. */
  public void prepareViewForInteraction(MaxNativeAdView maxNativeAdView) {
  }

  /**
   * There is no build method here, unlike MAX's builder, so an ad is made by passing the builder
   * to the MaxNativeAd constructor.
   */
  public static class Builder {
    private MaxAdFormat adFormat;
    private String title;
    private String advertiser;
    private String body;
    private String callToAction;
    private View iconView;
    private View mediaView;

    public Builder setAdFormat(MaxAdFormat adFormat) {
      this.adFormat = adFormat;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setAdvertiser(String advertiser) {
      this.advertiser = advertiser;
      return this;
    }

    public Builder setBody(String body) {
      this.body = body;
      return this;
    }

    public Builder setCallToAction(String callToAction) {
      this.callToAction = callToAction;
      return this;
    }

    public Builder setIconView(View iconView) {
      this.iconView = iconView;
      return this;
    }

    public Builder setMediaView(View mediaView) {
      this.mediaView = mediaView;
      return this;
    }
  }
}
