/*
 * A developer test screen whose controls change network and display preferences, launch screens
 * and fetch data. The fields are filled with device values, and the preview-network switch,
 * copy-URL switch and key switch write their state through NetPreviewUtils and CommonPref. Public
 * handlers that take a View open a typed URL, open detail or video screens with fixed sample IDs,
 * request list and detail data through NewsFeedsSDK and log it, or save the typed key. showCp
 * assigns cpKey during setContentView, and saveKey reads it later, so saveKey depends on that
 * setup having run.
 */
package com.xiaomi.mirec.activity;

import android.content.Intent;
import androidx.core.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.callback.NewsFeedsSDK;
import com.xiaomi.mirec.info_stream.NewsDateSource;
import com.xiaomi.mirec.model.NewsDetailModel;
import com.xiaomi.mirec.model.NewsStartModel;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;
import com.xiaomi.mirec.utils.NetPreviewUtils;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.view.PreferenceCheckItem;

import java.util.List;

public class InspectActivity extends BaseBackActivity {
    /**
     * Log tag used by the list and detail data callbacks below.
     */
    private final String TAG = "InspectActivity";
    /**
     * Row that wraps the preview-network checkbox; the checkbox listener copies its state back
     * onto this row.
     */
    private PreferenceCheckItem testEnv;
    /**
     * Key input assigned in showCp() and read by saveKey(), so showCp() must run before any save.
     */
    private EditText cpKey;

    @Override
    String getActivityName() {
        return null;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_inspect);
        EditText imei = findViewById(R.id.edit_imei);
        // The IMEI box is filled with the hashed value from DeviceWrapperUtils, and the user ID
        // box is cleared.
        imei.setText(DeviceWrapperUtils.getImeiMd5());

        EditText userId = findViewById(R.id.edit_userId);
        userId.setText("");
        EditText regId = findViewById(R.id.edit_regId);
        TextView tvStaging =  findViewById(R.id.tv_staging);
        // The label shows the preview flag as "true" or "false", and the switch listener refreshes
        // it.
        tvStaging.setText(String.valueOf(NetPreviewUtils.isNetPreview()));

        testEnv = findViewById(R.id.test_env_switch);
        CheckBox envSwitch =  testEnv.findViewById(R.id.pref_check_item_checkbox);
        // The checkbox is set from the stored flag before its listener is attached, so this first
        // set does not run the listener or write the flag back.
        envSwitch.setChecked(NetPreviewUtils.isNetPreview());
        // Order in the listener: mirror the row, store the new flag, then read the flag back for
        // the label, so the label shows what NetPreviewUtils reports after the write.
        envSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            testEnv.setChecked(envSwitch.isChecked());
            NetPreviewUtils.setNetPreview(envSwitch.isChecked());
            tvStaging.setText(String.valueOf(NetPreviewUtils.isNetPreview()));
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        PreferenceCheckItem copyNewsUrlSwitch = findViewById(R.id.test_show_copy_news_url);
        // The row starts from the stored preference, and the listener below writes each new
        // checked value straight to CommonPref.
        copyNewsUrlSwitch.setChecked(CommonPref.showCopyNewsUrl());
        CheckBox showUrlSwitch =  copyNewsUrlSwitch.findViewById(R.id.pref_check_item_checkbox);
        showUrlSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CommonPref.setShowCopyNewsUrl(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        showCp();
    }

    /**
     * Wires the key switch. The password layout is VISIBLE when checked and GONE otherwise, first
     * from the stored preference and then from each checkbox change.
     */
    private void showCp() {
        PreferenceCheckItem testShowCp = findViewById(R.id.test_show_cp);
        LinearLayout passwordLayout = findViewById(R.id.text_input_password_layout);
        cpKey = findViewById(R.id.key);
        boolean checked = CommonPref.showCp();
        testShowCp.setChecked(checked);
        passwordLayout.setVisibility(checked? View.VISIBLE : View.GONE);
        CheckBox envSwitch =  testShowCp.findViewById(R.id.pref_check_item_checkbox);
        envSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            passwordLayout.setVisibility(isChecked? View.VISIBLE : View.GONE);
            testShowCp.setChecked(isChecked);
            CommonPref.setShowCp(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    /**
     * Chooses one of three routes for the trimmed input. Text that URLUtil.isValidUrl accepts
     * opens in CommonWebViewActivity with a fixed title. Other text starting with "mirec", such as
     * a custom-scheme link that the validator rejects, goes to Router.invokeUrl. Anything else
     * shows a toast.
     */
    public void urlGo(View v){
        EditText view = findViewById(R.id.editTxt_url);
        String url = view.getText().toString().trim();
        if(URLUtil.isValidUrl(url)) {
            // The text is read and trimmed again here, so it matches url.
            CommonWebViewActivity.startActivity(this, "活动中心", view.getText().toString().trim(), true);
        } else if (url.startsWith("mirec")) {
            Router.invokeUrl(this, url);
        } else {
            ToastHelper.toast("invalid url");
        }
    }

    public void editConfig(View v){
        startActivity(new Intent(this, EditConfigActivity.class));
    }

    /**
     * Opens the article detail screen with fixed sample doc, trace and channel IDs, page type 2
     * and a matching detail URL.
     */
    public void openNewsActivity(View v) {
        NewsStartModel newsStartModel = new NewsStartModel();
        newsStartModel.setDocId("inveno_2019050000003319839");
        newsStartModel.setPageType(2);
        newsStartModel.setUrl("https://renderh5ui.inveno.com/detail.html?app=xiaomi&id=2019050000003319839&type=1&scenario=0x010100&promotion=xiaomi&cp=cn-inveno&docid=inveno_2019050000003319839");
        newsStartModel.setTraceId("F3605427660D09404A0BEA11F10DADBC");
        newsStartModel.setChannelId("bd178e58b96546a2a4e1a18d1efbce9d");
        NewsDetailActivity.startActivity(this, newsStartModel);
    }

    /**
     * Opens the video detail screen for a fixed sample video without jumping to comments and with
     * empty video info.
     */
    public void openVideoActivity(View v) {
        NewsStartModel newsStartModel = new NewsStartModel();
        newsStartModel.setDocId("yidian_V_029ixD30");
        newsStartModel.setTraceId("EE94BCDF64CA07CFD8DB70332C1F5774");
        newsStartModel.setChannelId("bd178e58b96546a2a4e1a18d1efbce9d");
        newsStartModel.setToComment(false);
        newsStartModel.setVideoInfo("");
        VideoDetailActivity.startActivity(this, newsStartModel);
    }

    /**
     * Sends two separate requests for the same channel data source: the first list load and a
     * load-more. The callbacks only log, and this code sets no order for their results.
     */
    public void getList(View v) {
        final NewsDateSource newsDateSource = new NewsDateSource("首页",
                "bd178e58b96546a2a4e1a18d1efbce9d");
        NewsFeedsSDK.getInstance().getListData(newsDateSource,
                new NewsFeedsSDK.GetListDataCallback() {
                    @Override
                    public void onLoadData(Pair<Integer, Pair<String, List>> response) {
                        if (response == null) {
                            return;
                        }
                        // The response is unpacked with defaults: a null first gives type 0, and a
                        // null second gives tips "" and a null list.
                        int type = response.first == null ? 0 : response.first;
                        String tips = response.second == null ? "" : response.second.first;
                        List list = response.second == null? null : response.second.second;
                        Log.d(TAG, "type :" + type);
                        Log.d(TAG, "tips :" + tips);
                        Log.d(TAG, "list :" + list);
                    }

                    @Override
                    public void onLoadComplete() {

                    }

                    @Override
                    public void onLoadError(Throwable throwable) {

                    }
                });
        NewsFeedsSDK.getInstance().getListMoreData(newsDateSource,
                new NewsFeedsSDK.GetMoreListDataCallback() {
                    @Override
                    public void onLoadMoreData(Pair<Integer, List> pair) {
                        // Logs the list carried in the second element of the load-more result.
                        Log.d(TAG, "more list :" + pair.second.toString());
                    }

                    @Override
                    public void onLoadMoreComplete() {

                    }

                    @Override
                    public void onLoadMoreError(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches doc info for the same sample video ID and channel used by openVideoActivity and logs
     * the returned model.
     */
    public void getDetail(View v) {
        NewsFeedsSDK.getInstance().getDocInfo("yidian_V_029ixD30",
                "bd178e58b96546a2a4e1a18d1efbce9d", new NewsFeedsSDK.GetDocDetailCallback() {
                    @Override
                    public void onLoadData(NewsDetailModel model) {
                        Log.d(TAG, "data:" + model.toString());
                    }

                    @Override
                    public void onLoadComplete() {

                    }

                    @Override
                    public void onLoadError(Throwable t) {

                    }
                });
    }

    public void saveKey(View v) {
        // Null or empty input is ignored. Otherwise the text is stored with CommonPref and echoed
        // in a toast.
        if (TextUtils.isEmpty(cpKey.getText()))
            return;
        CommonPref.setCpKey(cpKey.getText().toString());
        ToastHelper.toast("密钥保存成功：" + cpKey.getText().toString());
    }
}
