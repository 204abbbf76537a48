/*
 * Checks that only one rewarded ad can be loaded at a time across all adapter instances. While the
 * first adapter holds the slot, a load on a second adapter and a second load on the first adapter
 * both fail with code -1. Once the holder is destroyed, the second adapter can load.
 */
package com.fenreria.mediation.max;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.sdk.AppLovinSdk;

import org.junit.After;
import org.junit.Test;

public class RewardedSlotTest extends AdapterTest {
  private final FenreRiaMediationAdapter other = new FenreRiaMediationAdapter(new AppLovinSdk());

  @After
  public void destroyOther() {
    // At the end of the test, other holds the slot from its last load. Destroying it here frees
    // the slot, since the slot is shared across adapters and would otherwise carry into later
    // tests.
    other.onDestroy();
  }

  @Test
  public void oneRewardedAdAtATimeAcrossAdaptersUntilTheHolderIsDestroyed() {
    MaxRewardedAdapterListener holder = mock(MaxRewardedAdapterListener.class);
    MaxRewardedAdapterListener blocked = mock(MaxRewardedAdapterListener.class);
    MaxRewardedAdapterListener after = mock(MaxRewardedAdapterListener.class);

    adapter.loadRewardedAd(placement("slot-holder"), activity, holder);
    other.loadRewardedAd(placement("slot-other"), activity, blocked);
    adapter.loadRewardedAd(placement("slot-second"), activity, blocked);

    verify(holder).onRewardedAdLoaded();
    // times(2) counts both refusals, because blocked was the listener for both the second
    // adapter's load and the first adapter's second load.
    verify(blocked, times(2)).onRewardedAdLoadFailed(error(-1, "Only one ad can be created at a time."));
    verifyNoMoreInteractions(blocked);

    adapter.onDestroy();
    other.loadRewardedAd(placement("slot-other"), activity, after);
    verify(after).onRewardedAdLoaded();
  }
}
