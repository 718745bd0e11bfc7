package com.norlatix.fingerprint.viewmodle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.Session;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds VerifyFingerPrintViewModel and FingerPayMethodModel; the session supplies their
 * constructor arguments.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private Session mSession;

    public ViewModelFactory(Session session) {
        mSession = session;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        AppMethodBeat.i(60974);
        try {
            // Matches either model or a supertype of it, which must have a public
            // (Context, String) constructor taking the session's context and user id.
            if (modelClass.isAssignableFrom(VerifyFingerPrintViewModel.class)
                    || modelClass.isAssignableFrom(FingerPayMethodModel.class)) {
                T t = modelClass
                        .getConstructor(Context.class, String.class)
                        .newInstance(mSession.getContext(), mSession.getUserId());
                AppMethodBeat.o(60974);
                return t;
            }
        }catch (IllegalAccessException | InvocationTargetException | InstantiationException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Any other class, or a failed reflective construction, returns null.
        AppMethodBeat.o(60974);
        return null;
    }
}
