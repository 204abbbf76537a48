/*
 * Rewarded cases shared by every module. A show with nothing loaded must fail with code 5009 and
 * "not ready". A load on an empty unit id must fail with the SDK's own error. Each case allows no
 * other listener call.
 */
package com.fenreria.mediation.max;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

import org.junit.Test;

/** What every module's rewarded ad does; the whole show is in RewardedShowTest. */
public class RewardedTest extends AdapterTest {
  private final MaxRewardedAdapterListener listener = mock(MaxRewardedAdapterListener.class);

  @Test
  public void showWithNothingLoadedFailsNotReady() {
    // "rewarded-unloaded" is never loaded, so the SDK ad for it is not ready when shown.
    adapter.showRewardedAd(placement("rewarded-unloaded"), activity, listener);

    verify(listener).onRewardedAdDisplayFailed(error(5009, "not ready"));
    // The display failure must be the only call: no displayed or hidden call may follow it.
    verifyNoMoreInteractions(listener);
  }

  @Test
  public void loadOnAnEmptyPlacementFailsWithTheSdksError() {
    adapter.loadRewardedAd(placement(""), activity, listener);

    verify(listener).onRewardedAdLoadFailed(emptyUnitIdError());
    verifyNoMoreInteractions(listener);
  }
}
