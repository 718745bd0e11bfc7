/*
 * Bottom-sheet fragment that offers two options, camera and album, and reports the chosen view id
 * to a TouchListener. The four-argument show stores the listener and layout id before showing.
 * onCreateDialog then inflates that layout and binds both options. If the id is still 0, for
 * example after a plain show(fm, tag), it posts a dismissal instead. Each option click notifies
 * the listener, dismisses the sheet and records the click for analytics. The lifecycle overrides
 * forward visibility changes to the Sensors Data fragment tracker.
 */
package com.xiaomi.jr.card.add;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.common.utils.ThreadUtils;

public class CardAdditionBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Receives the view id of the tapped option, either R.id.from_camera or R.id.from_album.
     */
    public interface TouchListener{
        void onClick(int resId);
    }

    // a event for getting the user's choice
    private TouchListener touchListener;

    /**
     * Layout for the sheet body, where 0 means none was given. It must contain from_camera and
     * from_album TextViews, because bindClickListeners looks them up without null checks.
     */
    private int contentLayoutId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dismissal is posted rather than run inline, so it happens after onCreateDialog has
        // returned the dialog.
        if (contentLayoutId == 0) {
            // no content layout was given, so close the dialog
            ThreadUtils.postToMain(this::dismissAllowingStateLoss);
        } else {
            dialog.setContentView(contentLayoutId);
            bindClickListeners(dialog);
        }
        return dialog;
    }

    private void bindClickListeners(Dialog dialog) {
        TextView fromCamera = dialog.findViewById(R.id.from_camera);
        fromCamera.setOnClickListener(this::onFromCameraClick);

        TextView fromAlbum = dialog.findViewById(R.id.from_album);
        fromAlbum.setOnClickListener(this::onFromAlbumClick);
    }

    @SensorsDataInstrumented
    private void onFromCameraClick(View v) {
        // The listener is notified before dismiss, and the clicked view's id tells camera from
        // album.
        this.touchListener.onClick(v.getId());
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFromAlbumClick(View v) {
        this.touchListener.onClick(v.getId());
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Both fields are set before super.show, so they are in place when the framework later calls
     * onCreateDialog.
     */
    public void show(FragmentManager fm, String tag, TouchListener listener, int contentLayoutId) {
        this.touchListener = listener;
        this.contentLayoutId = contentLayoutId;
        super.show(fm, tag);
    }

    /**
     * 统计hidden改变
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
