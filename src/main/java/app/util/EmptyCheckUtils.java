/*
 * Null-safe emptiness checks for character sequences, collections and maps. Each "Empty" check
 * counts null as empty, and each "NotEmpty" check negates it, so a null argument gives false
 * there.
 */
package app.util;

import java.util.Collection;
import java.util.Map;

public final class EmptyCheckUtils {

    public static boolean isCharSequenceEmpty(CharSequence charSequence) {
        // Length is taken from toString(), so the sequence's own toString decides the result.
        return charSequence == null || charSequence.toString().length() == 0;
    }

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isCharSequenceNotEmpty(CharSequence charSequence) {
        return !isCharSequenceEmpty(charSequence);
    }

    public static boolean isCollectionNotEmpty(Collection collection) {
        return !isCollectionEmpty(collection);
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isMapNotEmpty(Map map) {
        return !isMapEmpty(map);
    }
}
