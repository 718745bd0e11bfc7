/*
 * A general in-app web page screen. The static starters pack the title, url, show-title flag and
 * menu mode into an Intent, and setContentView reads them back. It then sets up the action bar and
 * a web client that handles titles, font size and app-scheme links, adds long-press image saving
 * and an optional share button, and loads the url. An app-scheme link whose router reply is JSON
 * with action "finish" closes the page and returns a dialog type. A caller that started this page
 * for a result refreshes income through JS and shows the matching dialog. Text size changes arrive
 * through a TextSizeHandler listener registered in setContentView and removed in onDestroy.
 */
package com.xiaomi.mirec.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.MenuContract;
import com.xiaomi.mirec.MenuDataProxy;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.model.ShareModel;
import com.xiaomi.mirec.settings.NewsSettings;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.Optional;
import com.xiaomi.mirec.utils.QuickClickUtils;
import com.xiaomi.mirec.utils.SaveImageUtils;
import com.xiaomi.mirec.utils.TextSizeHandler;
import com.xiaomi.mirec.view.ActionBarView;
import com.xiaomi.mirec.view.ShareDialogView;
import com.xiaomi.mirec.view.dialog.CommonTipDialog;
import com.xiaomi.mirec.view.dialog.MarketCommentDialog;
import com.xiaomi.mirec.webview.BaseClient;
import com.xiaomi.mirec.webview.WebViewContainer;
import com.xiaomi.mirec.widget.AlertDialogBuilder;


import org.json.JSONObject;

public class CommonWebViewActivity extends CheckBackActivity implements TextSizeHandler.TextChangeListener {

    /**
     * KEY_ACTION and ACTION_FINISH are matched in the router's JSON reply, and KEY_DIALOG_TYPE
     * carries the dialog choice back to onActivityResult.
     */
    public static final String ACTION_FINISH = "finish";
    public static final String KEY_ACTION = "action";
    public static final String KEY_DIALOG_TYPE = "dialog_type";
    public static final int DIALOG_TYPE_NONE = 0;
    public static final int DIALOG_TYPE_MARKET_COMMENT = 1;
    public static final int DIALOG_TYPE_COMMON_TIP = 2;

    /**
     * Used by startActivityForResult and checked again in onActivityResult, so only results from
     * that start path trigger the refresh and dialogs.
     */
    private static final int REQUEST_CODE_COMMIT_WITHDRAW = 1;

    private ActionBarView actionBarView;
    private WebViewContainer webViewContainer;
    private ImageView menuIv;
    private String url;
    /**
     * pageTitle follows the loaded page and is used for sharing, while actionBarTitle comes from
     * the intent or the first page title and is shown in the bar.
     */
    private String pageTitle;
    private String actionBarTitle;
    private boolean showTitle;
    private LinearLayout mContentLayout;

    public static void startActivity(Context context, CharSequence title, String url, boolean showTitle) {
        startActivity(context, title, url, showTitle, null);
    }

    public static void startActivity(Context context, CharSequence title, String url, boolean showTitle, String menu) {
        Intent intent = newsIntent(context, title, url, showTitle, menu);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, CharSequence title, String url, boolean showTitle) {
        Intent intent = newsIntent(activity, title, url, showTitle, null);
        activity.startActivityForResult(intent, REQUEST_CODE_COMMIT_WITHDRAW);
    }

    private static Intent newsIntent(Context context, CharSequence title, String url, boolean showTitle, String menu) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("page_title", title);
        intent.putExtra("url", url);
        intent.putExtra("show_title", showTitle);
        intent.putExtra("menu", menu);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_web_view);
        actionBarView = (ActionBarView) findViewById(R.id.general_action_bar);
        mContentLayout = (LinearLayout) findViewById(R.id.content_layout);
        webViewContainer = (WebViewContainer) findViewById(R.id.web_view_container);
        webViewContainer.addBaseClient(new BaseClient() {
            @Override
            public void onReceivedTitle(String title) {
                // The page title fills the bar only when titles are enabled and none was passed
                // in; once set, later page titles do not replace it.
                if (showTitle && TextUtils.isEmpty(actionBarTitle)) {
                    actionBarTitle = title;
                    actionBarView.setVisibility(View.VISIBLE);
                    actionBarView.setTitle(actionBarTitle);
                }
                pageTitle = title;
                // An empty page title falls back to actionBarTitle, so sharing still has a title.
                if (TextUtils.isEmpty(pageTitle)) {
                    pageTitle = actionBarTitle;
                }
            }

            @Override
            public void onPageFinished(String url) {
                // After every finished page, the saved text scale indexes mTextSize and the result
                // is passed to the page's setFontSize JS function.
                super.onPageFinished(url);
                //加载完成时设置文字大小
                webViewContainer.executeJSMethod("setFontSize",
                        TextSizeHandler.mTextSize[NewsSettings.getTextScaleInt()], null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // App-scheme links are never loaded by the web view; returning true consumes them
                // even when QuickClickUtils drops a rapid repeat.
                if (Router.isMirecScheme(url)) {
                    if (QuickClickUtils.isQuick()) {
                        return true;
                    }
                    // Empty router results are filtered out, and the value is parsed as JSON. A
                    // reply without an int dialog_type throws inside the consumer, goes to
                    // printStackTrace, and leaves the page open.
                    Router.invokeUrl(CommonWebViewActivity.this, url)
                            .filter(value -> !value.isEmpty())
                            .map(Optional::get)
                            .subscribe(value -> {
                                JSONObject json = new JSONObject(value);
                                if (ACTION_FINISH.equals(json.get(KEY_ACTION))) {
                                    Intent intent = new Intent();
                                    // The dialog type goes back to the caller's onActivityResult,
                                    // which uses it to pick the dialog to show.
                                    intent.putExtra(KEY_DIALOG_TYPE, json.getInt(KEY_DIALOG_TYPE));
                                    CommonWebViewActivity.this.setResult(RESULT_OK, intent);
                                    CommonWebViewActivity.this.finish();
                                }
                            }, Throwable::printStackTrace);
                    return true;
                }
                return super.shouldOverrideUrlLoading(url);
            }
        });

        // webview长按保存图片
        webViewContainer.getWebViewEx().setOnLongClickListener(view -> {
            // Only an image hit with a non-empty URL opens the save dialog; both paths return
            // true, so every long press is consumed.
            WebView.HitTestResult result = webViewContainer.getWebViewEx().getHitTestResult();
            if (null != result) {
                int type = result.getType();
                final String imgUrl = result.getExtra();
                if (type == WebView.HitTestResult.IMAGE_TYPE && !TextUtils.isEmpty(imgUrl)) {
                    // 弹出保存图片的选择框
                    AlertDialogBuilder builder = new AlertDialogBuilder(this, AlertDialogBuilder.Type.SAVE);
                    builder.setMessage(R.string.dialog_message_save)
                            .setNegativeButton(R.string.dialog_negative_button, null);
                    final AlertDialog dialog = builder.show();
                    // Tapping the message text saves the image and closes the dialog; the negative
                    // button just dismisses it.
                    builder.getMessageView().setOnClickListener(v -> {
                        // 保存到本地
                        SaveImageUtils.saveImage(this, imgUrl);
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    return true;
                }
            }
            return true;
        });
        Bundle bundle = getIntent().getExtras();
        // Going through String.valueOf accepts either a boolean or a string extra: true becomes
        // "true" and then true, while a missing extra becomes "null" and then false.
        showTitle = Boolean.valueOf(String.valueOf(bundle.get("show_title")));
        String menu = bundle.getString("menu");
        actionBarTitle = bundle.getString("page_title");
        if (TextUtils.isEmpty(actionBarTitle)) {
            // Falls back to a "title" extra for callers that set that key instead of "page_title".
            actionBarTitle = bundle.getString("title");
        }
        url = bundle.getString("url");
        //初始化标题栏
        actionBarView.setVisibility(View.GONE);
        if (showTitle && !TextUtils.isEmpty(actionBarTitle)) {
            actionBarView.setVisibility(View.VISIBLE);
            actionBarView.setTitle(actionBarTitle);
        }
        // Only the "share" mode adds a menu icon; any other value, including null, leaves the icon
        // hidden.
        if ("share".equals(menu)) {
            //设置分享
            menuIv = (ImageView) findViewById(R.id.ivMenu);
            menuIv.setVisibility(View.VISIBLE);
            menuIv.setImageResource(R.drawable.icon_action_bar_share);
            menuIv.setOnClickListener(v -> {
                ShareDialogView shareDialogView = new ShareDialogView(CommonWebViewActivity.this);
                // Share data is built at tap time, so it uses the page title current at that
                // moment.
                shareDialogView.setShareData(getShareData(), "活动中心");
                shareDialogView.setShareDialogViewCallback(new ShareDialogView.ShareDialogViewCallback() {
                    @Override
                    public void onShare(int type, String content) {
                        if (!TextUtils.isEmpty(content)) {
                            Uri uri = Uri.parse(content);
                            // Stats are logged only for content whose URI host matches the CMS
                            // activity host, and only for the QQ, WeChat and Moments share types.
                            if (uri != null && "act.browser.miui.com".equals(uri.getHost())) {//只统计CMS活动
                                if (type == MenuContract.Share.QQ) {
                                    O2OStatHelper.eventTrack("分享", "QQ", "CMS活动", null);
                                } else if (type == MenuContract.Share.WECHAT) {
                                    O2OStatHelper.eventTrack("分享", "微信", "CMS活动", null);
                                } else if (type == MenuContract.Share.MOMENTS) {
                                    O2OStatHelper.eventTrack("分享", "朋友圈", "CMS活动", null);
                                }
                            }
                        }

                    }
                });
                shareDialogView.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if ("more".equals(menu)) {

        }
        // Loading happens after the client and listeners are attached, so the first page's
        // callbacks are handled.
        webViewContainer.loadUrl(url);
        TextSizeHandler.registerTextChangedListener(this);
        showTipDialogIfNeeded();
    }

    private void showTipDialogIfNeeded() {
        // The tip dialog appears at launch only when the caller set the boolean extra
        // show_common_tip_dialog.
        boolean showTipDialog = getIntent().getBooleanExtra("show_common_tip_dialog", false);
        if (showTipDialog) {
            showTipDialog();
        }
    }

    private void showTipDialog() {
        int title = R.string.dialog_with_draw_success_title;
        int content = R.string.dialog_with_draw_success_content;
        int buttonText = R.string.dialog_with_draw_success_button_text;
        new CommonTipDialog(this)
                .setTitle(getString(title))
                .setContent(getString(content))
                .setButtonText(getString(buttonText))
                .show(new CommonTipDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        // Confirm routes to the task tab, closes this page and logs the click;
                        // closing the dialog does nothing. The exposure event below is logged each
                        // time the dialog is shown.
                        Router.invokeUrl(CommonWebViewActivity.this, "mirec://goto/taskTab");
                        CommonWebViewActivity.this.finish();
                        O2OStatHelper.eventTrack("提现", "点击", "更多金币", null);
                    }

                    @Override
                    public void onClose() {

                    }
                });
        O2OStatHelper.eventTrack("提现", "曝光", "提现成功", null);
    }

    @Override
    String getActivityName() {
        // Can be null or empty when no title was passed and the page has not reported one yet.
        return actionBarTitle;
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        BarUtils.setStatusBarColor(this, Color.WHITE, 0);
        BarUtils.addMarginTopEqualStatusBarHeight(mContentLayout);
        BarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    public void onTextSizeChanged(int value) {
        // The passed value is ignored; the zoom is re-read from the saved scale, through
        // setTextZoom rather than the JS call used after page load.
        webViewContainer.getWebViewEx().setTextZoom(TextSizeHandler.mTextSize[NewsSettings.getTextScaleInt()]);
    }

    private MenuDataProxy getShareData() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(pageTitle);
        shareModel.setTargetUrl(url);
        return new MenuDataProxy(shareModel);
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void onResume() {
        super.onResume();
        webViewContainer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webViewContainer.onPause();
    }

    public void evaluateJs(String url, ValueCallback<String> valueCallback) {
        webViewContainer.evaluateJs(url, valueCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to this class's request code with RESULT_OK. A RESULT_OK from this class's
        // finish path always carries an intent, and a missing dialog type defaults to the market
        // comment dialog.
        if (requestCode == REQUEST_CODE_COMMIT_WITHDRAW && resultCode == RESULT_OK) {
            webViewContainer.executeJSMethod("refreshIncome", null);
            int dialogType = data.getIntExtra(KEY_DIALOG_TYPE, DIALOG_TYPE_MARKET_COMMENT);//默认需要弹窗
            // DIALOG_TYPE_NONE and any unknown type match no case, so only the income refresh
            // runs.
            switch (dialogType) {
                case DIALOG_TYPE_MARKET_COMMENT:
                    new MarketCommentDialog(this).show();
                    O2OStatHelper.eventTrack("提现", "曝光", "完成目标", null);
                    break;
                case DIALOG_TYPE_COMMON_TIP:
                    showTipDialog();
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering before the container is destroyed keeps a later text size change from
        // reaching a destroyed web view.
        TextSizeHandler.unregisterTextChangedListener(this);
        webViewContainer.onDestroy();
        super.onDestroy();
    }
}
