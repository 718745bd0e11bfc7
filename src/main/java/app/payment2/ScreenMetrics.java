package app.payment2;

import android.content.Context;

/**
 * The screen's size and density, read once from the display metrics by the scanner's entry page
 * and shared through these fields.
 */
public class ScreenMetrics {
    public static float density;
    public static int densityDpi;
    public static int widthPixels;
    public static int heightPixels;
    public static int widthDp;
    public static int heightDp;

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
