/*
 * Reports whether a collection is null or has no elements, so callers need no separate null check.
 */
package com.xiaomi.push;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Collection;

public class CollectionUtils {

    public static <T> boolean isEmpty(Collection<T> collection) {
        AppMethodBeat.x(9681);
        boolean empty = collection == null || collection.isEmpty();
        AppMethodBeat.B(9681);
        return empty;
    }
}
