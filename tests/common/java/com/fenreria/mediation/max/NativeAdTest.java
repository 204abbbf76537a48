/*
 * Drives native loads only through the MaxNativeAdAdapter interface and checks what MAX is handed.
 * The loaded ad must carry the SDK ad's assets and a FenreRia MediaView, an empty unit id must
 * fail with the SDK's error, and prepareViewForInteraction must wrap the template's main view in a
 * NativeAdView. Clicks are expected only from views that are both in the template and backed by an
 * asset. Each test builds a fresh LinearLayout as the template main view, and inMain adds views to
 * it.
 */
package com.fenreria.mediation.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.adapter.MaxNativeAdAdapter;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.fenreria.sdk.nativead.MediaView;
import com.fenreria.sdk.nativead.NativeAd;
import com.fenreria.sdk.nativead.NativeAdListener;
import com.fenreria.sdk.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class NativeAdTest extends AdapterTest {
  private final MaxNativeAdAdapterListener listener = mock(MaxNativeAdAdapterListener.class);
  private LinearLayout main;

  @Before
  public void createTemplateMainView() {
    // A new main view is made before every test, since the template and the NativeAdView wrapping
    // take it over.
    main = new LinearLayout(activity);
  }

  /** Loads as MAX does: only through the native adapter interface. */
  private void loadNativeAd(String unitId) {
    ((MaxNativeAdAdapter) adapter).loadNativeAd(placement(unitId), activity, listener);
  }

  private MaxNativeAd load(String unitId) {
    // loadedAd verifies at once, so this helper only works when the load ends within loadNativeAd.
    loadNativeAd(unitId);
    return loadedAd();
  }

  /** The ad that MAX was handed when the load ended. */
  private MaxNativeAd loadedAd() {
    ArgumentCaptor<MaxNativeAd> loaded = ArgumentCaptor.forClass(MaxNativeAd.class);
    // Verified exactly once with a null second argument, so a second onNativeAdLoaded or a
    // non-null extra bundle fails the test.
    verify(listener).onNativeAdLoaded(loaded.capture(), isNull());
    return loaded.getValue();
  }

  /**
   * Returns the same view it adds, so one declaration both adds the view to the main view and
   * keeps a reference to it.
   */
  private <V extends View> V inMain(V view) {
    main.addView(view);
    return view;
  }

  @Test
  public void loadHandsMaxTheSdkAdsAssetsAndAFenreRiaMediaView() {
    MaxNativeAd ad = load("native-assets");

    // The expected assets come from a second SDK ad loaded on the same unit id, so the test
    // follows whatever the SDK gives for that id rather than fixed strings. A mock listener is set
    // before its loadAd.
    NativeAd sdkAd = new NativeAd("native-assets");
    sdkAd.setAdListener(mock(NativeAdListener.class));
    sdkAd.loadAd();
    assertEquals(sdkAd.getTitle(), ad.getTitle());
    // The SDK ad's tag is what MAX must show as the advertiser.
    assertEquals(sdkAd.getTag(), ad.getAdvertiser());
    assertEquals(sdkAd.getBody(), ad.getBody());
    assertEquals(sdkAd.getCallToAction(), ad.getCallToAction());
    assertTrue(ad.getMediaView() instanceof MediaView);
  }

  @Test
  public void loadThatEndsOffTheMainThreadAfterDestroyStillHandsMaxThatAdsAssets() throws InterruptedException {
    // The load is started on another thread and joined, so its callbacks run off the main thread.
    // onDestroy then comes before the main looper runs.
    Thread sdkThread = new Thread(() -> loadNativeAd("native-late"));
    sdkThread.start();
    sdkThread.join();
    adapter.onDestroy();

    // The loaded call is checked only after idle() empties the main-looper queue, so the test
    // passes whether the adapter reports at once or posts to the main thread. The onDestroy in
    // between must not stop that report.
    shadowOf(Looper.getMainLooper()).idle();

    // The title is built from the unit id, so "native-late" gives "Title of native-late".
    assertEquals("Title of native-late", loadedAd().getTitle());
  }

  @Test
  public void loadOnAnEmptyPlacementFailsWithTheSdksError() {
    loadNativeAd("");

    verify(listener).onNativeAdLoadFailed(emptyUnitIdError());
    // The failure must be the only call, with no loaded call after it.
    verifyNoMoreInteractions(listener);
  }

  @Test
  public void preparedViewSitsInANativeAdViewAndRegistersOnlyTheViewsWithAssetAndTemplateView() {
    MaxNativeAd ad = load("native-view");
    TextView title = inMain(new TextView(activity));
    // advertiserLeftOut sits in the main view but is not given to the template, and the icon view
    // is given with no icon asset behind it. The test expects neither of them to be registered for
    // clicks.
    TextView advertiserLeftOut = inMain(new TextView(activity));
    ImageView iconWithoutAsset = inMain(new ImageView(activity));
    Button callToAction = inMain(new Button(activity));
    MaxNativeAdView template = new MaxNativeAdView(activity, main, title, null, null, callToAction, iconWithoutAsset, null);

    ad.prepareViewForInteraction(template);

    // The adapter must put a NativeAdView in as the template's first child and move the main view
    // into it as its own first child.
    NativeAdView nativeAdView = (NativeAdView) template.getChildAt(0);
    assertSame(main, nativeAdView.getChildAt(0));
    // The impression is reported once when the view is prepared, with null extra info.
    verify(listener).onNativeAdDisplayed(null);
    advertiserLeftOut.performClick();
    iconWithoutAsset.performClick();
    // Neither the left-out view nor the view without an asset may report a click.
    verify(listener, never()).onNativeAdClicked();
    title.performClick();
    callToAction.performClick();
    // One click each from title and call to action gives exactly two.
    verify(listener, times(2)).onNativeAdClicked();
  }

  @Test
  public void destroyReleasesTheNativeAdInTheSdk() {
    MaxNativeAd ad = load("native-destroy");
    TextView title = inMain(new TextView(activity));
    ad.prepareViewForInteraction(new MaxNativeAdView(activity, main, title, null, null, null, null, null));

    // After onDestroy the SDK ad must no longer answer clicks on the registered title view.
    adapter.onDestroy();
    title.performClick();

    verify(listener, never()).onNativeAdClicked();
  }
}
