/*
 * Resolves theme attributes of a Context into a resource id, a Drawable or an int, following
 * references. Each lookup borrows a scratch TypedValue from getTypedValue and reads its fields
 * right away. The same object is therefore reused across calls on one thread instead of a new one
 * being allocated each time.
 */
package app.theme;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ThemeAttributes {
    private static final TypedValue sharedTypedValue;
    /**
     * Holds one TypedValue per non-main thread, created on that thread's first lookup.
     */
    private static final ThreadLocal<TypedValue> threadLocalValue;

    static {
        AppMethodBeat.i(56500);
        sharedTypedValue = new TypedValue();
        threadLocalValue = new ThreadLocal<>();
        AppMethodBeat.o(56500);
    }

    // The main thread shares one TypedValue; other threads each get their own.
    private static TypedValue getTypedValue(Context context) {
        TypedValue typedValue;
        AppMethodBeat.i(56438);
        // Calls on the main thread run one after another, so they can all reuse sharedTypedValue.
        // Any other thread gets its own TypedValue, so it never writes into the shared one.
        if (context.getMainLooper().getThread() == Thread.currentThread()) {
            typedValue = sharedTypedValue;
        } else {
            typedValue = threadLocalValue.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocalValue.set(typedValue);
            }
        }
        AppMethodBeat.o(56438);
        return typedValue;
    }

    public static int resolveAttrResourceId(Context context, int attr) {
        AppMethodBeat.i(56449);
        TypedValue typedValue = getTypedValue(context);
        // -1 marks an attribute that does not resolve. A resolved one returns
        // typedValue.resourceId as is, including 0.
        int resourceId = -1;
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            resourceId = typedValue.resourceId;
        }
        AppMethodBeat.o(56449);
        return resourceId;
    }

    public static Drawable resolveAttrDrawable(Context context, int attr) {
        ColorDrawable colorDrawable;
        AppMethodBeat.i(56459);
        TypedValue typedValue = getTypedValue(context);
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            AppMethodBeat.o(56459);
            return null;
        } else if (typedValue.resourceId > 0) {
            Drawable drawable = context.getResources().getDrawable(typedValue.resourceId);
            AppMethodBeat.o(56459);
            return drawable;
        } else {
            int type = typedValue.type;
            if (type < 28 || type > 31) {
                colorDrawable = null;
            } else {
                colorDrawable = new ColorDrawable(typedValue.data);
            }
            AppMethodBeat.o(56459);
            return colorDrawable;
        }
    }

    public static int resolveAttrIntOrDefault(Context context, int attr, int defaultValue) {
        AppMethodBeat.i(56497);
        TypedValue typedValue = getTypedValue(context);
        // Only a resolved value of type 16 replaces defaultValue. With defaultValue 8, an
        // unresolved attribute or any other type returns 8.
        if (context.getTheme().resolveAttribute(attr, typedValue, true) && typedValue.type == 16) {
            defaultValue = typedValue.data;
        }
        AppMethodBeat.o(56497);
        return defaultValue;
    }
}
