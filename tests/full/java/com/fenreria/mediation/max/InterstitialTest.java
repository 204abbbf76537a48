/*
 * Checks interstitials. A load then a show on the same unit id must report loaded, displayed and
 * hidden in that order and nothing else. A show with nothing loaded, or after onDestroy, fails
 * with code 5009 and "not ready". A load on an empty unit id fails with the SDK's error.
 */
package com.fenreria.mediation.max;

import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;

import org.junit.Test;
import org.mockito.InOrder;

public class InterstitialTest extends AdapterTest {
  private final MaxInterstitialAdapterListener listener = mock(MaxInterstitialAdapterListener.class);

  @Test
  public void loadThenShowIsDisplayedThenHidden() {
    adapter.loadInterstitialAd(placement("interstitial-show"), activity, listener);
    // The same unit id is given again, and the show is expected to find the ad that the load
    // loaded for it.
    adapter.showInterstitialAd(placement("interstitial-show"), activity, listener);

    // InOrder checks only the order of these three calls; verifyNoMoreInteractions then rules out
    // clicks, failures or repeated calls.
    InOrder inOrder = inOrder(listener);
    inOrder.verify(listener).onInterstitialAdLoaded();
    inOrder.verify(listener).onInterstitialAdDisplayed();
    inOrder.verify(listener).onInterstitialAdHidden();
    verifyNoMoreInteractions(listener);
  }

  @Test
  public void showWithNothingLoadedFailsNotReady() {
    adapter.showInterstitialAd(placement("interstitial-unloaded"), activity, listener);

    verify(listener).onInterstitialAdDisplayFailed(error(5009, "not ready"));
    verifyNoMoreInteractions(listener);
  }

  @Test
  public void loadOnAnEmptyPlacementFailsWithTheSdksError() {
    adapter.loadInterstitialAd(placement(""), activity, listener);

    verify(listener).onInterstitialAdLoadFailed(emptyUnitIdError());
    verifyNoMoreInteractions(listener);
  }

  @Test
  public void destroyReleasesTheInterstitialInTheSdk() {
    adapter.loadInterstitialAd(placement("interstitial-destroy"), activity, listener);
    // onDestroy between load and show must release the loaded ad, so the show finds nothing ready.
    adapter.onDestroy();
    adapter.showInterstitialAd(placement("interstitial-destroy"), activity, listener);

    verify(listener).onInterstitialAdDisplayFailed(error(5009, "not ready"));
  }
}
