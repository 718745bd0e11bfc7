/*
 * Saves and restores the decorated activity's fields that carry AutoSave.AutoSavable, using the
 * instance-state Bundle. It finds those fields by reflection over the declared fields of the
 * activity's runtime class. onSaveInstanceState writes each non-null marked field under the key
 * "AUTO_SAVE_FIELD_" plus the field name. onCreate reads the same keys back, but only when a saved
 * bundle is passed in. Both methods must build the key the same way, or restored values are
 * silently missed.
 */
package com.norlatix.common.decorator;

import android.os.Bundle;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.ActivityBaseDecorator;

import java.io.Serializable;
import java.lang.reflect.Field;

public class AutoSaveActivity extends ActivityBaseDecorator {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(20802);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // getDeclaredFields returns only fields declared on the runtime class itself, so
            // marked fields inherited from a base activity are neither saved nor restored.
            for (Field field : activity.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(AutoSave.AutoSavable.class)) {
                    field.setAccessible(true);
                    // A key that was never saved yields null, so the field keeps whatever value
                    // the activity already gave it.
                    Object value = savedInstanceState.get("AUTO_SAVE_FIELD_" + field.getName());
                    if (value != null) {
                        try {
                            // The stored value must be an instance of the field's declared type,
                            // or cast throws; a primitive field takes its boxed value, which set unboxes.
                            field.set(activity, field.getType().isPrimitive() ? value : field.getType().cast(value));
                        } catch (IllegalAccessException e) {
                            // Each failure is only printed, and the loop goes on to the next
                            // field, so one bad field does not stop the others from being
                            // restored.
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        AppMethodBeat.B(20802);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppMethodBeat.x(20831);
        super.onSaveInstanceState(outState);

        Object value;
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(AutoSave.AutoSavable.class)) {
                field.setAccessible(true);
                String keyName = field.getName();
                value = null;
                try {
                    // A primitive field comes back boxed, for example an int as an Integer, which
                    // is Serializable and so is stored by putSerializable below.
                    value = field.get(activity);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                if (value != null) {
                    // Serializable is checked first, so a value that is both Serializable and
                    // Parcelable is stored as Serializable; a value that is neither is not saved.
                    if (Serializable.class.isInstance(value)) {
                        outState.putSerializable("AUTO_SAVE_FIELD_" + keyName, (Serializable) value);
                    } else if (Parcelable.class.isInstance(value)) {
                        outState.putParcelable("AUTO_SAVE_FIELD_" + keyName, (Parcelable) value);
                    }
                }
            }
        }
        AppMethodBeat.B(20831);
    }
}
