package com.fenreria.mediation.max;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.fenreria.mediation.max";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.14.3.1";
}
