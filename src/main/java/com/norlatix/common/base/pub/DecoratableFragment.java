/*
 * Lets extra behaviour objects be attached to a fragment and fed its lifecycle events. Each
 * decorator is registered once under its runtime class and can later be looked up by that class.
 * Every lifecycle hook runs the parent step's logic first, then passes the same arguments to each
 * registered decorator. Attach, detach, activity-created and view-creation events reach only
 * decorators that are also FragmentDecorator instances; the other events reach all of them. Until
 * the first decorate call the registry is null, so every hook checks for null before it
 * dispatches.
 */
package com.norlatix.common.base.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlatix.common.base.AutoSaveAttacher;
import com.norlatix.common.base.FragmentDecorator;
import com.norlatix.common.base.LifecycleDecoratable;
import com.norlatix.common.base.LifecycleDecorator;

import java.util.concurrent.ConcurrentHashMap;

public class DecoratableFragment extends StepFragment implements LifecycleDecoratable {
    private static final String TAG = "DecoratableFragment";
    /**
     * Created on the first decorate call and never cleared, so decorators stay registered through
     * destroy and detach. Keys are exact runtime classes, not interfaces or superclasses.
     */
    private ConcurrentHashMap<Class<? extends LifecycleDecorator>, LifecycleDecorator> mDecorators;

    public DecoratableFragment() {
        super();
        AutoSaveAttacher.attachAutoSave(this);
    }

    @Override
    public void decorate(LifecycleDecorator decorator) {
        // A null decorator throws NullPointerException here, before anything is stored.
        Log.v(TAG, "DecoratableFragment.decorate, " + decorator.getClass() + ", " + getClass());
        if (mDecorators == null) {
            mDecorators = new ConcurrentHashMap<Class<? extends LifecycleDecorator>, LifecycleDecorator>();
        }
        // Two instances of one class clash and throw here. A subclass is keyed by its own class,
        // so it can sit beside an instance of its parent class.
        if (mDecorators.containsKey(decorator.getClass())) {
            throw new IllegalArgumentException("Only one decorator is valid for the same type!");
        } else {
            mDecorators.put(decorator.getClass(), decorator);
            // Runs only after the put succeeds, so a rejected duplicate is never told it was
            // decorated.
            decorator.onDecorated(this);
        }
    }

    /**
     * Looks up by exact class: asking for a parent type will not find a registered subclass
     * instance. The cast holds because the entry under key clazz was stored with that same runtime
     * class. Returns null when nothing has been registered.
     */
    @SuppressWarnings("unchecked")
    public <T extends FragmentDecorator> T findDecoratorByType(Class<T> clazz) {
        if (mDecorators != null) {
            return (T) mDecorators.get(clazz);
        } else {
            return null;
        }
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        // The super call comes first in every hook, so decorators see the fragment after its own
        // step has run.
        super.doActivityCreated(savedInstanceState);
        if (mDecorators != null) {
            // ConcurrentHashMap iterates in no set order, so decorators are not called in
            // registration order. A decorator added during dispatch may or may not be reached in
            // that pass.
            for (LifecycleDecorator decorator : mDecorators.values()) {
                // Decorators that are only LifecycleDecorator skip this event.
                if (decorator instanceof FragmentDecorator) {
                    ((FragmentDecorator) decorator).onActivityCreated(savedInstanceState);
                }
            }
        }
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                decorator.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void doAttach(Activity activity) {
        super.doAttach(activity);
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                if (decorator instanceof FragmentDecorator) {
                    ((FragmentDecorator) decorator).onAttach(activity);
                }
            }
        }
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                decorator.onCreate(savedInstanceState);
            }
        }
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                decorator.onDestroy();
            }
        }

    }

    @Override
    public void doDetach() {
        super.doDetach();
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                if (decorator instanceof FragmentDecorator) {
                    ((FragmentDecorator) decorator).onDetach();
                }
            }
        }
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view always comes from super; whatever the decorators' onCreateView calls
        // produce is not used.
        View createdView = super.doInflateView(inflater, container, savedInstanceState);
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                if (decorator instanceof FragmentDecorator) {
                    ((FragmentDecorator) decorator).onCreateView(inflater, container, savedInstanceState);
                }
            }
        }
        return createdView;
    }

    @Override
    public void doPause() {
        super.doPause();
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                decorator.onPause();
            }
        }
    }

    @Override
    public void doResume() {
        super.doResume();
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                decorator.onResume();
            }
        }
    }

    @Override
    public void doSaveInstanceState(Bundle outState) {
        super.doSaveInstanceState(outState);
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                decorator.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public void doStart() {
        super.doStart();
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                decorator.onStart();
            }
        }
    }

    @Override
    public void doStop() {
        super.doStop();
        if (mDecorators != null) {
            for (LifecycleDecorator decorator : mDecorators.values()) {
                decorator.onStop();
            }
        }
    }
}
