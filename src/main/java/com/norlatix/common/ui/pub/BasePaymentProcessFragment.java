/*
 * Carries a payment process id through a chain of step fragments and shows the dialogs for an
 * expired or cancelled process. The id comes from handleArguments or initProcess and is copied
 * into every bundle passed to startFragmentForResult, so the next step reads it back the same way.
 * doCreate then fills in the process type from session storage. Confirming either dialog finishes
 * the fragment and records an event tagged with the process type, so the type must be set by then.
 */
package com.norlatix.common.ui.pub;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.common.R;
import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IStepActivity;
import com.norlatix.common.base.IStepFragment;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.exception.ProcessExpiredException;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.stat.MiStatistics;

import java.util.HashMap;
import java.util.Map;

public class BasePaymentProcessFragment extends BasePaymentFragment implements IHandleError {
    /**
     * Null or empty until handleArguments or initProcess sets it; isProcessInitialized tests only
     * this field.
     */
    private String processId;
    /**
     * Set by initProcess, updateProcessType or the storage lookup in doCreate; getProcessType
     * throws while it is empty.
     */
    private String processType;
    /**
     * Holds the dialog shown last so that doPause can dismiss it; showing another dialog replaces
     * the reference.
     */
    private SimpleDialogFragment processDialog;

    @Override
    public void startFragmentForResult(Class<? extends IStepFragment> clazz, Bundle args,
            int requestCode, String refer, Class<? extends IStepActivity> targetActivity) {
        // A null args gets a fresh bundle; otherwise the caller's own bundle receives the id, so
        // the caller also sees the added key.
        Bundle processArgs;
        if (args == null) {
            processArgs = new Bundle();
        } else {
            processArgs = args;
        }

        processArgs.putString("processId", processId);
        super.startFragmentForResult(clazz, processArgs, requestCode, refer, targetActivity);
    }

    @Override
    public void startFragmentForResult(Class<? extends IStepFragment> clazz, Bundle args,
            int requestCode, String refer) {
        // Same as the overload above but without a target activity; the id is added even while it
        // is still null.
        Bundle processArgs;
        if (args == null) {
            processArgs = new Bundle();
        } else {
            processArgs = args;
        }
        processArgs.putString("processId", processId);
        super.startFragmentForResult(clazz, processArgs, requestCode, refer);
    }

    /**
     * 初始化支付流程id和流程类型.
     *
     * @param processId   流程唯一id
     * @param processType 流程类型
     */
    public void initProcess(String processId, String processType) {
        if (TextUtils.isEmpty(processId) || TextUtils.isEmpty(processType)) {
            throw new IllegalArgumentException("initProcess processId or processType is null");
        }
        this.processId = processId;
        this.processType = processType;
        // The fragment must already have an arguments bundle, and storing the id there lets a
        // later handleArguments call on these arguments read the same id.
        getArguments().putString("processId", this.processId);
    }

    /**
     * 更新支付流程类型.
     */
    public void updateProcessType(String processType) {
        if (TextUtils.isEmpty(processType)) {
            throw new IllegalArgumentException("updateProcessType processType is null");
        }
        this.processType = processType;
    }

    /**
     * 判断支付流程是否初始化完成.
     */
    public boolean isProcessInitialized() {
        return !TextUtils.isEmpty(processId);
    }

    /**
     * 获取支付流程id.
     */
    public String getProcessId() {
        if (TextUtils.isEmpty(this.processId)) {
            throw new IllegalStateException("getProcessId processId is null");
        }
        return processId;
    }

    /**
     * 获取支付流程类型.
     */
    public String getProcessType() {
        if (TextUtils.isEmpty(this.processType)) {
            throw new IllegalStateException("getProcessType processType is null");
        }
        return processType;
    }

    protected void showProcessErrorDialog() {
        // No dialog is shown while paused, because doPause has already run its dismissal and would
        // not clear one shown now.
        if (isPaused()) {
            return;
        }
        // Not cancelable, so the only way out is OK, which finishes the fragment through
        // confirmClickListener.
        processDialog = new SimpleDialogFragment.Builder(1)
                .setMessage(getString(R.string.norlatix_process_expired))
                .setCancelable(false)
                .create();
        processDialog.setPositiveButton(android.R.string.ok, confirmClickListener);
        processDialog.show(getFragmentManager(), "process error");
    }

    protected void showProcessCancelDialog(String msg) {
        if (isPaused()) {
            return;
        }
        // Unlike the expired dialog this one can be cancelled, and its Cancel button has no
        // listener, so only OK reaches confirmClickListener.
        processDialog = new SimpleDialogFragment.Builder(1)
                .setMessage(msg)
                .setCancelable(true)
                .create();
        processDialog.setPositiveButton(android.R.string.ok, confirmClickListener);
        processDialog.setNegativeButton(android.R.string.cancel, null);
        processDialog.show(getFragmentManager(), "process error");

        // getProcessType throws if no type is set, so this dialog needs an initialised process
        // type.
        trackProcessEvent("process_cancel_show");
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // The type is looked up only when an id is already known, by passing processId and
        // "processType" to the session storage.
        if (!TextUtils.isEmpty(processId)) {
            processType = getSession().getStorage().getString(processId, "processType");
        }
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        // Overwrites any id already held; a missing key leaves processId null and
        // isProcessInitialized false.
        processId = args.getString("processId");
    }

    @Override
    public void doPause() {
        super.doPause();

        // Together with the isPaused checks, this keeps any process dialog from staying up across
        // a pause.
        if (processDialog != null) {
            processDialog.dismiss();
            processDialog = null;
        }
    }

    private DialogInterface.OnClickListener confirmClickListener = new DialogInterface.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(DialogInterface dialog, int which) {
            // Runs for OK on both dialogs: it finishes with "jumpbackpoint" and false, then
            // records "process_cancel_ok" even when the dialog was the expired one.
            finish("jumpbackpoint", false);
            trackProcessEvent("process_cancel_ok");
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
    };

    @Override
    public void handleError(int errorCode, String errorMessage, Throwable throwable) {
        // Only ProcessExpiredException leads to a dialog; this method does nothing for any other
        // error.
        if (throwable instanceof ProcessExpiredException) {
            showProcessErrorDialog();
        }
    }

    private void trackProcessEvent(String eventName) {
        Map<String, String> params = new HashMap<>();
        params.put("process", getProcessType());
        MiStatistics.recordNorlatixEventWithParams(eventName, params);
    }
}
