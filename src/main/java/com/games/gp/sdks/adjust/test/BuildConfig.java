package com.games.gp.sdks.adjust.test;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.games.gp.sdks.adjust.test";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String FLAVOR = "gp";
}
