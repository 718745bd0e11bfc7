/*
 * Saves and restores fields marked AutoSave.AutoSavable by reflection, walking from the target's
 * runtime class up through each superclass short of Object. Both passes build the same key from
 * the prefix, the declaring class name and the field name, so values line up only when save and
 * restore see the same class hierarchy.
 */
package app.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.norlatix.common.decorator.AutoSave;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Keeps the fields marked {@link AutoSave.AutoSavable} of a screen or presenter, and of its
 * superclasses, across recreation. Only Serializable and Parcelable values are kept.
 */
public class StateSaver {
    private static final String TAG = "StateSaver";
    private static final String KEY_PREFIX = "STATE_SAVER_";

    public static void save(Object target, Bundle outState) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (!field.isAnnotationPresent(AutoSave.AutoSavable.class)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(target);
                    // The declaring class keeps same-named fields of a subclass and its superclass
                    // apart, as in "STATE_SAVER_Child.count" and "STATE_SAVER_Base.count".
                    String key = KEY_PREFIX + cls.getName() + "." + field.getName();
                    // A value that is both Serializable and Parcelable goes in as Serializable;
                    // nulls and other values are not written, so their key stays absent.
                    if (value instanceof Serializable) {
                        outState.putSerializable(key, (Serializable) value);
                    } else if (value instanceof Parcelable) {
                        outState.putParcelable(key, (Parcelable) value);
                    }
                } catch (IllegalAccessException e) {
                    Log.w(TAG, "save " + field.getName() + " failed", e);
                }
            }
        }
    }

    public static void restore(Object target, Bundle savedState) {
        if (savedState == null) {
            return;
        }
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (!field.isAnnotationPresent(AutoSave.AutoSavable.class)) {
                    continue;
                }
                Object value = savedState.get(KEY_PREFIX + cls.getName() + "." + field.getName());
                // A missing key leaves the field with whatever value the object already holds.
                if (value == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // Boxed values fill primitive fields by unboxing; a stored type that does not
                    // fit the field throws IllegalArgumentException, which is only logged.
                    field.set(target, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    Log.w(TAG, "restore " + field.getName() + " failed", e);
                }
            }
        }
    }
}
