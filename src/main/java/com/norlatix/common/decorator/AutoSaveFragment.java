/*
 * Mirrors the activity decorator for the decorated fragment: fields marked AutoSave.AutoSavable
 * are written to the instance-state Bundle and read back by reflection. Both methods use the key
 * "AUTO_SAVE_FIELD_" plus the field name. The fields scanned are only those declared on the
 * fragment's runtime class. Restoring happens in onCreate, and only when a saved bundle exists.
 */
package com.norlatix.common.decorator;

import android.os.Bundle;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.FragmentBaseDecorator;

import java.io.Serializable;
import java.lang.reflect.Field;

public class AutoSaveFragment extends FragmentBaseDecorator {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(20864);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            for (Field field : fragment.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(AutoSave.AutoSavable.class)) {
                    field.setAccessible(true);
                    // A missing key returns null, which leaves the field at its current value.
                    Object value = savedInstanceState.get("AUTO_SAVE_FIELD_" + field.getName());
                    if (value != null) {
                        try {
                            // The stored value is assigned without a cast. For a primitive field,
                            // set unboxes the value. A value of the wrong type throws
                            // IllegalArgumentException, which is caught below, and the field is
                            // left unchanged.
                            field.set(fragment, value);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        AppMethodBeat.B(20864);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppMethodBeat.x(20889);
        super.onSaveInstanceState(outState);
        Object value;
        for (Field field : fragment.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(AutoSave.AutoSavable.class)) {
                field.setAccessible(true);
                String keyName = field.getName();
                value = null;
                try {
                    // A primitive value is boxed here, for example a boolean becomes a Boolean,
                    // which is then saved through putSerializable.
                    value = field.get(fragment);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                if (value != null) {
                    // Serializable takes precedence over Parcelable, and values of other types are
                    // dropped without notice.
                    if (Serializable.class.isInstance(value)) {
                        outState.putSerializable("AUTO_SAVE_FIELD_" + keyName, (Serializable) value);
                    } else if (Parcelable.class.isInstance(value)) {
                        outState.putParcelable("AUTO_SAVE_FIELD_" + keyName, (Parcelable) value);
                    }
                }
            }
        }
        AppMethodBeat.B(20889);
    }
}
