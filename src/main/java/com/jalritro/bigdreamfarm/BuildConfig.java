package com.jalritro.bigdreamfarm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.dogblast.candycasualgames";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "gpCommon";
    public static final int VERSION_CODE = 28;
    public static final String VERSION_NAME = "2.5.5";
    // Field from product flavor: common
    public static final String FLAVOR_games = "common";
    // Field from product flavor: gp
    public static final String FLAVOR_plat = "gp";
}
