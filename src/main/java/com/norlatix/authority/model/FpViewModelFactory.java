/*
 * Builds view models by reflection, passing the application context and user id given at
 * construction to a public (Context, String) constructor of the requested class.
 */
package com.norlatix.authority.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.Constructor;

public class FpViewModelFactory implements ViewModelProvider.Factory {
    private Context mContext;
    private String mUserId;

    public FpViewModelFactory(Context context, String userId) {
        AppMethodBeat.x(88069);
        mContext = context.getApplicationContext();
        mUserId = userId;
        AppMethodBeat.B(88069);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        AppMethodBeat.x(88079);
        T model;
        try {
            // If the class has no public (Context, String) constructor or instantiation throws,
            // the exception is printed and null is returned instead of a model.
            Constructor<T> constructor = modelClass.getConstructor(Context.class, String.class);
            model = constructor.newInstance(mContext, mUserId);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.B(88079);
            return null;
        }
        AppMethodBeat.B(88079);
        return model;
    }
}
