// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.core;

public final class SdkConfiguration {
  private final String appKey;
  private final String appSecret;

  private SdkConfiguration(Builder builder) {
    appKey = builder.appKey;
    appSecret = builder.appSecret;
  }

  public String getAppKey() {
    return appKey;
  }

  public String getAppSecret() {
    return appSecret;
  }

  public static final class Builder {
    private String appKey;
    private String appSecret;

    public Builder appKey(String appKey) {
      this.appKey = appKey;
      return this;
    }

    public Builder appSecret(String appSecret) {
      this.appSecret = appSecret;
      return this;
    }

    public SdkConfiguration build() {
      return new SdkConfiguration(this);
    }
  }
}
