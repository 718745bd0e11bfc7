package com.norlatix.common.base.pub;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norlatix.common.R;
import com.norlatix.common.base.IStepActivity;
import com.norlatix.common.base.IStepFragment;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One step of a flow. A step starts the next one either in its own activity's container or in a
 * new activity of a given class, which shows the step named by the extras "fragment" and
 * "fragmentArguments"; either way it comes back with doFragmentResult (other activities that a
 * step starts come back with doActivityResult). A step ends
 * with setResult and finish; finish(tag, finished) instead goes back over several steps, across
 * activities, to the nearest earlier step flagged with tag, which gets doJumpBackResult.
 * The Fragment lifecycle is passed on to the do* methods.
 */
public class StepFragment extends Fragment implements IStepFragment {
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_FRAGMENT_ARGUMENTS = "fragmentArguments";
    static final String EXTRA_JUMP_BACK_TAG = "stepJumpBackTag";
    static final String EXTRA_JUMP_BACK_RESULT_CODE = "stepJumpBackResultCode";
    static final String EXTRA_JUMP_BACK_FINISHED = "stepJumpBackFinished";
    private static final int REQUEST_JUMP_BACK = 0xffff;
    private static final String KEY_FLAGS = "stepFlags";
    private static final String KEY_STEP_REQUESTS = "stepRequests";

    private final HashSet<String> mFlags = new HashSet<>();
    /** Request codes of the steps started in another activity whose result is still to come. */
    private final ArrayList<Integer> mStepRequests = new ArrayList<>();
    private AnimatorFactory mAnimatorFactory;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;
    private String mResultTag;
    /** Set once the view has been destroyed, so that the next enter is a return to this step. */
    private boolean mViewDestroyed;

    /* Lifecycle, passed on to the do* methods. */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        doAttach(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getStringArrayList(KEY_FLAGS) != null) {
            mFlags.addAll(savedInstanceState.getStringArrayList(KEY_FLAGS));
        }
        if (savedInstanceState != null && savedInstanceState.getIntegerArrayList(KEY_STEP_REQUESTS) != null) {
            mStepRequests.addAll(savedInstanceState.getIntegerArrayList(KEY_STEP_REQUESTS));
        }
        doCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return doInflateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        doActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        doStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        doResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        doPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        doStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewDestroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        doDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        doDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(KEY_FLAGS, new ArrayList<>(mFlags));
        outState.putIntegerArrayList(KEY_STEP_REQUESTS, mStepRequests);
        doSaveInstanceState(outState);
    }

    /**
     * A jump back from a later activity either stops here, when this step has its tag, or goes on
     * back; the result of a step started in another activity is a fragment result, any other
     * result is this step's activity result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == IStepActivity.ACTIVITY_RESULT_CODE_JUMP_BACK && data != null
                && data.hasExtra(EXTRA_JUMP_BACK_TAG)) {
            String tag = data.getStringExtra(EXTRA_JUMP_BACK_TAG);
            int jumpBackResultCode = data.getIntExtra(EXTRA_JUMP_BACK_RESULT_CODE, Activity.RESULT_CANCELED);
            boolean finished = data.getBooleanExtra(EXTRA_JUMP_BACK_FINISHED, false);
            Bundle resultData = data.getExtras();
            resultData.remove(EXTRA_JUMP_BACK_TAG);
            resultData.remove(EXTRA_JUMP_BACK_RESULT_CODE);
            resultData.remove(EXTRA_JUMP_BACK_FINISHED);
            if (mFlags.contains(tag)) {
                receiveJumpBack(jumpBackResultCode, resultData, finished);
            } else {
                setResult(jumpBackResultCode, resultData);
                finish(tag, finished);
            }
            return;
        }
        if (requestCode == REQUEST_JUMP_BACK) {
            return;
        }
        if (mStepRequests.remove(Integer.valueOf(requestCode))) {
            doFragmentResult(requestCode, resultCode, data == null ? null : data.getExtras());
            return;
        }
        doActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return doOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        doBackPressed();
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (mAnimatorFactory == null || nextAnim == 0 || getActivity() == null) {
            return null;
        }
        Animator animator = mAnimatorFactory.create(this, nextAnim);
        if (animator != null) {
            final boolean back = nextAnim == mAnimatorFactory.getPopEnterResId()
                    && (nextAnim != mAnimatorFactory.getEnterResId() || mViewDestroyed);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    StepFragment.this.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (enter) {
                        if (back) {
                            onBackAnimationEnd();
                        } else {
                            onEnterAnimationEnd();
                        }
                    }
                    StepFragment.this.onAnimationEnd();
                }
            });
        }
        return animator;
    }

    /* Hooks of the subclasses. */

    public void doAttach(Activity activity) {
    }

    public void doCreate(Bundle savedInstanceState) {
    }

    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void doActivityCreated(Bundle savedInstanceState) {
    }

    public void doStart() {
    }

    public void doResume() {
    }

    public void doPause() {
    }

    public void doStop() {
    }

    public void doDestroy() {
    }

    public void doDetach() {
    }

    public void doSaveInstanceState(Bundle outState) {
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle resultData) {
    }

    @Override
    public void doJumpBackResult(int resultCode, Bundle resultData) {
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void doNewActivityIntent(Intent intent) {
    }

    public boolean doOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Back ends the step with the result set so far, canceled unless set.
     */
    public void doBackPressed() {
        finish();
    }

    protected void onEnterAnimationEnd() {
    }

    protected void onBackAnimationEnd() {
    }

    protected void onAnimationStart() {
    }

    protected void onAnimationEnd() {
    }

    /* Steps. */

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public AnimatorFactory getAnimatorFactory() {
        return mAnimatorFactory;
    }

    public void setAnimatorFactory(AnimatorFactory animatorFactory) {
        mAnimatorFactory = animatorFactory;
    }

    /**
     * Marks this step as a place that finish(flag, ...) of a later step goes back to.
     */
    public void addFlag(String flag) {
        mFlags.add(flag);
    }

    public void startFragment(Class<? extends IStepFragment> clazz, Bundle args) {
        startFragmentForResult(clazz, args, -1, null, null);
    }

    public void startFragment(Class<? extends IStepFragment> clazz, Bundle args, String tag,
            Class<? extends IStepActivity> activity) {
        startFragmentForResult(clazz, args, -1, tag, activity);
    }

    public void startFragmentForResult(Class<? extends IStepFragment> clazz, Bundle args, int requestCode,
            String tag) {
        startFragmentForResult(clazz, args, requestCode, tag, null);
    }

    /**
     * Without an activity class the step replaces this one in the same container; with one it
     * opens in a new activity of that class. Either way it returns its result with
     * doFragmentResult. A negative request code asks for no result.
     */
    public void startFragmentForResult(Class<? extends IStepFragment> clazz, Bundle args, int requestCode,
            String tag, Class<? extends IStepActivity> activity) {
        if (activity != null) {
            Intent intent = new Intent(getActivity(), activity);
            intent.putExtra(EXTRA_FRAGMENT, clazz.getName());
            intent.putExtra(EXTRA_FRAGMENT_ARGUMENTS, args);
            if (requestCode >= 0) {
                mStepRequests.add(requestCode);
                startActivityForResult(intent, requestCode);
            } else if (hearsJumpBacks()) {
                // A flagged step, or a step after it, hears the jump backs of the steps opened after it.
                startActivityForResult(intent, REQUEST_JUMP_BACK);
            } else {
                startActivity(intent);
            }
            return;
        }
        Fragment fragment;
        try {
            fragment = (Fragment) clazz.newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalArgumentException("cannot create step " + clazz.getName(), e);
        }
        fragment.setArguments(args);
        fragment.setTargetFragment(this, requestCode);
        AnimatorFactory factory = mAnimatorFactory;
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(
                        factory == null ? 0 : factory.getEnterResId(),
                        factory == null ? 0 : factory.getExitResId(),
                        factory == null ? 0 : factory.getPopEnterResId(),
                        factory == null ? 0 : factory.getPopExitResId())
                .replace(getId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** A result with no data. */
    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public void setResult(int resultCode, Bundle resultData) {
        mResultCode = resultCode;
        mResultData = resultData;
    }

    @Override
    public int getResultCode() {
        return mResultCode;
    }

    @Override
    public Bundle getResultData() {
        return mResultData;
    }

    @Override
    public String getResultTag() {
        return mResultTag;
    }

    /**
     * Ends this step: back to the step that started it in this activity, or, for the first step
     * of the activity, ends the activity with the result.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Fragment caller = getTargetFragment();
        if (caller != null) {
            int requestCode = getTargetRequestCode();
            popBackStack();
            if (requestCode >= 0 && caller instanceof IStepFragment) {
                ((IStepFragment) caller).doFragmentResult(requestCode, mResultCode, mResultData);
            }
            return;
        }
        Intent data = new Intent();
        if (mResultData != null) {
            data.putExtras(mResultData);
        }
        if (activity instanceof IStepActivity) {
            ((IStepActivity) activity).close(mResultCode, data);
        } else {
            activity.setResult(mResultCode, data);
            activity.finish();
        }
    }

    /**
     * Goes back to the nearest earlier step flagged with tag, closing the steps after it, and gives
     * it this step's result with doJumpBackResult; when finished is true that step ends too, with
     * the same result.
     */
    public void finish(String tag, boolean finished) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        mResultTag = tag;
        for (Fragment step = getTargetFragment(); step != null; step = step.getTargetFragment()) {
            if (step instanceof StepFragment && ((StepFragment) step).mFlags.contains(tag)) {
                FragmentManager fm = getParentFragmentManager();
                while (fm.findFragmentById(getId()) != step && fm.getBackStackEntryCount() > 0) {
                    if (!fm.popBackStackImmediate()) {
                        break;
                    }
                }
                ((StepFragment) step).receiveJumpBack(mResultCode, mResultData, finished);
                return;
            }
        }
        Intent data = new Intent();
        if (mResultData != null) {
            data.putExtras(mResultData);
        }
        data.putExtra(EXTRA_JUMP_BACK_TAG, tag);
        data.putExtra(EXTRA_JUMP_BACK_RESULT_CODE, mResultCode);
        data.putExtra(EXTRA_JUMP_BACK_FINISHED, finished);
        activity.setResult(IStepActivity.ACTIVITY_RESULT_CODE_JUMP_BACK, data);
        activity.finish();
    }

    private boolean hearsJumpBacks() {
        for (Fragment step = this; step != null; step = step.getTargetFragment()) {
            if (step instanceof StepFragment && !((StepFragment) step).mFlags.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void receiveJumpBack(int resultCode, Bundle resultData, boolean finished) {
        doJumpBackResult(resultCode, resultData);
        if (finished) {
            setResult(resultCode, resultData);
            finish();
        }
    }

    private void popBackStack() {
        FragmentManager fm = getParentFragmentManager();
        if (fm.isStateSaved()) {
            fm.popBackStack();
        } else {
            fm.popBackStackImmediate();
        }
    }

    /**
     * Fades the steps in and out.
     */
    public static class DefaultAnimatorFactory implements AnimatorFactory {
        @Override
        public int getEnterResId() {
            return R.animator.norlatix_fragment_fade_enter;
        }

        @Override
        public int getExitResId() {
            return R.animator.norlatix_fragment_fade_exit;
        }

        @Override
        public int getPopEnterResId() {
            return R.animator.norlatix_fragment_fade_enter;
        }

        @Override
        public int getPopExitResId() {
            return R.animator.norlatix_fragment_fade_exit;
        }

        @Override
        public Animator create(Fragment fragment, int transit) {
            return AnimatorInflater.loadAnimator(fragment.getActivity(), transit);
        }
    }

    /**
     * Between the steps of one flow.
     */
    public static class StepAnimatorFactory extends DefaultAnimatorFactory {
    }

    /**
     * Opening a step over this one: only the new step fades in.
     */
    public static class OpenAnimatorFactory extends DefaultAnimatorFactory {
        @Override
        public int getExitResId() {
            return 0;
        }

        @Override
        public int getPopEnterResId() {
            return 0;
        }
    }

    /**
     * Back from a step opened over this one: only that step fades out.
     */
    public static class CloseAnimatorFactory extends DefaultAnimatorFactory {
        @Override
        public int getEnterResId() {
            return 0;
        }

        @Override
        public int getPopExitResId() {
            return 0;
        }
    }
}
