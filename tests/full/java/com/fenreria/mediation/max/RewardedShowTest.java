/*
 * Plays a rewarded ad from load to hidden and checks the order of the MAX callbacks, then checks
 * that onDestroy releases a loaded ad. The stub's loadAd marks the ad ready and reports success at
 * once. Its show reports showed, completed and closed, all within the call. The six MAX calls
 * expected here must therefore come from those SDK events.
 */
package com.fenreria.mediation.max;

import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

import org.junit.Test;
import org.mockito.InOrder;

public class RewardedShowTest extends AdapterTest {
  private final MaxRewardedAdapterListener listener = mock(MaxRewardedAdapterListener.class);

  @Test
  public void loadThenShowRewardsTheUserAfterCompletionAndBeforeHidden() {
    adapter.loadRewardedAd(placement("rewarded-show"), activity, listener);
    adapter.showRewardedAd(placement("rewarded-show"), activity, listener);

    InOrder inOrder = inOrder(listener);
    inOrder.verify(listener).onRewardedAdLoaded();
    inOrder.verify(listener).onRewardedAdDisplayed();
    inOrder.verify(listener).onRewardedAdVideoStarted();
    inOrder.verify(listener).onRewardedAdVideoCompleted();
    // The user must be rewarded after the video completes and before the ad is hidden, with the
    // reward that getReward returns.
    inOrder.verify(listener).onUserRewarded(adapter.getReward());
    inOrder.verify(listener).onRewardedAdHidden();
    verifyNoMoreInteractions(listener);
  }

  @Test
  public void destroyReleasesTheRewardedAdInTheSdk() {
    // The stub's destroy drops the ad from its per-unit map and clears ready. Any later lookup of
    // this unit id then gets a new ad that was never loaded, hence the 5009 failure.
    adapter.loadRewardedAd(placement("rewarded-destroy"), activity, listener);
    adapter.onDestroy();
    adapter.showRewardedAd(placement("rewarded-destroy"), activity, listener);

    verify(listener).onRewardedAdDisplayFailed(error(5009, "not ready"));
  }
}
