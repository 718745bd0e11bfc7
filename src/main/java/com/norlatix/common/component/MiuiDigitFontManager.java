/*
 * Caches one Typeface per digit-type number in a static map, creating each from its DigitType's
 * family name on first request. The enum maps numbers to family names and falls back to MITYPE for
 * any number it does not know.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * The system's digit typefaces by {@link DigitType}: MIUI ships them as font families; elsewhere
 * the default typeface stands in.
 */
public class MiuiDigitFontManager {
    private static final SparseArray<Typeface> sTypefaces = new SparseArray<>();

    /**
     * Synchronized because the cache is shared static state. An unknown type such as 7 resolves to
     * the "mitype" family and is then cached under key 7.
     */
    public static synchronized Typeface getTypeface(Context context, int type) {
        Typeface typeface = sTypefaces.get(type);
        if (typeface == null) {
            typeface = Typeface.create(DigitType.fromInt(type).family, Typeface.NORMAL);
            sTypefaces.put(type, typeface);
        }
        return typeface;
    }

    public enum DigitType {
        MITYPE(0, "mitype"),
        LANTING_LIGHT(1, "lanting-light"),
        FARRINGTON(2, "farrington");

        private final int value;
        private final String family;

        DigitType(int value, String family) {
            this.value = value;
            this.family = family;
        }

        public int toInt() {
            return value;
        }

        static DigitType fromInt(int value) {
            for (DigitType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return MITYPE;
        }
    }
}
