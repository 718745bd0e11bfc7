/*
 * Integer codes for detail-page menu actions and share targets, plus per-page arrays naming which
 * menu actions each page shows.
 */
package com.xiaomi.mirec;

public class MenuContract {
    /**
     * Menus follow array order, not code order: FAVOURITE is 0x31 yet comes after FONT (0x32)
     * here.
     */
    public static int[] sNewsMenus = new int[]{Menu.LIKE, Menu.FONT, Menu.FAVOURITE, Menu.REPORT};
    public static int[] sVideoMenus = new int[]{Menu.LIKE, Menu.FAVOURITE, Menu.DISLIKE, Menu.REPORT};
    public static int[] sAtlasMenus = new int[]{Menu.FAVOURITE, Menu.SAVE, Menu.REPORT};

    public interface Menu {
        int LIKE = 0x30;
        int FONT = 0x32;
        int FAVOURITE = 0x31;
        int DISLIKE = 0x33;
        int REPORT = 0x34;
        int SAVE = 0x35;
    }

    public interface Share {
        int QQ = 0x50;
        int WECHAT = 0x51;
        int MOMENTS = 0x52;
        int COPY = 0x53;
    }

    public enum Page {
        NEWS,
        ATLAS,
        VIDEO,
    }
}
