/*
 * Identity-based helpers for collections of WeakReference. findReference scans for a reference
 * whose referent is the given object, and addIfAbsent wraps and adds an element only when that
 * scan finds nothing.
 */
package app.support;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.Collection;

public class WeakReferences {

    public static <T>  boolean addIfAbsent(Collection<WeakReference<T>> references, T elem) {
        AppMethodBeat.x(37264);
        boolean returnValue = findReference(references, elem) == null && references.add(new WeakReference<>(elem));
        AppMethodBeat.B(37264);
        return returnValue;
    }

    /**
     * Finds the reference that holds {@code elem}. The referents are compared by identity, equals() is never called.
     */
    public static <T> WeakReference<T> findReference(Collection<WeakReference<T>> references, T elem) {
        AppMethodBeat.x(37287);
        if (references == null || elem == null) {
            AppMethodBeat.B(37287);
            return null;
        }

        for (WeakReference<T> ref : references) {
            // A cleared reference returns null from get() and cannot match, since elem is known to
            // be non-null here.
            if (ref.get() == elem) {
                AppMethodBeat.B(37287);
                return ref;
            }
        }

        AppMethodBeat.B(37287);
        return null;
    }

}
