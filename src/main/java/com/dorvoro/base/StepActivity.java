/*
 * Keeps a stack of steps as fragments added to android.R.id.content. Pushing hides the current top
 * instead of removing it, so the fragment manager's list order is the stack order. Each pushed
 * step's arguments record its flag, the tag of the step awaiting its result, and the request code.
 * finishFragment uses these to remove the step, show the requester and call doFragmentResult;
 * jumpBack removes every fragment above the flagged step. When no step is there to take the
 * result, the activity finishes with it instead. Every transaction uses commitNow, so
 * getTopFragment sees each change at once.
 */
package com.dorvoro.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvoro.common.data.XmpSettings;

import java.util.List;
import java.util.UUID;

/**
 * Hosts a stack of {@link StepFragment}s in its content view. Started with the extras "fragment"
 * (class name), "payment_fragment_arguments" and "payment_fragment_flag", it shows that fragment
 * as its first step.
 */
public class StepActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    public String getTAG() {
        return TAG;
    }

    /**
     * doPreCreate runs before super.onCreate restores fragments, and handleCreate runs after it.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        doPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        handleCreate(savedInstanceState);
    }

    protected void doPreCreate(Bundle savedInstanceState) {
    }

    protected void handleCreate(Bundle savedInstanceState) {
        // On re-creation the fragment manager restores the stack itself, so pushing again would
        // duplicate the first step.
        if (savedInstanceState != null) {
            return;
        }
        String name = getIntent().getStringExtra(XmpSettings.KEY_FRAGMENT);
        if (name == null) {
            return;
        }
        try {
            // A class that is not a StepFragment throws ClassCastException; both failures become
            // IllegalArgumentException.
            Class<? extends StepFragment> cls = Class.forName(name).asSubclass(StepFragment.class);
            initFragment(cls, getIntent().getBundleExtra(XmpSettings.KEY_FRAGMENT_ARGUMENTS),
                    getIntent().getStringExtra(XmpSettings.KEY_FRAGMENT_FLAG));
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new IllegalArgumentException("not a step fragment: " + name, e);
        }
    }

    /** Shows the first step. */
    public void initFragment(Class<? extends StepFragment> fragment, Bundle args, String flag) {
        // A null result target and request code 0 make this the bottom step: finishing it finishes
        // the activity.
        pushFragment(fragment, args, flag, null, 0, null);
    }

    /** Shows a step as the first one; with clearStack every step shown before is dropped. */
    public void initStartFragment(Class<? extends StepFragment> fragment, Bundle args, boolean clearStack,
            String flag) {
        FragmentManager fm = getSupportFragmentManager();
        if (clearStack) {
            FragmentTransaction ft = fm.beginTransaction();
            // Removes every fragment, including any that is not a step.
            for (Fragment f : fm.getFragments()) {
                ft.remove(f);
            }
            // Committed at once so that the push below finds no stale top to hide.
            ft.commitNow();
        }
        initFragment(fragment, args, flag);
    }

    void pushFragment(Class<? extends StepFragment> cls, Bundle args, String flag, String resultTo,
            int requestCode, IAnimatorFactory animators) {
        StepFragment fragment;
        try {
            // The step class needs a no-argument constructor that can be called here; otherwise
            // the push fails.
            fragment = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("can not create " + cls.getName(), e);
        }
        // Copied so the extra keys written below do not go into the caller's bundle.
        Bundle arguments = args != null ? new Bundle(args) : new Bundle();
        arguments.putString(XmpSettings.KEY_FRAGMENT_FLAG, flag);
        arguments.putString(XmpSettings.KEY_FRAGMENT_RESULT_WHO, resultTo);
        arguments.putInt(XmpSettings.KEY_FRAGMENT_REQUEST_CODE, requestCode);
        fragment.setArguments(arguments);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (animators != null) {
            ft.setCustomAnimations(animators.getEnterResId(), animators.getExitResId(),
                    animators.getPopEnterResId(), animators.getPopExitResId());
        }
        // Hidden rather than removed, so the step keeps its state and can be shown again when a
        // result returns.
        Fragment top = getTopFragment();
        if (top != null) {
            ft.hide(top);
        }
        // This random tag is what a later step stores as its result target, through getTag.
        ft.add(android.R.id.content, fragment, "step:" + UUID.randomUUID());
        ft.commitNow();
    }

    /** The step on top, or null. */
    public StepFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Scans from the end: the last added step that is not being removed is the top; other
        // fragments are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof StepFragment && !fragments.get(i).isRemoving()) {
                return (StepFragment) fragments.get(i);
            }
        }
        return null;
    }

    void finishFragment(StepFragment fragment, int resultCode, Bundle data) {
        Bundle args = fragment.getArguments();
        String resultTo = args != null ? args.getString(XmpSettings.KEY_FRAGMENT_RESULT_WHO) : null;
        int requestCode = args != null ? args.getInt(XmpSettings.KEY_FRAGMENT_REQUEST_CODE) : 0;
        FragmentManager fm = getSupportFragmentManager();
        // Null also when no fragment carries that tag any more; then the result goes to the
        // activity's caller.
        StepFragment target = resultTo != null ? (StepFragment) fm.findFragmentByTag(resultTo) : null;
        if (target == null) {
            finishWithResult(resultCode, data);
            return;
        }
        // The target is shown in the same transaction, before its callback runs, so it is visible
        // when it handles the result.
        fm.beginTransaction().remove(fragment).show(target).commitNow();
        target.doFragmentResult(requestCode, resultCode, data);
    }

    void jumpBack(StepFragment from, String flag, int resultCode, Bundle data) {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        int index = -1;
        // Searches from the top, so the nearest step with the flag wins; a null flag matches
        // nothing and finishes the activity.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof StepFragment && flag != null && flag.equals(((StepFragment) f).getFlag())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            finishWithResult(resultCode, data);
            return;
        }
        StepFragment target = (StepFragment) fragments.get(index);
        // If the calling step carries the flag itself, nothing is removed and it simply gets
        // doJumpBackResult.
        if (target != from) {
            FragmentTransaction ft = fm.beginTransaction();
            // For stack A("pay"), B, C with finish("pay") from C, index is 0, so C and then B are
            // removed and A is shown.
            for (int i = fragments.size() - 1; i > index; i--) {
                ft.remove(fragments.get(i));
            }
            ft.show(target).commitNow();
        }
        target.doJumpBackResult(resultCode, data);
    }

    private void finishWithResult(int resultCode, Bundle data) {
        Intent intent = new Intent();
        // Without data the caller still gets an empty intent, carrying just the result code.
        if (data != null) {
            intent.putExtras(data);
        }
        setResult(resultCode, intent);
        finish();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        doActivityResult(requestCode, resultCode, data);
    }

    protected void doActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        // The top step decides what back does; by default it finishes with its current result, and
        // with no step the activity closes as cancelled.
        StepFragment top = getTopFragment();
        if (top != null) {
            top.doBackPressed();
        } else {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
