/*
 * Checks the adapter's initialize. The server bundle's "key" and "secret" go into the FenreRiaSdk
 * configuration, and the MAX completion listener hears of success only once the main looper runs.
 * An empty secret gives DOES_NOT_APPLY with its message and leaves the configuration object as it
 * was. A last test checks that the SDK version is read from the SDK and the adapter version from
 * this module's BuildConfig.
 */
package com.fenreria.mediation.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.applovin.mediation.adapter.MaxAdapter.InitializationStatus;
import com.applovin.mediation.adapter.MaxAdapter.OnCompletionListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.fenreria.sdk.core.FenreRiaSdk;
import com.fenreria.sdk.core.SdkConfiguration;

import org.junit.Test;

public class InitializeTest extends AdapterTest {
  /**
   * JUnit makes a new test instance for each test method, so every test gets a fresh mock with no
   * recorded calls.
   */
  private final OnCompletionListener listener = mock(OnCompletionListener.class);

  private void initialize(String key, String secret) {
    Bundle params = new Bundle();
    params.putString("key", key);
    params.putString("secret", secret);
    adapter.initialize(new MaxAdapterInitializationParameters(params), activity, listener);
  }

  @Test
  public void keyAndSecretInitializeTheSdkAndSuccessComesFromItsCallback() {
    initialize("the-key", "the-secret");

    assertEquals("the-key", FenreRiaSdk.getConfiguration().getAppKey());
    assertEquals("the-secret", FenreRiaSdk.getConfiguration().getAppSecret());
    // Nothing may be reported yet: Robolectric keeps main-looper tasks queued until idle() runs
    // them, so success must come from a posted callback, not from inside initialize.
    verifyNoInteractions(listener);
    shadowOf(Looper.getMainLooper()).idle();
    verify(listener).onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
  }

  @Test
  public void anEmptySecretDoesNotApplyAndLeavesTheSdkAlone() {
    // The configuration is kept from before the call so that assertSame can show no new
    // configuration was installed.
    SdkConfiguration before = FenreRiaSdk.getConfiguration();

    initialize("the-key", "");
    // The looper is run before verifying, so a failure that is posted rather than reported inline
    // is still seen.
    shadowOf(Looper.getMainLooper()).idle();

    verify(listener).onCompletion(InitializationStatus.DOES_NOT_APPLY, "invalid key and secret");
    // After DOES_NOT_APPLY there must be no later success or any other call.
    verifyNoMoreInteractions(listener);
    assertSame(before, FenreRiaSdk.getConfiguration());
  }

  @Test
  public void versionsAreTheSdksAndThisModules() {
    assertEquals(FenreRiaSdk.getVersion(), adapter.getSdkVersion());
    assertEquals(BuildConfig.VERSION_NAME, adapter.getAdapterVersion());
  }
}
