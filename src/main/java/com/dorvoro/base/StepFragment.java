package com.dorvoro.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorvoro.common.data.XmpSettings;

/**
 * One step of a flow inside a {@link StepActivity}. A step starts the next one for a result
 * (startFragmentForResult), sets its result and finishes; the step that started it then gets
 * doFragmentResult. The first step of an activity hands its result to the activity's caller.
 * finish(flag, ...) goes back to the step started with that flag, which gets doJumpBackResult.
 */
public class StepFragment extends Fragment {
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    public static final int RESULT_FIRST_USER = Activity.RESULT_FIRST_USER;

    protected String TAG = getClass().getSimpleName();

    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;
    private IAnimatorFactory mAnimatorFactory = new SlideAnimatorFactory();

    /** Transitions without animation. */
    public static class NoneAnimatorFactory implements IAnimatorFactory {
        @Override
        public int getEnterResId() {
            return 0;
        }

        @Override
        public int getExitResId() {
            return 0;
        }

        @Override
        public int getPopEnterResId() {
            return 0;
        }

        @Override
        public int getPopExitResId() {
            return 0;
        }

        @Override
        public Animator create(Activity activity, int transit, boolean enter, int nextAnim) {
            return null;
        }
    }

    public IAnimatorFactory getAnimatorFactory() {
        return mAnimatorFactory;
    }

    public void setAnimatorFactory(IAnimatorFactory factory) {
        mAnimatorFactory = factory != null ? factory : new NoneAnimatorFactory();
    }

    /** The flag this step was started with, or null. */
    public String getFlag() {
        Bundle args = getArguments();
        return args != null ? args.getString(XmpSettings.KEY_FRAGMENT_FLAG) : null;
    }

    // ---- lifecycle, forwarded to the do* hooks ----

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        doAttach(requireActivity());
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mResultCode = savedInstanceState.getInt(XmpSettings.KEY_FRAGMENT_RESULT, RESULT_CANCELED);
            mResultData = savedInstanceState.getBundle(XmpSettings.KEY_JUMP_BACK_RESULT);
        }
        doCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = doInflateView(inflater, container, savedInstanceState);
        // A step without a layout of its own (a pass-free pay) still gets a view, so that
        // doViewCreate starts its presenter.
        return view != null ? view : new View(inflater.getContext());
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doViewCreate(view, savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        doStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        doResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        doPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        doStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        doDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        doDestroy();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(XmpSettings.KEY_FRAGMENT_RESULT, mResultCode);
        outState.putBundle(XmpSettings.KEY_JUMP_BACK_RESULT, mResultData);
        doSaveInstanceState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        doActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return doOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Animator animator = mAnimatorFactory.create(getActivity(), transit, enter, nextAnim);
        if (animator != null && enter) {
            final boolean back = nextAnim == mAnimatorFactory.getPopEnterResId();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (back) {
                        onBackAnimationEnd();
                    } else {
                        onEnterAnimationEnd();
                    }
                }
            });
        }
        return animator;
    }

    protected void doAttach(Activity activity) {
    }

    protected void doCreate(Bundle savedInstanceState) {
    }

    protected View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void doViewCreate(View view, Bundle savedInstanceState) {
    }

    protected void doStart() {
    }

    protected void doResume() {
    }

    protected void doPause() {
    }

    protected void doStop() {
    }

    protected void doDestroyView() {
    }

    protected void doDestroy() {
    }

    protected void doSaveInstanceState(Bundle outState) {
    }

    protected void doActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected boolean doOptionsItemSelected(MenuItem item) {
        return false;
    }

    /** A step started by this one finished with a result. */
    protected void doFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** A later step went back to this one with finish(flag, ...). */
    protected void doJumpBackResult(int resultCode, Bundle data) {
    }

    /** Back pressed while this step is on top: it finishes with its current result. */
    public void doBackPressed() {
        finish();
    }

    protected void onEnterAnimationEnd() {
    }

    protected void onBackAnimationEnd() {
    }

    // ---- steps and results ----

    public void setResult(int resultCode, Bundle data) {
        mResultCode = resultCode;
        mResultData = data;
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Bundle getResultData() {
        return mResultData;
    }

    public void startFragmentForResult(Class<? extends StepFragment> fragment, Bundle args, int requestCode,
            String flag) {
        startFragmentForResult(fragment, args, requestCode, flag, null);
    }

    /**
     * Starts the step fragment in this activity, or, when activity is given, in a new activity of
     * that class; its result comes back to doFragmentResult, or to doActivityResult for an activity.
     */
    public void startFragmentForResult(Class<? extends StepFragment> fragment, Bundle args, int requestCode,
            String flag, Class<? extends StepActivity> activity) {
        if (activity != null) {
            Intent intent = new Intent(requireActivity(), activity);
            intent.putExtra(XmpSettings.KEY_FRAGMENT, fragment.getName());
            intent.putExtra(XmpSettings.KEY_FRAGMENT_ARGUMENTS, args);
            intent.putExtra(XmpSettings.KEY_FRAGMENT_FLAG, flag);
            startActivityForResult(intent, requestCode);
            return;
        }
        ((StepActivity) requireActivity()).pushFragment(fragment, args, flag, getTag(), requestCode, mAnimatorFactory);
    }

    /** Ends this step and hands its result to the step (or the caller) that started it. */
    public void finish() {
        StepActivity activity = (StepActivity) getActivity();
        if (activity != null) {
            activity.finishFragment(this, mResultCode, mResultData);
        }
    }

    /**
     * Goes back to the step started with flag, which gets this step's result in doJumpBackResult;
     * without such a step the activity finishes with the result.
     */
    public void finish(String flag) {
        finish(flag, true);
    }

    public void finish(String flag, boolean animated) {
        StepActivity activity = (StepActivity) getActivity();
        if (activity != null) {
            activity.jumpBack(this, flag, mResultCode, mResultData);
        }
    }
}
