package com.dorvoro.mvp;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f080179;

        private drawable() {
        }
    }
}
