package com.jalritro.mergeisland;

public final class R {

    public static final class style {
        public static final int BaseUnityTheme = 2131886080; // 0x7f120000
        public static final int UnityThemeSelector = 2131886081; // 0x7f120001
        public static final int UnityThemeSelector_Translucent = 2131886082; // 0x7f120002
    }

    public static final class string {
        public static final int app_name = 2131820544; // 0x7f110000
        public static final int game_view_content_description = 2131820545; // 0x7f110001
    }

    public static final class mipmap {
        public static final int app_icon = 2130903040; // 0x7f030000
        public static final int app_icon_round = 2130903041; // 0x7f030001
        public static final int icon = 2130903043; // 0x7f030003
        public static final int icon_round = 2130903044; // 0x7f030004
    }

    public static final class id {
        public static final int unitySurfaceView = 2131623936; // 0x7f0e0000
    }
}
