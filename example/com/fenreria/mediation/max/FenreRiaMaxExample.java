/*
 * Plays the host's side against one FenreRia adapter and prints every host-side callback through a
 * logging proxy. It first initializes the adapter with a key and secret as custom parameters and
 * idles the main looper so that a posted completion runs. It then loads and shows a rewarded ad,
 * loads a native ad, puts the ad's title and call to action into a template, clicks it and
 * destroys the adapter. The native ad reaches this code only through the proxy, which stores it in
 * a field. The steps after the native load read that field, so the load must have reported the ad
 * before they run.
 */
package com.fenreria.mediation.max;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.adapter.MaxNativeAdAdapter;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * The start: does the host's (MAX's) part against FenreRiaMediationAdapter and prints each callback
 * that MAX hears, beside the adapter's log. It runs under Robolectric, as the README says, and is no
 * test: the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class FenreRiaMaxExample {
  /**
   * Set by the printing proxy when a callback hands it a native ad, and null until then.
   */
  private MaxNativeAd nativeAd;

  @Test
  public void run() {
    // Robolectric sends android.util.Log output, and with it the adapter's log, to standard out,
    // interleaved with the printed callbacks.
    ShadowLog.stream = System.out;
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FenreRiaMediationAdapter adapter = new FenreRiaMediationAdapter(new AppLovinSdk());

    Bundle keys = new Bundle();
    keys.putString("key", "example-key");
    keys.putString("secret", "example-secret");
    adapter.initialize(new MaxAdapterInitializationParameters(keys), activity,
        (status, message) -> System.out.println("MAX hears onCompletion(" + status + ", " + message + ")"));
    // Runs the tasks posted to the main looper, which Robolectric otherwise holds back, so that a
    // completion posted during initialization is printed before the version line.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("SDK version " + adapter.getSdkVersion() + ", adapter version " + adapter.getAdapterVersion());

    MaxAdapterResponseParameters rewarded = new MaxAdapterResponseParameters("example-rewarded", new Bundle());
    MaxRewardedAdapterListener rewardedListener = printing(MaxRewardedAdapterListener.class);
    adapter.loadRewardedAd(rewarded, activity, rewardedListener);
    adapter.showRewardedAd(rewarded, activity, rewardedListener);

    ((MaxNativeAdAdapter) adapter).loadNativeAd(new MaxAdapterResponseParameters("example-native", new Bundle()),
        activity, printing(MaxNativeAdAdapterListener.class));
    System.out.println("Native ad: " + nativeAd.getTitle() + " / " + nativeAd.getAdvertiser() + " / "
        + nativeAd.getBody() + " / " + nativeAd.getCallToAction());
    LinearLayout main = new LinearLayout(activity);
    TextView title = new TextView(activity);
    Button callToAction = new Button(activity);
    main.addView(title);
    main.addView(callToAction);
    title.setText(nativeAd.getTitle());
    callToAction.setText(nativeAd.getCallToAction());
    // The four nulls are the advertiser, body, icon and media views, which this template leaves
    // out.
    nativeAd.prepareViewForInteraction(new MaxNativeAdView(activity, main, title, null, null, callToAction, null, null));
    System.out.println("The user clicks the call to action");
    // A click callback is printed only if preparing the view set a click listener on this button.
    callToAction.performClick();

    adapter.onDestroy();
  }

  /** A listener of the given kind that prints each callback, and keeps the native ad it is handed. */
  private <T> T printing(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      // args is null for methods that take no parameters. For other methods the arguments are
      // printed in brackets, so an onRewardedAdLoadFailed call, for example, shows its error.
      System.out.println("MAX hears " + method.getName() + (args == null ? "()" : Arrays.toString(args)));
      if (args != null && args[0] instanceof MaxNativeAd) {
        nativeAd = (MaxNativeAd) args[0];
      }
      // Every method of these listener interfaces returns void, so returning null always works.
      return null;
    }));
  }
}
