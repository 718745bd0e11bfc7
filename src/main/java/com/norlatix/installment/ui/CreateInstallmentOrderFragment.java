/*
 * Runs the installment order-creation step. A CreateOrderPresenter drives the step while a loading
 * animation plays. The presenter then calls back into gotoInstallmentList, which pushes the list
 * fragment with request code 101, or into showDialog, which offers the payment counter activity
 * with request code 201, or into handleError. The error, back-press, jump-back, fragment-result
 * and activity-result handlers each end in finish. The finish override also releases the
 * presenter's process id from the session's process manager.
 */
package com.norlatix.installment.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IStepFragment;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.data.GlideImageLoader;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.installment.R;
import com.norlatix.installment.presenter.CreateOrderContract;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.installment.presenter.CreateOrderPresenter;

public class CreateInstallmentOrderFragment extends BasePaymentFragment implements CreateOrderContract.View {

    private View errorView;

    private ImageView progressView;

    /**
     * Fade animator set for the list step. It is built once in the constructor and installed only
     * when gotoInstallmentList starts the list fragment.
     */
    IStepFragment.AnimatorFactory animatorFactory;

    public CreateInstallmentOrderFragment() {
        AppMethodBeat.x(39325);
        // Enter and pop-enter share the fade-enter resource, and exit and pop-exit share the
        // fade-exit resource, so going forward and coming back look the same.
        animatorFactory = new IStepFragment.AnimatorFactory() {

            @Override
            public Animator create(Fragment fragment, int id) {
                AppMethodBeat.x(39307);
                // Loads the animator resource with the given fragment's activity as the context.
                Animator animator = AnimatorInflater.loadAnimator(fragment.getActivity(), id);
                AppMethodBeat.B(39307);
                return animator;
            }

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
        };
        AppMethodBeat.B(39325);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(39330);
        // A new presenter is made per call. releaseProcessId and onUseCounterClicked cast
        // getPresenter() back, so this must stay a CreateOrderPresenter.
        CreateOrderPresenter presenter = new CreateOrderPresenter();
        AppMethodBeat.B(39330);
        return presenter;
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(39341);
        View view = inflater.inflate(R.layout.norlatix_installment_create_order, container, false);
        // Both views are cached here. showDialog hides errorView, so it relies on this inflation
        // having already run.
        errorView = view.findViewById(R.id.error_view);
        progressView = view.findViewById(R.id.progress);
        AppMethodBeat.B(39341);
        return view;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(39355);
        super.doActivityCreated(savedInstanceState);

        // Tags this fragment with the jumpbackpoint flag after the base class setup in
        // super.doActivityCreated.
        addFlag("jumpbackpoint");

        // Plays the animated loading GIF from assets in progressView, with a static first-frame
        // drawable shown until the GIF is ready.
        GlideImageLoader.with(getActivity())
                .load("file:///android_asset/norlatix_gif_loading.gif")
                .placeholder(R.drawable.norlatix_loading_first_frame)
                .into(progressView);

        Log.d("installment_createOrder", "activity create");
        AppMethodBeat.B(39355);
    }

    @Override
    public void handleError(int code, String message, Throwable throwable) {
        AppMethodBeat.x(39366);
        Log.d("installment_createOrder", "handle error, code: " + code + ", desc: " + message);
        showToast(message);
        // Passes the server code and message to the caller as RESULT_CANCELED. A user cancel uses
        // the same result code but failure code 2.
        setResult(Activity.RESULT_CANCELED, CounterResults.failure(code, message));
        finish();
        AppMethodBeat.B(39366);
    }

    @Override
    public void gotoInstallmentList(Bundle data) {
        AppMethodBeat.x(39388);
        Log.d("installment_createOrder", "goto list");
        // The fade factory is installed just before the transition so that both this push and its
        // later pop use the fade animators.
        setAnimatorFactory(animatorFactory);
        // Request code 101 marks the list step. doFragmentResult and doActivityResult forward
        // results only for 101 and for 201, the counter dialog.
        startFragmentForResult(InstallmentListFragment.class,
                data, 101, null);
        AppMethodBeat.B(39388);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        AppMethodBeat.x(39437);
        super.doFragmentResult(requestCode, resultCode, data);
        Log.d("installment_createOrder", "handle fragment result: requestCode: " + requestCode + ", resultCode: " + resultCode);
        // Only the two known request codes forward the child's result code and bundle. Example:
        // requestCode 101 with RESULT_OK passes RESULT_OK and data upward. Any other code finishes
        // without setting a result here.
        if (requestCode == 101 || requestCode == 201) {
            setResult(resultCode, data);
        }
        // Runs for every request code, so any returning child ends this step.
        finish();
        AppMethodBeat.B(39437);
    }

    @Override
    public void doJumpBackResult(int appId, Bundle data) {
        AppMethodBeat.x(39401);
        super.doJumpBackResult(appId, data);
        Log.d("installment_createOrder", "handle jump back, resultCode: " + appId + ", data is null: " + (data == null));
        // The incoming appId is used directly as this step's result code, along with the bundle
        // unchanged.
        setResult(appId, data);
        finish();
        AppMethodBeat.B(39401);
    }

    @Override
    public void doBackPressed() {
        AppMethodBeat.x(39442);
        Log.d("installment_createOrder", "do back pressed");
        // Back press is reported as failure code 2 with the message "canceled".
        setResult(Activity.RESULT_CANCELED, CounterResults.failure(2, "canceled"));
        finish();
        AppMethodBeat.B(39442);
    }

    @Override
    public void finish() {
        AppMethodBeat.x(39446);
        // The base finish runs first, then the process id is released. Because every handler exits
        // through here, the release happens on each exit path.
        super.finish();
        releaseProcessId();
        AppMethodBeat.B(39446);
    }

    private void releaseProcessId() {
        AppMethodBeat.x(39450);
        String processId = ((CreateOrderPresenter) getPresenter()).getProcessId();
        // Skips the release when the presenter holds no process id, whether null or empty.
        if (!TextUtils.isEmpty(processId)) {
            getSession().getProcessManager().release(processId);
        }
        AppMethodBeat.B(39450);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(39419);
        super.doActivityResult(requestCode, resultCode, data);
        Log.d("installment_createOrder", "handle activity result: requestCode: " + requestCode + ", resultCode: " + resultCode);
        if (requestCode == 101 || requestCode == 201) {
            // Activity results arrive as an Intent, so only its extras bundle is forwarded. A null
            // Intent forwards a null bundle.
            setResult(resultCode, data == null ? null : data.getExtras());
        }
        finish();
        AppMethodBeat.B(39419);
    }

    @Override
    public void showDialog(String message) {
        AppMethodBeat.x(39381);
        Log.d("installment_createOrder", "show dialog");
        // Hides the error view so the dialog is not shown over it.
        errorView.setVisibility(View.GONE);
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(1);
        builder.setTitle(getString(R.string.norlatix_honey_tip));
        builder.setMessage(message);

        SimpleDialogFragment dialogFragment = builder.create();
        dialogFragment.setPositiveButton(R.string.norlatix_installment_use_counter_button_text,
                (dialog, which) -> onUseCounterClicked(dialogFragment, dialog, which));
        // With cancel turned off, back press and outside taps don't close the dialog. The positive
        // button is the only exit set here.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getParentFragmentManager(), "notify");
        AppMethodBeat.B(39381);
    }

    // Opens the payment counter for the order.
    @SensorsDataInstrumented
    private void onUseCounterClicked(SimpleDialogFragment dialogFragment, DialogInterface dialog, int which) {
        AppMethodBeat.x(39458);
        Log.d("installment_createOrder", "button clicked");
        // Implicit intent by action, carrying the presenter's order under "order". Request code
        // 201 routes the outcome to doActivityResult, which forwards it and finishes.
        Intent intent = new Intent("com.xiaomi.action.NORLATIX_PAY_ORDER");
        intent.putExtra("order", ((CreateOrderContract.Presenter) getPresenter()).getOrder());
        startActivityForResult(intent, 201);
        dialogFragment.dismiss();
        // Reports the dialog button click to the analytics helper after the dialog is dismissed.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(39458);
    }

}
