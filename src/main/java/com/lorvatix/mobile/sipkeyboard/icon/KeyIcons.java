/*
 * Turns a key identifier into a sized Drawable decoded from Base64 icon strings, cached by name,
 * size and mode. getKeyDrawable finds the key's index in keyNames, picks an encoded string and
 * width and height factors by screen density and TouchTimer.isTextLogo, then reads or fills
 * drawableCache under a cacheKey string. setKeyImage writes one logo string into every table slot
 * for "logo_image" in the chosen mode, copies it into IconData and LogoImageStore, and clears the
 * cache. All tables are static, shared state filled once in the static initializer.
 */
package com.lorvatix.mobile.sipkeyboard.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.lorvatix.mobile.sipedit.TouchTimer;
import com.lorvatix.mobile.sipkeyboard.DisplayMode;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.HashMap;

public final class KeyIcons {

    /**
     * Holds the index positions shared by every scale and icon array; lookups match with equals.
     */
    private static final String[] keyNames;

    // Factors applied to the key's width and height
    private static final double[] widthScaleA;

    private static final double[] heightScaleA;

    /**
     * The A factors go with the C, E and A tables chosen for a text logo; the B factors go with
     * the D, F and B tables.
     */
    private static final double[] widthScaleB;

    private static final double[] heightScaleB;

    // Base64-encoded icons, indexed like keyNames
    private static final String[] lightIconsA;

    private static final String[] darkIconsA;

    private static final String[] lightIconsB;

    private static final String[] darkIconsB;

    /**
     * C and D serve densities above 320 dpi, E and F below 240 dpi, A and B the range between and
     * any fallback.
     */
    private static final String[] lightIconsC;

    private static final String[] darkIconsC;

    private static final String[] lightIconsD;

    private static final String[] darkIconsD;

    private static final String[] lightIconsE;

    private static final String[] darkIconsE;

    private static final String[] lightIconsF;

    private static final String[] darkIconsF;

    /**
     * A null value is stored when decoding is skipped, but get returns null for it as for a
     * missing key, so such keys are decoded again on the next call.
     */
    private static final HashMap<String, Drawable> drawableCache;

    /**
     * Returns null when the identifier is not among the 15 names or no image results; otherwise
     * the drawable's bounds are set to the scaled size.
     */
    public static Drawable getKeyDrawable(Context context, String keyIdentifier,
                                          double keyWidth, double keyHeight, DisplayMode mode) {
        AppMethodBeat.x(48198);
        boolean isTextLogo = TouchTimer.isTextLogo(context);
        int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
        // For example 480 dpi is high, 160 dpi is low, and 240 or 320 dpi is neither, so it uses
        // the A and B tables.
        boolean highDensity = screenDensity > 320;
        boolean lowDensity = screenDensity < 240;
        String encodedIcon = null;
        double width = 0.0;
        double height = 0.0;

        // the icon tables hold 15 entries
        int i = 0;
        for (i = 0; i < 15; ++i) {
            if (keyNames[i].equals(keyIdentifier)) {
                break;
            }
        }
        // i reaches 15 only when the loop finished without a match.
        if (i == 15) {
            AppMethodBeat.B(48198);
            return null;
        }

        // In each bucket a text logo tries the first table with A factors; a null or empty entry,
        // or no text logo, falls to the second table with B factors.
        if (highDensity) {
            if (isTextLogo) {
                encodedIcon = mode == DisplayMode.LIGHT ? lightIconsC[i] : darkIconsC[i];
                width = keyWidth * widthScaleA[i];
                height = keyHeight * heightScaleA[i];
            }
            if (encodedIcon == null || encodedIcon.length() == 0 || !isTextLogo) {
                encodedIcon = mode == DisplayMode.LIGHT ? lightIconsD[i] : darkIconsD[i];
                width = keyWidth * widthScaleB[i];
                height = keyHeight * heightScaleB[i];
            }
        }

        if (lowDensity) {
            if (isTextLogo) {
                encodedIcon = mode == DisplayMode.LIGHT ? lightIconsE[i] : darkIconsE[i];
                width = keyWidth * widthScaleA[i];
                height = keyHeight * heightScaleA[i];
            }
            if (encodedIcon == null || encodedIcon.length() == 0 || !isTextLogo) {
                encodedIcon = mode == DisplayMode.LIGHT ? lightIconsF[i] : darkIconsF[i];
                width = keyWidth * widthScaleB[i];
                height = keyHeight * heightScaleB[i];
            }
        }

        // Runs for mid densities, and also when a high or low bucket still left a null or empty
        // string.
        if (encodedIcon == null || encodedIcon.length() == 0 || (!highDensity && !lowDensity)) {
            if (isTextLogo) {
                encodedIcon = mode == DisplayMode.LIGHT ? lightIconsA[i] : darkIconsA[i];
                width = keyWidth * widthScaleA[i];
                height = keyHeight * heightScaleA[i];
            }
            if (encodedIcon == null || encodedIcon.length() == 0 || !isTextLogo) {
                encodedIcon = mode == DisplayMode.LIGHT ? lightIconsB[i] : darkIconsB[i];
                width = keyWidth * widthScaleB[i];
                height = keyHeight * heightScaleB[i];
            }
        }

        // The key includes the scaled size, so one key at two sizes is decoded twice; keyWidth 100
        // with factor 0.5 gives width 50.0, formatted as 50.000000.
        Drawable drawable = drawableCache.get(cacheKey(keyIdentifier, width, height, mode));
        double targetHeight = height;
        double targetWidth = width;
        if (drawable == null) {
            byte[] data = Base64.decode(encodedIcon, Base64.DEFAULT);
            // A zero or negative target size leads to a cached null and a null return.
            if (data == null || data.length == 0 || (targetWidth <= 0 || targetHeight <= 0)) {
                drawable = null;
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);

                // A sample size of 1 decodes at full resolution; the size shown comes only from
                // setBounds.
                options.inSampleSize = 1;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                drawable = new BitmapDrawable(bitmap);
            }
            drawableCache.put(cacheKey(keyIdentifier, targetWidth, targetHeight, mode), drawable);
        }
        if (drawable == null) {
            AppMethodBeat.B(48198);
            return null;
        }
        // Cached drawables are shared, so this resets bounds on the same instance for every
        // caller; casting truncates, 50.7 becomes 50.
        drawable.setBounds(0, 0, (int)targetWidth, (int)targetHeight);
        AppMethodBeat.B(48198);
        return drawable;
    }

    private static String cacheKey(String keyIdentifier, double width, double height, DisplayMode mode) {
        AppMethodBeat.x(48205);
        // The mode ordinal keeps light and dark entries apart for the same name and size.
        String key = String.format("%s-%f-%f-%d", keyIdentifier, width, height, mode.ordinal());
        AppMethodBeat.B(48205);
        return key;
    }

    /**
     * Writes the logo into all six tables of one mode, so every density and text-logo branch
     * returns it.
     */
    public static void setKeyImage(String logo, DisplayMode mode) {
        AppMethodBeat.x(48157);
        int i = 0;
        for (i = 0; i < 15; ++i) {
            if (keyNames[i].equals("logo_image")) {
                break;
            }
        }

        if (mode == DisplayMode.LIGHT) {
            lightIconsF[i] = lightIconsE[i] = lightIconsD[i] = lightIconsC[i] =
                    lightIconsB[i] = lightIconsA[i] = logo;
            IconData.encodedIconA = logo;
            LogoImageStore.lightLogo = logo;
        } else {
            darkIconsF[i] = darkIconsE[i] = darkIconsD[i] = darkIconsC[i]
                    = darkIconsB[i] = darkIconsA[i] = logo;
            IconData.encodedIconB = logo;
            LogoImageStore.darkLogo = logo;
        }
        // Cached drawables were decoded from the old strings, so they are dropped to force
        // decoding of the new logo.
        drawableCache.clear();
        AppMethodBeat.B(48157);
    }

    static {
        // Cloned so writes through setKeyImage or lookups here never share the array with
        // IconData.KEY_NAMES.
        keyNames = IconData.KEY_NAMES.clone();
        widthScaleA = IconData.widthScales();
        heightScaleA = IconData.heightScales();
        widthScaleB = IconData.widthScales();
        heightScaleB = IconData.heightScales();
        // Each table gets its own call to IconData.icons, so setKeyImage can write a slot in one
        // table apart from the others.
        lightIconsA = IconData.icons(DisplayMode.LIGHT);
        lightIconsB = IconData.icons(DisplayMode.LIGHT);
        lightIconsC = IconData.icons(DisplayMode.LIGHT);
        lightIconsD = IconData.icons(DisplayMode.LIGHT);
        lightIconsE = IconData.icons(DisplayMode.LIGHT);
        lightIconsF = IconData.icons(DisplayMode.LIGHT);
        darkIconsA = IconData.icons(DisplayMode.DARK);
        darkIconsB = IconData.icons(DisplayMode.DARK);
        darkIconsC = IconData.icons(DisplayMode.DARK);
        darkIconsD = IconData.icons(DisplayMode.DARK);
        darkIconsE = IconData.icons(DisplayMode.DARK);
        darkIconsF = IconData.icons(DisplayMode.DARK);
        drawableCache = new HashMap<>();
    }
}
