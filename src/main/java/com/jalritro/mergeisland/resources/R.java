package com.jalritro.mergeisland.resources;

/**
 * Wrapper class for application's resources.
 */
public final class R {
    private R() {}

    /**
     * Wrapper class for application's mipmap resources.
     */
    public static final class mipmap {
        private mipmap() {}
        public static final int icon = 2130903043;
        public static final int icon_round = 2130903044;
    }
}
