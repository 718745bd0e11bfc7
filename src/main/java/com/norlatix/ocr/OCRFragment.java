/*
 * Drives a camera screen that scans a bank card. On resume it asks for the camera permission, and
 * taps go to the OCRPresenter, which starts a new scan or toggles the flash. The presenter reports
 * back through onNotifyResult, which swaps the scanning layout for the result layout, or through
 * handleError, which closes the screen. The screen moves between the two layouts set by
 * switchToPreview and showScanResult, and tapping the mask after a result goes back to scanning
 * and counts a restart. The confirm button returns the recognised number to the caller under the
 * key "result" with RESULT_OK, and events are recorded for open, success, confirm and cancel.
 */
package com.norlatix.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlatix.camera.CameraManager;
import com.norlatix.camera.Preview;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.decorator.AutoSave;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.utils.NavigationBarUtils;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;

import java.util.HashMap;
import java.util.Map;

import app.stat.MiStatistics;
import app.util.MiuiUtils;
import app.util.AmountFormatter;
import app.util.WalletLog;

import org.aspectj.lang.JoinPoint;

public class OCRFragment extends BaseFragment implements OCRContract.View, AutoSave {
    private static final String TAG = "OCRFragment";

    private SimpleDialogFragment infoDialog;

    private Preview preview;
    private PreviewMaskView maskView;
    private ImageView maskBorder;

    private ImageButton ocrInfoButton;
    private TextView scanInfoText;
    private ViewGroup bankcardInfoContainer;
    private TextView bankcardNumText;
    private TextView bankcardTitleText;
    private TextView tipText;
    private ViewGroup flashContainer;
    private ImageButton flashButton;
    private Button nextButton;

    private View placeholderView;

    /**
     * Bounds of maskBorder in its parent's coordinates, replaced on each layout of that view and
     * passed on to maskView, which clears this area out of its overlay.
     */
    private RectF maskRect;

    /**
     * Counts taps on the mask that went back to scanning after a result; the confirm and cancel
     * events both report it. It starts at 0 for each fragment instance.
     */
    private int restartCount = 0;

    /**
     * Set just before doResume calls startPreview, and cleared when the body of startPreview runs.
     */
    private boolean permissionRequested = false;

    @Override
    public IPresenter onCreatePresenter() {
        return new OCRPresenter();
    }

    /**
     * Hides the placeholder on any message it receives; startPreview() queues one 500 ms after the
     * camera permission is granted, and doDestroy drops any that is still pending.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            placeholderView.setVisibility(View.GONE);
        }
    };

    /**
     * Window flags captured in doAttach before the two navigation-bar flags are added; doDetach
     * reads it to decide which of them to clear. It stays 0 when the version check in doAttach
     * fails, but doDetach then skips its check too.
     */
    private int savedWindowFlags;

    @Override
    public View doInflateView(final LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned root itself.
        View root = inflater.inflate(R.layout.norlatix_ocr, container, false);

        preview = root.findViewById(R.id.preview);
        maskView = root.findViewById(R.id.mask);
        maskBorder = root.findViewById(R.id.mask_border);

        ocrInfoButton = root.findViewById(R.id.ocr_info);

        scanInfoText = root.findViewById(R.id.scan_bankcard_info);

        bankcardInfoContainer = root.findViewById(R.id.bankcard_info_container);
        bankcardTitleText = root.findViewById(R.id.bankcard_title);
        bankcardNumText = root.findViewById(R.id.bankcard_num);
        tipText = root.findViewById(R.id.scan_bankcard_tip);

        flashContainer = root.findViewById(R.id.flash_container);
        flashButton = root.findViewById(R.id.flash);

        nextButton = root.findViewById(R.id.next);

        placeholderView = root.findViewById(R.id.v_placeholder_ocr);
        return root;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        // The coordinates given here are maskBorder's bounds relative to its parent, so the
        // cut-out follows the border whenever it moves or resizes. For example, a border laid out
        // at (40, 300, 680, 700) gives a 640 by 400 hole at that spot. It lines up only while
        // maskView starts at the same origin as that parent.
        maskBorder.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                maskRect = new RectF(left, top, right, bottom);
                maskView.setMaskRect(maskRect);
            }
        });
        // Scanning restarts only when the presenter is not previewing, that is after a result is
        // shown; taps during a live scan do nothing. The layout is switched back first, then the
        // presenter scans again, and the restart is counted.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((OCRPresenter) getPresenter()).isPreviewing()) {
                    switchToPreview();
                    ((OCRPresenter) getPresenter()).startScan();
                    ++restartCount;
                }
            }
        });
        ocrInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog();
            }
        });
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OCRPresenter) getPresenter()).toggleFlash();
            }
        });
        // This button is visible only in the result layout: showScanResult shows it and
        // switchToPreview hides it. It reads the number back from bankcardNumText, which
        // showScanResult filled, and hands it to the caller before closing.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> event = new HashMap<>();
                event.put("restart", String.valueOf(restartCount));
                MiStatistics.trackGroupEvent("ocr", "ocr.user_confirm", event);
                Bundle result = new Bundle();
                result.putString("result", (String) bankcardNumText.getText());
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });

        // This runs once for each view creation; the callback object comes from CameraManager, not
        // from this fragment or its presenter.
        preview.setSurfaceCallback(CameraManager.getInstance().getSurfaceCallback());

        // Called after the views are bound, because it edits the layout params of flashContainer
        // and nextButton.
        adjustBottomMargins();
    }

    @Override
    public void doAttach(Activity activity) {
        super.doAttach(activity);

        // Runs only when MiuiUtils reports a version code of 10 or more. The same check guards
        // doDetach and adjustBottomMargins, so the flags added here are rolled back on the same
        // devices.
        if (MiuiUtils.getMiuiVersionCode() >= 10) {
            WalletLog.debugWithTag(TAG, "opt miui 12 navigation bar");
            Window window = getActivity().getWindow();
            // Saved before the two flags below are added, so doDetach can tell whether the
            // activity had already set each of them.
            savedWindowFlags = window.getAttributes().flags;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void doDetach() {
        super.doDetach();

        if (MiuiUtils.getMiuiVersionCode() >= 10) {
            WalletLog.debugWithTag(TAG, "rollback navigation bar setting");
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            // Clears only the flags that were not set in the saved value, so a flag already set
            // before attach is kept.
            if ((savedWindowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) == 0) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            if ((savedWindowFlags
                    & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
    }

    @Override
    public void doPause() {
        super.doPause();
        // The hide is posted, so it runs after the pause callback returns rather than inside it;
        // startPreview() makes the preview visible again.
        preview.postDelayed(new Runnable() {
            @Override
            public void run() {
                preview.setVisibility(View.GONE);
            }
        }, 1);
    }

    @Override
    public void doResume() {
        super.doResume();

        WalletLog.debugWithTag(TAG, "do resume");

        // Stops a second permission request while one is pending. startPreview() resets the flag on
        // entry, so each later resume requests again.
        if (!permissionRequested) {
            permissionRequested = true;
            startPreview();
        }
        // Applied on every resume, whether or not a permission request is started.
        NavigationBarUtils.setTranslucentNavigation(getActivity().getWindow(), true);
    }

    @NeedPermission(value = Manifest.permission.CAMERA)
    private void startPreview(GrantState... state) {
        WalletLog.debugWithTag(TAG, "start preview");

        permissionRequested = false;

        // check permission
        if (GrantState.isDenied(state)) {
            WalletLog.debugWithTag(TAG, "permission denied, finish");
            finish();
            return;
        }

        // The placeholder therefore stays on top for 500 ms after the preview below it becomes
        // visible.
        hideHandler.sendEmptyMessageDelayed(0, 500);
        switchToPreview();
        preview.setVisibility(View.VISIBLE);

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("result", "success");
        MiStatistics.trackGroupEvent("ocr", "ocr.opened", paramMap);
    }

    // Entry point used by the permission aspect's closure to run the guarded method.
    static final void dispatchStartPreview(OCRFragment fragment, OCRFragment target,
            GrantState[] states, JoinPoint joinPoint) {
        target.startPreview(states);
    }

    @Override
    public void doStop() {
        super.doStop();
        // Dismissed allowing state loss because doStop can run after the instance state is saved,
        // and a plain dismiss would throw then.
        if (infoDialog != null) {
            infoDialog.dismissAllowingStateLoss();
        }
        // Covers the screen while stopped; startPreview() hides it again 500 ms after the next
        // grant.
        placeholderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleError(int errorCode, String errorMsg, Throwable tr) {
        Map<String, String> event = new HashMap<>();
        event.put("result", "failed");
        // Uses the same event name as the success path in startPreview(), with result "failed".
        MiStatistics.trackGroupEvent("ocr", "ocr.opened", event);

        AmountFormatter.showToast(getActivity(), R.string.norlatix_camera_open_failed);
        finish();
    }

    @Override
    public void onNotifyResult(String title, String ocrResult, Bitmap bankIcon) {
        showScanResult(title, ocrResult, bankIcon);
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        // Drops the pending placeholder hide, so the handler does not touch placeholderView after
        // the fragment is destroyed.
        hideHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void doBackPressed() {
        // The cancel event carries the same restart count as the confirm event.
        super.doBackPressed();
        Map<String, String> event = new HashMap<>();
        event.put("restart", String.valueOf(restartCount));
        MiStatistics.trackGroupEvent("ocr", "ocr.user_cancel", event);
    }

    /**
     * Adds the navigation bar height to the bottom margins of the flash controls and the next
     * button, so they sit above the bar made translucent in doAttach. The margins are increased,
     * not set, so each call adds the height again; for example, a 48 px margin with a 130 px bar
     * becomes 178 px. It runs once per doActivityCreated, on freshly inflated views.
     */
    private void adjustBottomMargins() {
        if (MiuiUtils.getMiuiVersionCode() >= 10) {
            int navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(getActivity());
            ((RelativeLayout.LayoutParams) flashContainer.getLayoutParams()).bottomMargin
                    += navigationBarHeight;
            ((RelativeLayout.LayoutParams) nextButton.getLayoutParams()).bottomMargin
                    += navigationBarHeight;
        }
    }

    /**
     * The dialog is built on the first tap and reused after that. It is shown only while the
     * fragment is resumed and has a fragment manager, so a tap at any other time does nothing.
     */
    private void showInfoDialog() {
        if (infoDialog == null) {
            infoDialog = new SimpleDialogFragment.Builder(1)
                    .setTitle(getString(R.string.norlatix_ocr_info_dialog_title))
                    .setMessage(getResources().getText(R.string.norlatix_ocr_info_dialog_content))
                    .setCancelable(true).create();
            // The positive button goes through the static dismissDialog, which only dismisses the
            // dialog.
            infoDialog.setPositiveButton(R.string.norlatix_ocr_info_dialog_button_text,
                    (dialog, which) -> dismissDialog(dialog, which));
        }
        if (isResumed() && getFragmentManager() != null) {
            infoDialog.show(getFragmentManager(), null);
        }
    }

    /**
     * Restores the scanning layout: it resets the description and tip, and hides the result and
     * the next button. The flash control is only ever shown here and never hidden, so it keeps its
     * current state when no flash is available.
     */
    private void switchToPreview() {
        WalletLog.debugWithTag(TAG, "switchToPreview");

        // Passing null makes PreviewMaskView recycle the previous result bitmap, so that bitmap
        // must not be used anywhere afterwards.
        maskView.setMaskImage(null);
        maskView.setContentDescription(getString(R.string.norlatix_scan_bankcard_title));

        scanInfoText.setVisibility(View.VISIBLE);
        bankcardInfoContainer.setVisibility(View.GONE);
        tipText.setText(R.string.norlatix_scan_bankcard_tip);
        nextButton.setVisibility(View.GONE);

        if (((OCRPresenter) getPresenter()).isFlashAvailable()) {
            flashContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showScanResult(String title, String ocrResult, Bitmap maskImage) {
        bankcardNumText.setText(ocrResult);
        bankcardTitleText.setText(title);
        maskView.setMaskImage(maskImage);

        // The regex puts a space after every character except the last, so screen readers announce
        // each character on its own; the rescan tip follows with no separator. For example, "6222"
        // becomes "6 2 2 2" followed by the tip. A null or empty result gives only the tip.
        String formatResult = TextUtils.isEmpty(ocrResult) ? getString(
                R.string.norlatix_rescan_bankcard_tip) : ocrResult.replaceAll(".(?!$)", "$0 ")
                + getString(R.string.norlatix_rescan_bankcard_tip);
        maskView.setContentDescription(formatResult);

        scanInfoText.setVisibility(View.GONE);
        bankcardInfoContainer.setVisibility(View.VISIBLE);
        tipText.setText(R.string.norlatix_rescan_bankcard_tip);
        flashContainer.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        // Recorded on every result, including an empty one.
        MiStatistics.recordGroupEvent("ocr", "ocr.success");
    }

    @SensorsDataInstrumented
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
