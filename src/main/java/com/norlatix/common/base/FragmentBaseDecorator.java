/*
 * Base decorator for fragments that keeps the decorated Fragment and, once attached, its host
 * Activity. Its lifecycle hooks are empty so subclasses override only what they need.
 */
package com.norlatix.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class FragmentBaseDecorator extends BaseDecorator implements FragmentDecorator {
    protected Activity activity;
    protected Fragment fragment;

    /**
     * Only a Fragment is accepted. Anything else throws IllegalArgumentException, so fragment is
     * non-null whenever this returns normally.
     */
    public void onDecorated(LifecycleDecoratable decoratee) {
        AppMethodBeat.x(7875);
        if (decoratee instanceof Fragment) {
            this.fragment = (Fragment) decoratee;
            AppMethodBeat.B(7875);
            return;
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("decoratable must be fragment");
        AppMethodBeat.B(7875);
        throw illegalArgumentException;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    /**
     * Within this class, only this method sets activity. It stays null until onAttach is called,
     * even after onDecorated has run.
     */
    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void onDetach() {
    }
}
