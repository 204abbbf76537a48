/*
 * Base class for the adapter tests. Before each test it builds an activity that Robolectric has
 * run through setup() and a new FenreRiaMediationAdapter. After each test it calls onDestroy on
 * that adapter. Its helpers give placement parameters for a unit id and Mockito matchers for MAX
 * errors, which the subclasses use inside their verify calls.
 */
package com.fenreria.mediation.max;

import static org.mockito.ArgumentMatchers.argThat;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;
import com.fenreria.sdk.core.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part in each test: one activity and one adapter, destroyed after the test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTest {
  protected Activity activity;
  protected FenreRiaMediationAdapter adapter;

  @Before
  public void createAdapter() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    adapter = new FenreRiaMediationAdapter(new AppLovinSdk());
  }

  @After
  public void destroyAdapter() {
    adapter.onDestroy();
  }

  protected static MaxAdapterResponseParameters placement(String unitId) {
    return new MaxAdapterResponseParameters(unitId, new Bundle());
  }

  /** Matches a MAX error with this code and message. */
  protected static MaxAdapterError error(int code, String message) {
    // argThat registers a matcher and returns null, so this must be called inside the verify(...)
    // argument. The message passed in must not be null, and an error whose message is null never
    // matches.
    return argThat(error -> error.getCode() == code && message.equals(error.getMessage()));
  }

  /** Matches the MAX error that carries the SDK's own error for a load on an empty unit id. */
  protected static MaxAdapterError emptyUnitIdError() {
    // Code and message are taken from the SDK's own AdError, so the match follows whatever the SDK
    // returns. The rewarded stub sends this same error when loadAd runs on an empty unit id.
    AdError sdkError = AdError.invalidUnitId();
    return error(sdkError.getErrorCode(), sdkError.getErrorMessage());
  }
}
