/*
 * Shows the upgrade prompt built from an AppUpdateInfo and a check type passed in its arguments.
 * It has an update-now button and a second button that either postpones the update or exits the
 * app. init validates the arguments, derives forceUpdate, wires both buttons and reports an
 * exposure event. The click handlers hand the download to UpdateManager or exit through the
 * delegate that UpdateManager stored. checkType and forceUpdate are set in init and read by every
 * tracking call, so init must run before any event is reported.
 */
package com.xiaomi.jr.appupdate;

import app.sensors.SensorsDataManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.notify.StatTracker;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.base.IAppDelegate;
import com.xiaomi.jr.common.utils.AppInstallChecker;

import java.util.HashMap;
import java.util.Map;

import textlink.TextViewHelper;

/**
 * 更新弹框
 */
public class UpdateDialogFragment extends DialogFragment {
    public static final String KEY_UPDATE_INFO = "update_info";
    public static final String KEY_CHECK_TYPE = "check_type";

    /**
     * 0 means the home page prompt; any other value means the manual check from settings.
     */
    private int checkType;
    /**
     * True only for a home page check whose info asks for a forced update. For example, checkType
     * 1 with force true gives false. When true, the dialog stays open after update now and the
     * second button exits the app.
     */
    private boolean forceUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(4202);
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Mifi_Theme_Light_Dialog);
        AppMethodBeat.B(4202);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        AppMethodBeat.x(4209);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_update, container);
        init(view);
        AppMethodBeat.B(4209);
        return view;
    }

    public void init(View view) {
        AppMethodBeat.x(4248);
        // Missing arguments, null info, or an empty address or message dismiss the dialog. These
        // are the same checks UpdateManager applies before showing it.
        Bundle bundle = getArguments();
        if (bundle == null) {
            dismissAllowingStateLoss();
            AppMethodBeat.B(4248);
            return;
        }

        final AppUpdateInfo updateInfo = bundle.getParcelable(
                KEY_UPDATE_INFO);
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.getAddress()) ||
                TextUtils.isEmpty(updateInfo.getUpgradeMessage())) {
            dismissAllowingStateLoss();
            AppMethodBeat.B(4248);
            return;
        }

        //0 为首页弹框；其他为设置页-其他设置-检查更新；
        checkType = bundle.getInt(KEY_CHECK_TYPE, 0);
        //是否强制更新
        forceUpdate = (checkType == 0 && updateInfo.getForce());

        TextView tv = view.findViewById(R.id.message_textview);
        TextViewHelper.setText(tv, updateInfo.getUpgradeMessage());

        Button forceUpdateButton = view.findViewById(R.id.force_update_button);
        Button exitButton = view.findViewById(R.id.exit_app_button);
        // The second button reads exit app when forced and update later otherwise; its click
        // handler branches on the same flag.
        exitButton.setText(forceUpdate ? R.string.stat_app_update_exit_app : R.string.stat_app_update_update_later);
        forceUpdateButton.setOnClickListener(v -> onUpdateNowClicked(updateInfo, v));
        exitButton.setOnClickListener(v -> onLaterOrExitClicked(v));

        // Exposure event whose element id is the installed version name and code joined by an
        // underscore, for example 1.2.0_120.
        trackElementEvent("AppExpose", AppInstallChecker.getVersionName(getActivity())
                + "_" + AppInstallChecker.getVersionCode(getActivity()));

        AppMethodBeat.B(4248);
    }

    @SensorsDataInstrumented
    private void onUpdateNowClicked(AppUpdateInfo updateInfo, View view) {
        AppMethodBeat.x(4292);
        // The download starts first; the click is then reported with the update-now label as the
        // element id.
        startUpdate(updateInfo);
        trackElementEvent("$AppClick", getString(R.string.stat_app_update_update_now));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(4292);
    }

    private void startUpdate(AppUpdateInfo updateInfo) {
        AppMethodBeat.x(4252);
        // UpdateManager decides whether to install an already finished download, show a
        // still-downloading toast, or start a new download.
        UpdateManager.downloadApk(getActivity(), updateInfo.getAddress());
        // A forced update keeps the dialog on screen after the download is requested.
        if (!forceUpdate) {
            dismissAllowingStateLoss();
        }
        AppMethodBeat.B(4252);
    }

    @SensorsDataInstrumented
    private void onLaterOrExitClicked(View view) {
        AppMethodBeat.x(4286);
        if (forceUpdate) {
            trackElementEvent("$AppClick", getString(R.string.stat_app_update_exit_app));
            // The delegate is the one last passed to UpdateManager.requestUpdateInfo. When none
            // was set, the click is only tracked and the dialog stays.
            IAppDelegate appDelegate = UpdateManager.getDelegate();
            if (appDelegate != null) {
                appDelegate.exit();
            }
        } else {
            trackElementEvent("$AppClick", getString(R.string.stat_app_update_update_later));
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(4286);
    }

    /**
     * Each lifecycle override calls super, then forwards the same event to FragmentTrackHelper for
     * Sensors page tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.x(4295);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.B(4295);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.x(4300);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.B(4300);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        AppMethodBeat.x(4297);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.B(4297);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        AppMethodBeat.x(4305);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.B(4305);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.x(4306);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.B(4306);
    }


    /**
     * 上报神策事件
     *
     * @param eventName 事件名称，浏览或点击
     * @param elementId 如果是浏览则为版本号
     */
    private void trackElementEvent(String eventName, String elementId) {
        // Sends the event twice: to SensorsDataManager as element and screen properties, and to
        // StatTracker as one pipe-joined description.
        AppMethodBeat.x(4279);
        Map<String, String> props = new HashMap<>();
        props.put("element_id", elementId);
        props.put("element_position", "1");

        // For example, checkType 0 with forceUpdate true gives index_play_screen_force, and
        // checkType 0 without force gives index_play_screen_update. Any other checkType gives
        // set_play_screen_update.
        String screenArea;
        if (checkType == 0) {
            if (forceUpdate) {
                screenArea = "index_play_screen_force";
            } else {
                screenArea = "index_play_screen_update";
            }
        } else {
            screenArea = "set_play_screen_update";
        }
        props.put("screen_area", screenArea);
        // The screen title is the home page label for checkType 0 and the settings label
        // otherwise; it is reused as the StatTracker screen name.
        String screenTitle = getString(checkType == 0 ? R.string.stat_app_update_home_page :
                R.string.stat_app_update_more_setting);
        props.put("screen_title", screenTitle);
        SensorsDataManager.getInstance().trackEvent(eventName, props);

        // The description has the form area|element|position|label, for example
        // set_play_screen_update|1.2.0_120|1 followed by the expose or click label.
        String eventDesc = String.format("%s|%s|%s|%s", screenArea,
                elementId, "1",
                getString(eventName == "AppExpose"
                        ? R.string.stat_app_update_page_expose : R.string.stat_app_update_click));
        StatTracker.trackScreen(getActivity(), screenTitle, eventDesc);
        AppMethodBeat.B(4279);
    }
}
