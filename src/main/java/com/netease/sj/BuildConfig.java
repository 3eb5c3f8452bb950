package com.netease.sj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.netease.sj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mainlandOfficial";
  public static final int VERSION_CODE = 785;
  public static final String VERSION_NAME = "3.9.0.0331";
  // Field from product flavor: mainland
  public static final String FLAVOR_region = "mainland";
  // Field from product flavor: official
  public static final String FLAVOR_channel = "official";
  public static final String CHANNEL = "official";
  public static final String APPLICATION_NAME = "SHENJING";
}
