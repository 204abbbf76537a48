/*
 * Checks banners loaded through loadAdViewAd. A BANNER load hands MAX a FenreRia AdView with auto
 * refresh off. That view reports its impression only once it is attached, and it reports clicks.
 * An empty unit id fails with the SDK's error, any other format fails with INVALID_CONFIGURATION,
 * and onDestroy stops clicks on a loaded banner.
 */
package com.fenreria.mediation.max;

import static org.junit.Assert.assertFalse;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import android.view.View;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.fenreria.sdk.ads.AdView;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class BannerTest extends AdapterTest {
  private final MaxAdViewAdapterListener listener = mock(MaxAdViewAdapterListener.class);

  private AdView loadBanner(String unitId) {
    adapter.loadAdViewAd(placement(unitId), MaxAdFormat.BANNER, activity, listener);
    // The cast fails the test with ClassCastException unless the loaded view is a FenreRia AdView.
    ArgumentCaptor<View> loaded = ArgumentCaptor.forClass(View.class);
    verify(listener).onAdViewAdLoaded(loaded.capture());
    return (AdView) loaded.getValue();
  }

  @Test
  public void bannerIsAFenreRiaAdViewWithoutAutoRefreshThatReportsItsImpressionAndClicks() {
    AdView adView = loadBanner("banner-show");

    assertFalse(adView.isAutoRefresh());
    // Loading alone must not count as an impression.
    verify(listener, never()).onAdViewAdDisplayed();
    // setContentView attaches the banner to the Robolectric activity's window, and that must
    // trigger onAdViewAdDisplayed.
    activity.setContentView(adView);
    verify(listener).onAdViewAdDisplayed();
    adView.performClick();
    verify(listener).onAdViewAdClicked();
  }

  @Test
  public void loadOnAnEmptyPlacementFailsWithTheSdksError() {
    adapter.loadAdViewAd(placement(""), MaxAdFormat.BANNER, activity, listener);

    verify(listener).onAdViewAdLoadFailed(emptyUnitIdError());
    verifyNoMoreInteractions(listener);
  }

  @Test
  public void anyOtherFormatFailsTheLoadAndLoadsNothing() {
    // A NATIVE format sent to the ad-view load is a configuration error.
    adapter.loadAdViewAd(placement("banner-native"), MaxAdFormat.NATIVE, activity, listener);

    verify(listener).onAdViewAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION);
    // No other call may follow, so no ad is loaded or reported for that format.
    verifyNoMoreInteractions(listener);
  }

  @Test
  public void destroyReleasesTheBannerInTheSdk() {
    AdView adView = loadBanner("banner-destroy");

    adapter.onDestroy();
    // A click after onDestroy must not reach the listener, because the SDK banner has been
    // released.
    adView.performClick();

    verify(listener, never()).onAdViewAdClicked();
  }
}
