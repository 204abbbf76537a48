/*
 * Drives one rewarded ad through load and then show on the test adapter, and fixes the exact
 * callbacks the host listener hears: loaded, displayed, video completed and hidden, in that order,
 * and nothing else. No reward, video-started or click callback may appear.
 */
package com.fenreria.mediation.max;

import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

import org.junit.Test;
import org.mockito.InOrder;

public class RewardedShowTest extends AdapterTest {
  @Test
  public void loadThenShowIsLoadedDisplayedCompletedHiddenWithNoReward() {
    MaxRewardedAdapterListener listener = mock(MaxRewardedAdapterListener.class);

    adapter.loadRewardedAd(placement("rewarded-show"), activity, listener);
    adapter.showRewardedAd(placement("rewarded-show"), activity, listener);

    InOrder inOrder = inOrder(listener);
    inOrder.verify(listener).onRewardedAdLoaded();
    inOrder.verify(listener).onRewardedAdDisplayed();
    inOrder.verify(listener).onRewardedAdVideoCompleted();
    inOrder.verify(listener).onRewardedAdHidden();
    // Fails the test if onUserRewarded or any other callback was also made on this listener.
    verifyNoMoreInteractions(listener);
  }
}
