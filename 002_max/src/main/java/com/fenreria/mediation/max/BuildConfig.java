package com.fenreria.mediation.max;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.fenreria.mediation.max";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.10.4.0";
}
