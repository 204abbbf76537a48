/*
 * Checks that each show passes the activity it was given, rather than the one from load, to the
 * FenreRia SDK before the ad reports itself displayed. Each displayed callback reads the SDK's
 * current activity at that moment. The asserts then compare that activity by identity with the
 * show activity.
 */
package com.fenreria.mediation.max;

import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import android.app.Activity;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.fenreria.sdk.interstitial.InterstitialAd;
import com.fenreria.sdk.rewardedvideo.RewardedVideoAd;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShowActivityTest extends AdapterTest {
  @Test
  public void showHandsItsActivityToTheSdkBeforeTheAdShows() {
    // This activity is separate from the one used for load, so assertSame can tell which of the
    // two was passed on.
    Activity showActivity = Robolectric.buildActivity(Activity.class).setup().get();
    // Slot 0 keeps what the rewarded display saw and slot 1 what the interstitial display saw. An
    // array is used because the lambdas cannot assign to a local variable.
    Activity[] sdkActivityAtDisplay = new Activity[2];
    MaxRewardedAdapterListener rewarded = mock(MaxRewardedAdapterListener.class);
    MaxInterstitialAdapterListener interstitial = mock(MaxInterstitialAdapterListener.class);
    doAnswer(call -> sdkActivityAtDisplay[0] = RewardedVideoAd.getActivity()).when(rewarded).onRewardedAdDisplayed();
    doAnswer(call -> sdkActivityAtDisplay[1] = InterstitialAd.getActivity()).when(interstitial).onInterstitialAdDisplayed();

    adapter.loadRewardedAd(placement("activity-rewarded"), activity, rewarded);
    adapter.showRewardedAd(placement("activity-rewarded"), showActivity, rewarded);
    adapter.loadInterstitialAd(placement("activity-interstitial"), activity, interstitial);
    adapter.showInterstitialAd(placement("activity-interstitial"), showActivity, interstitial);

    assertSame(showActivity, sdkActivityAtDisplay[0]);
    assertSame(showActivity, sdkActivityAtDisplay[1]);
  }
}
