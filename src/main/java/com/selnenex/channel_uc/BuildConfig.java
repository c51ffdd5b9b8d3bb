package com.selnenex.channel_uc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.selnenex.channel_uc";
  public static final String BUILD_TYPE = "release";
  public static final String GameId = "3116033";
  public static final String AppAdsId = "YOUR_AD_APP_ID";
}
