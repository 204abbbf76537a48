// Stand-in for the FenreRia ad SDK, an ad service that cannot be had here: only what the
// FenreRia adapters, the example and the tests call. It shows no ad screens.
package com.fenreria.sdk.core;

public class AdError {
  /** The code of a load whose unit id is empty or missing. */
  public static final int INVALID_UNIT_ID = 1001;

  private final int errorCode;
  private final String errorMessage;

  public AdError(int errorCode, String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  /** The error of a load whose unit id is empty or missing. */
  public static AdError invalidUnitId() {
    return new AdError(INVALID_UNIT_ID, "unit id is empty");
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  public String toString() {
    return "AdError(" + errorCode + ", " + errorMessage + ")";
  }
}
