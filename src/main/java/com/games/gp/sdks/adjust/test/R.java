package com.games.gp.sdks.adjust.test;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int adJust_Pay = 2131820932;
        public static final int adJust_Reg = 2131820931;
        public static final int adJust_Token = 2131820930;

        private string() {
        }
    }
}
