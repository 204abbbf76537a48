// Stand-in for AppLovin MAX, the host ad service, which cannot be had here: only what the
// FenreRia adapters, the example and the tests call.
package com.applovin.mediation.adapter;

public class MaxAdapterError {
  public static final MaxAdapterError INVALID_LOAD_STATE = new MaxAdapterError(5200, "Invalid load state");
  public static final MaxAdapterError INVALID_CONFIGURATION = new MaxAdapterError(5202, "Invalid configuration");

  private final int code;
  private final String message;

  public MaxAdapterError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "MaxAdapterError(" + code + ", " + message + ")";
  }
}
