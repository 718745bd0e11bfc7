/*
 * Builds the body of a share dialog: a horizontal row of share targets and, when asked, a menu
 * panel below it in which an action list and a font-size seek bar share one frame. Callers fill it
 * with setMenuData or setShareData, which rebuild every child from a MenuDataProxy, and then call
 * show, which wraps the view in an alert dialog and keeps it in mAlertDialog for the click
 * listeners to dismiss. Like and favourite flip the proxy state and the tapped item first, then
 * call the server and flip back if that call fails. An optional ShareDialogViewCallback hears
 * about shares, likes, collects, reports, dislike reasons and font changes.
 */
package com.xiaomi.mirec.view;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.MenuContract;
import com.xiaomi.mirec.MenuDataProxy;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.ShareDialogDecoration;
import com.xiaomi.mirec.ShareRecyclerAdapter;
import com.xiaomi.mirec.SystemInfo;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.model.ShareItem;
import com.xiaomi.mirec.net.RecommendServiceProxy;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.settings.NewsSettings;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.statistics.SupportCollectDotHelper;
import com.xiaomi.mirec.utils.NetworkUtil;
import com.xiaomi.mirec.utils.SaveImageUtils;
import com.xiaomi.mirec.utils.ShareUtils;
import com.xiaomi.mirec.utils.TextSizeHandler;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.utils.VibratorUtil;
import com.xiaomi.mirec.utils.net.CollectUtil;
import com.xiaomi.mirec.view.dialog.news_feedback.NewsFeedbackDialog;
import com.xiaomi.mirec.widget.AlertDialogBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FontSizeChangeListener so that the seek bar in the menu panel reports level changes
 * to onFontSizeChanged.
 */
public class ShareDialogView extends LinearLayout implements RangeSeekBar.FontSizeChangeListener {
    private static final String TAG = "ShareDialogView";

    /**
     * The share-target row. It is recreated by every notifyDataChanged call and can be taken out
     * by hideShareView.
     */
    private RecyclerView shareListView;
    private RecyclerView mMenuListView;
    /**
     * Set only in show. The listeners that dismiss it rely on clicks coming from a dialog that
     * show has already opened.
     */
    private AlertDialog mAlertDialog;

    private ShareRecyclerAdapter mMenuAdapter;
    private RangeSeekBar mSeekBar;
    /**
     * Backing list of mMenuAdapter. Like and favourite items are changed in place and the adapter
     * is then notified by index. It stays null until the menu panel is built, which is why
     * toggleLike and toggleCollect check it.
     */
    private ArrayList<ShareItem> mMenuItems;
    private MenuDataProxy mDataProxy;
    /**
     * Chooses the menu set in createMenuList and the page name sent with likes. setShareData
     * leaves it unchanged, so it stays null unless setMenuData set it earlier.
     */
    private MenuContract.Page mPage;
    /**
     * Whether the menu panel is built. It is also reported as the share trigger, "menu" when true
     * and "bar" when false.
     */
    private boolean menu = false;
    private String statisticPath;

    private ShareDialogViewCallback shareDialogViewCallback;

    /**
     * Reads the title, URL, thumbnail and summary before dismissing, then dispatches on the item
     * id. QQ, WeChat and Moments share and then tell the callback the id and URL. COPY only places
     * the target URL on the clipboard and toasts. Any other id just closes the dialog.
     */
    private ShareRecyclerAdapter.OnItemClickListener shareListener = ((position, id) -> {
        String title = mDataProxy.getTitle();
        String targetUrl = mDataProxy.getTargetUrl();
        String thumbUrl = mDataProxy.getThumbUrl();
        String summary = mDataProxy.getSummary();
        mAlertDialog.dismiss();

        if (id == MenuContract.Share.QQ) {
            ShareUtils.shareToQQ(title, summary, targetUrl, thumbUrl, statisticPath, getStatExt());
            if (shareDialogViewCallback != null) {
                shareDialogViewCallback.onShare(MenuContract.Share.QQ, targetUrl);
            }
        } else if (id == MenuContract.Share.WECHAT) {
            ShareUtils.shareToWx(title, summary, targetUrl, thumbUrl, statisticPath, getStatExt());
            if (shareDialogViewCallback != null) {
                shareDialogViewCallback.onShare(MenuContract.Share.WECHAT, targetUrl);
            }
        } else if (id == MenuContract.Share.MOMENTS) {
            ShareUtils.shareToMoments(title, summary, targetUrl, thumbUrl, statisticPath, getStatExt());
            if (shareDialogViewCallback != null) {
                shareDialogViewCallback.onShare(MenuContract.Share.MOMENTS, targetUrl);
            }
        } else if (id == MenuContract.Share.COPY) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // getSystemService may return null, so the copy is skipped in that case.
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("", mDataProxy.getTargetUrl());
                clipboard.setPrimaryClip(clip);
            }
            ToastHelper.toast(getContext().getString(R.string.copy_success_tip));
        }
    });

    /**
     * LIKE and FAVOURITE flip the proxy flag, restyle the tapped item in place, refresh only that
     * position, then send the change. FONT keeps the dialog open and swaps panels. DISLIKE, REPORT
     * and SAVE close the dialog.
     */
    private ShareRecyclerAdapter.OnItemClickListener menuListener = (position, id) -> {
        switch (id) {
            case MenuContract.Menu.LIKE:
                mDataProxy.setLiked(!mDataProxy.isLiked());
                // position indexes mMenuItems directly because mMenuAdapter was built from that
                // same list.
                mMenuItems.get(position).setDrawableResId(mDataProxy.isLiked() ? R.drawable.dialog_action_liked : R.drawable.dialog_action_like);
                mMenuItems.get(position).setTextResId(mDataProxy.isLiked() ? R.string.dialog_action_has_liked : R.string.dialog_action_like);
                mMenuAdapter.notifyItemChanged(position);
                // Runs after the flag has been flipped, since sendLikeFeedBack derives both the
                // request and its rollback from the current flag.
                sendLikeFeedBack();
                // The event label follows the new state. The doc id is spliced into a JSON string
                // by plain concatenation.
                O2OStatHelper.eventTrack("点赞", "点击",
                        mDataProxy.isLiked() ? "内容点赞" : "取消内容点赞", "{\"docid\":\"" + mDataProxy.getDocId() + "\"}");
                break;
            case MenuContract.Menu.FAVOURITE:
                mDataProxy.setFavourite(!mDataProxy.isFavourite());
                mMenuItems.get(position).setDrawableResId(mDataProxy.isFavourite() ? R.drawable.dialog_action_favorited : R.drawable.dialog_action_favorite);
                mMenuItems.get(position).setTextResId(mDataProxy.isFavourite() ? R.string.dialog_action_has_favourite : R.string.dialog_action_favourite);
                mMenuAdapter.notifyItemChanged(position);
                // performCollect reports the new favourite state and reverts it with toggleCollect
                // if the request fails.
                performCollect();
                break;
            case MenuContract.Menu.FONT:
                O2OStatHelper.eventTrack("设置", "点击", "字号调整", "{\"source\":\"详情页菜单\"}");
                // Shows the seek bar in place of the menu list. The negative button is then
                // relabelled "back", and show's click handler reads that label to switch back
                // instead of dismissing.
                switchView();
                Button btn = (Button) AlertDialogBuilder.getButton(mAlertDialog, DialogInterface.BUTTON_NEGATIVE);
                if (btn != null) {
                    btn.setText(R.string.dialog_share_button_back);
                }
                break;
            case MenuContract.Menu.DISLIKE:
                // The feedback dialog is built from the proxy, not from this view, so it still
                // works after this dialog is dismissed just below.
                showNegativeDialog();
                mAlertDialog.dismiss();
                break;
            case MenuContract.Menu.REPORT:
                showReport();
                mAlertDialog.dismiss();
                break;
            case MenuContract.Menu.SAVE:
                // With no save URL nothing is saved, but the dialog still closes.
                if (!TextUtils.isEmpty(mDataProxy.getSaveUrl())) {
                    SaveImageUtils.saveImage(getContext(), mDataProxy.getSaveUrl());
                }
                mAlertDialog.dismiss();
                break;
            default:
                break;
        }
    };

    public ShareDialogView(Context context) {
        this(context, null);
    }

    public ShareDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stacks children vertically at full width with wrapped height, so the share row, the divider
     * and the menu panel sit one above another.
     */
    public ShareDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View createDivider() {
        View divider = new View(getContext());
        // A one-pixel-high line across the full width.
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // Black at alpha 0x19, about 10% opacity, giving a faint separator.
        divider.setBackgroundColor(Color.parseColor("#19000000"));
        return divider;
    }

    /**
     * Unlike setShareData, this also sets the page, so the menu set and the like request follow
     * it. The views are rebuilt at once.
     */
    public void setMenuData(MenuDataProxy dataProxy, MenuContract.Page page, boolean showMenuAction,
                            String statisticPath) {
        mDataProxy = dataProxy;
        mPage = page;
        menu = showMenuAction;
        this.statisticPath = statisticPath;
        notifyDataChanged();
    }

    public void setShareData(MenuDataProxy dataProxy, String statisticPath) {
        setShareData(dataProxy, statisticPath, false);
    }

    /**
     * Leaves mPage as it was, so a page set by an earlier setMenuData call still applies.
     */
    public void setShareData(MenuDataProxy dataSource, String statisticPath, boolean showMenuAction) {
        mDataProxy = dataSource;
        menu = showMenuAction;
        this.statisticPath = statisticPath;
        notifyDataChanged();
    }

    /**
     * Removes all children and recreates both lists. Earlier adapters, the seek bar and the menu
     * items are replaced, and any in-place edits to them are lost.
     */
    private void notifyDataChanged() {
        removeAllViews();
        shareListView = (RecyclerView) LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_recycler_view, this, false);
        shareListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shareListView.addItemDecoration(new ShareDialogDecoration(getContext()));
        ArrayList<ShareItem> shareItems = createShareList();
        ShareRecyclerAdapter adapter = new ShareRecyclerAdapter(shareItems);
        shareListView.setAdapter(adapter);
        adapter.setOnItemClickListener(shareListener);
        addView(shareListView);

        if (menu) {
            // The share row was added just above, so the divider lands between it and the menu
            // panel.
            if (getChildCount() > 0) {
                addView(createDivider());
            }
            addViewSwitcher();
        }
    }

    /**
     * Removes only the share row. The getParent check makes repeated calls harmless, and a later
     * notifyDataChanged adds the row back.
     */
    public void hideShareView() {
        if (shareListView != null && shareListView.getParent() != null) {
            this.removeView(shareListView);
        }
    }

    /**
     * The inflated FrameLayout holds the seek bar and the menu list on top of each other. Only one
     * is visible at a time, and switchView toggles them.
     */
    private void addViewSwitcher() {
        FrameLayout switcher = (FrameLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.view_switcher_layout, this, false);

        mSeekBar = switcher.findViewById(R.id.switcher_seek_bar);
        mSeekBar.setOnFontSizeListener(this);

        mMenuListView = switcher.findViewById(R.id.switcher_list);
        mMenuListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mMenuListView.addItemDecoration(new ShareDialogDecoration(getContext()));
        mMenuItems = createMenuList();
        mMenuAdapter = new ShareRecyclerAdapter(mMenuItems);
        mMenuListView.setAdapter(mMenuAdapter);
        mMenuAdapter.setOnItemClickListener(menuListener);

        // The panel starts on the menu list. INVISIBLE rather than GONE keeps the seek bar in the
        // frame's measurement, so the frame's height does not jump when the panels switch.
        mSeekBar.setVisibility(View.INVISIBLE);
        // Preselects the stored text-scale level before the panel is shown.
        mSeekBar.setSelect(NewsSettings.getTextScaleInt());
        addView(switcher);
    }

    /**
     * Flips each view on its own. Because they start opposite (list visible, bar invisible), they
     * stay opposite. It needs addViewSwitcher to have run, since both fields are null before then.
     */
    public void switchView() {
        mSeekBar.setVisibility(mSeekBar.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
        mMenuListView.setVisibility(mMenuListView.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    public void show() {
        // Nothing has been set yet, so no dialog is created and mAlertDialog is not touched.
        if (getChildCount() == 0) {
            return;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
        builder.setView(this);
        // The null listener is replaced below by an OnClickListener on the button itself. That
        // listener takes over the dialog's own handling, so a tap no longer closes the dialog
        // automatically; the handler decides.
        mAlertDialog = builder
                .setNegativeButton(android.R.string.cancel, null)
                .show();

        // 字号面板打开时左下角按钮为“返回”，点击后切回菜单，否则关闭对话框
        Button btn = (Button) AlertDialogBuilder.getButton(mAlertDialog, DialogInterface.BUTTON_NEGATIVE);
        if (btn != null) {
            btn.setOnClickListener(v -> {
                // The button label is the only record of which panel is showing: the FONT case sets it
                // to the back text. Changing either label or setting it elsewhere breaks this
                // toggle.
                if (btn.getText().equals(getResources().getString(R.string.dialog_share_button_back))) {
                    // Restores the cancel label and returns to the menu list, undoing the FONT
                    // case.
                    btn.setText(android.R.string.cancel);
                    switchView();
                } else {
                    mAlertDialog.dismiss();
                }
                // A listener set by hand is reported to the Sensors Data analytics helper
                // explicitly.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Example: opened from the menu with doc id "a1" and an empty title, this gives
     * {"trigger":"menu","docId":"a1"}. Empty fields are omitted.
     */
    private JsonObject getStatExt() {
        JsonObject extra = new JsonObject();
        extra.addProperty("trigger", menu ? "menu" : "bar");
        if (!TextUtils.isEmpty(mDataProxy.getDocId())) {
            extra.addProperty("docId", mDataProxy.getDocId());
        }
        if (!TextUtils.isEmpty(mDataProxy.getTitle())) {
            extra.addProperty("title", mDataProxy.getTitle());
        }
        return extra;
    }

    private String appendTargetUrl(String targetUrl, String urlKey, String url) {
        Uri uri = Uri.parse(targetUrl);
        if (uri.getHost().contains("browser.miui.com")) {
            targetUrl = targetUrl + "&" + urlKey + "=" + url
                    + "&appChannel=" + SystemInfo.getAppChannel();
        } else {
            Uri.Builder uriBuilder = uri.buildUpon();
            uri = uriBuilder
                    .appendQueryParameter(urlKey, url)
                    .appendQueryParameter("appChannel", SystemInfo.getAppChannel())
                    .build();
            targetUrl = uri.toString();
        }
        return targetUrl;
    }

    /**
     * Tells the callback first, then sends the request. On error it undoes the like locally.
     */
    private void sendLikeFeedBack() {
        if (shareDialogViewCallback != null) {
            shareDialogViewCallback.onLike(!mDataProxy.isLiked());
        }
        // The network call runs on the io scheduler and its result comes back on the main thread,
        // because both handlers touch views and the adapter. With no page (setShareData sets
        // none) the like goes as news, the page whose menus createMenuList shows then.
        RecommendServiceProxy.sendLikeFeedBack(!mDataProxy.isLiked(), mDataProxy.getDocId(),
                (mPage == null ? MenuContract.Page.NEWS : mPage).name().toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Vibrates only when the server confirms a like, not an unlike.
                    if (mDataProxy.isLiked()) {
                        VibratorUtil.vibrate();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (shareDialogViewCallback != null) {
                        shareDialogViewCallback.onLike(mDataProxy.isLiked());
                    }
                    // Without a menu panel there is no item to restyle. The flag is also left
                    // unchanged in that case, because the flip happens inside the loop.
                    if (mMenuItems != null) {
                        for (ShareItem shareItem : mMenuItems) {
                            if (MenuContract.Menu.LIKE == shareItem.getId()) {
                                mDataProxy.setLiked(!(mDataProxy.isLiked()));
                                shareItem.setDrawableResId(mDataProxy.isLiked() ? R.drawable.dialog_action_liked : R.drawable.dialog_action_like);
                                shareItem.setTextResId(mDataProxy.isLiked() ? R.string.dialog_action_has_liked : R.string.dialog_action_like);
                                mMenuAdapter.notifyItemChanged(mMenuItems.indexOf(shareItem));
                            }
                        }
                    }
                });
    }

    /**
     * Tells the callback the new state at once, then lets CollectUtil do the server work. On
     * success the collect-dot listener is updated to match. On failure it toasts according to
     * network state, reverts through toggleCollect and tells the callback again.
     */
    private void performCollect() {
        if (shareDialogViewCallback != null) {
            shareDialogViewCallback.onCollect(mDataProxy.isFavourite());
        }
        CollectUtil.handleCollectInfo(mDataProxy.toNormalNewsItem(), new Consumer<String>() {
            @Override
            public void accept(String response) {
                if (mDataProxy.isFavourite()) {
                    SupportCollectDotHelper.getCollectListener().collect(mDataProxy.getDocId());
                } else {
                    SupportCollectDotHelper.getCollectListener().unCollect(mDataProxy.getDocId());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (!NetworkUtil.isNetAvailable()) {
                    ToastHelper.toast(R.string.network_disconnect_hint);
                } else {
                    ToastHelper.toast(R.string.operation_failed_hint);
                }
                toggleCollect();
                if (shareDialogViewCallback != null) {
                    shareDialogViewCallback.onCollect(mDataProxy.isFavourite());
                }
                // After the revert, an item that ends up unfavourited is also removed from the dot
                // listener. A revert back to favourited sends no collect.
                if (!mDataProxy.isFavourite()) {
                    SupportCollectDotHelper.getCollectListener().unCollect(mDataProxy.getDocId());
                }
            }
        });
    }

    /**
     * Fills the feedback dialog with the category, subcategory, tags, report reasons and source
     * taken from the proxy's news item.
     */
    private void showNegativeDialog() {
        NormalNewsItem bean = mDataProxy.toNormalNewsItem();
        NewsFeedbackDialog dialog = new NewsFeedbackDialog(getContext());
        dialog.setStatName(statisticPath);
        dialog.setSubcategory(bean.getSubCategory());
        dialog.setCategory(bean.getCategory());
        dialog.setTagList(bean.getTags());
        dialog.setFixedList(bean.getReport_reason());
        dialog.setSource(bean.getSource());
        dialog.show();
        dialog.setOnReasonSelected(new NewsFeedbackDialog.OnReasonSelected() {
            @Override
            public void onReasonSelected(String reason) {
                // The request is fire-and-forget on the io scheduler. There is no hop to the main
                // thread because nothing touches views, and errors are only printed.
                RecommendServiceProxy.sendDisLikeFeedBack(mDataProxy.getDocId(), reason)
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> {
                        }, Throwable::printStackTrace);
            }

            @Override
            public void onReasonSelectedForDot(String reasonID, String name) {
                if (shareDialogViewCallback != null) {
                    shareDialogViewCallback.onDislikeForDot(mDataProxy.getDocId(), reasonID, name);
                }
            }
        });
    }

    /**
     * Lists the proxy's report reasons as a multiple-choice list, with none checked at first.
     * Completing it sends a report and notifies the callback.
     */
    public void showReport() {
        final CharSequence[] reasons = mDataProxy.getReportReasons().toArray(new CharSequence[]{});
        final boolean[] checkedReasons = new boolean[reasons.length];
        final AlertDialogBuilder builder = new AlertDialogBuilder(getContext(), AlertDialogBuilder.Type.LIST);
        builder.setTitle(R.string.dialog_report_title)
                .setMultiChoiceItems(reasons, checkedReasons)

                .setPositiveButton("完成", (DialogInterface.OnClickListener) (dialog, which) -> {
                    // Records the press in the field declared below createShareList.
                    buttonClicked = true;
                    final List<String> resultReason = new ArrayList<>();
                    // The builder tracks the ticks, and checked[i] matches reasons[i]. Example:
                    // with reasons [A, B, C] and B and C ticked, resultReason is ["B", "C"].
                    boolean[] checked = builder.getCheckedItems();

                    for (int i = 0, n = reasons.length; i < n; ++i) {
                        if (checked[i]) {
                            resultReason.add(reasons[i].toString());
                        }
                    }

                    // The request is built from the doc id, URL and title. The selected reasons
                    // reach only the callback, and only on success.
                    RetrofitServiceFactory.getCommonService()
                            .report(mDataProxy.getDocId(), mDataProxy.getTargetUrl(), mDataProxy.getTitle())
                            .subscribeOn(Schedulers.io())
                            .subscribe(response -> {
                                if (shareDialogViewCallback != null) {
                                    shareDialogViewCallback.onReport(mDataProxy.getDocId(), resultReason);
                                }
                                ToastHelper.toast("举报成功");
                            }, throwable -> {
                                throwable.printStackTrace();
                                ToastHelper.toast("举报失败");
                            });
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
        builder.show();
    }

    /**
     * Flips the like state from outside the dialog. It is posted to this view's queue so it runs
     * on the UI thread, and it does nothing while no menu panel exists.
     */
    public void toggleLike() {
        post(() -> {
            if (mMenuItems != null) {
                for (ShareItem shareItem : mMenuItems) {
                    if (MenuContract.Menu.LIKE == shareItem.getId()) {
                        mDataProxy.setLiked(!(mDataProxy.isLiked()));
                        shareItem.setDrawableResId(mDataProxy.isLiked() ? R.drawable.dialog_action_liked : R.drawable.dialog_action_like);
                        shareItem.setTextResId(mDataProxy.isLiked() ? R.string.dialog_action_has_liked : R.string.dialog_action_like);
                        mMenuAdapter.notifyItemChanged(mMenuItems.indexOf(shareItem));
                    }
                }
            }
        });
    }

    /**
     * Unlike toggleLike, this runs directly rather than posted. It leaves the flag unchanged when
     * no menu panel exists, because the flip happens inside the loop.
     */
    public void toggleCollect() {
        if (mMenuItems != null) {
            for (ShareItem shareItem : mMenuItems) {
                if (MenuContract.Menu.FAVOURITE == shareItem.getId()) {
                    mDataProxy.setFavourite(!(mDataProxy.isFavourite()));
                    shareItem.setDrawableResId(mDataProxy.isFavourite() ? R.drawable.dialog_action_favorited : R.drawable.dialog_action_favorite);
                    shareItem.setTextResId(mDataProxy.isFavourite() ? R.string.dialog_action_has_favourite : R.string.dialog_action_favourite);
                    mMenuAdapter.notifyItemChanged(mMenuItems.indexOf(shareItem));
                }
            }
        }
    }

    @Override
    public void onFontSizeChanged(int fontSizeLevel) {
        TextSizeHandler.setTextScale(fontSizeLevel);
        if (shareDialogViewCallback != null) {
            shareDialogViewCallback.onFontSizeChanged(fontSizeLevel);
        }
    }

    public void setShareDialogViewCallback(ShareDialogViewCallback shareDialogViewCallback) {
        this.shareDialogViewCallback = shareDialogViewCallback;
    }


    /**
     * Package-private flag that the report dialog's completion button sets.
     */
    boolean buttonClicked = false;

    /**
     * Builds the share row in a fixed order: QQ, WeChat, Moments. Copy-link is appended only when
     * CommonPref enables it.
     */
    private ArrayList<ShareItem> createShareList() {
        ArrayList<ShareItem> items = new ArrayList<>();
        //分享到QQ
        items.add(new ShareItem(R.drawable.dialog_share_qq,
                R.string.dialog_share_qq, MenuContract.Share.QQ));

        items.add(new ShareItem(R.drawable.dialog_share_wechat,
                R.string.dialog_share_wechat, MenuContract.Share.WECHAT));

        items.add(new ShareItem(R.drawable.dialog_share_moments,
                R.string.dialog_share_moments, MenuContract.Share.MOMENTS));

        if (CommonPref.showCopyNewsUrl()) {
            items.add(new ShareItem(R.drawable.icon_copy,
                    R.string.dialog_share_copy_link, MenuContract.Share.COPY));
        }

        return items;
    }

    /**
     * ATLAS and VIDEO get their own id arrays; any other page, including null, uses the news set.
     * Ids outside the six handled cases are skipped. It needs mDataProxy set, because the like and
     * favourite items read their state from it.
     */
    private ArrayList<ShareItem> createMenuList() {
        // 收藏和点赞依赖当前的状态,需要在点击事件后更新
        int[] defaultMenus;
        if (mPage == MenuContract.Page.ATLAS) {
            defaultMenus = MenuContract.sAtlasMenus;
        } else if (mPage == MenuContract.Page.VIDEO) {
            defaultMenus = MenuContract.sVideoMenus;
        } else {
            defaultMenus = MenuContract.sNewsMenus;
        }

        ArrayList<ShareItem> items = new ArrayList<>();
        // Inside the loop, menu is the menu id, shadowing the boolean field.
        for (int menu : defaultMenus) {
            switch (menu) {
                case MenuContract.Menu.LIKE:
                    items.add(new ShareItem(mDataProxy.isLiked() ? R.drawable.dialog_action_liked :
                            R.drawable.dialog_action_like,
                            mDataProxy.isLiked() ? R.string.dialog_action_has_liked :
                                    R.string.dialog_action_like, menu));
                    break;
                case MenuContract.Menu.FAVOURITE:
                    items.add(new ShareItem(mDataProxy.isFavourite() ? R.drawable.dialog_action_favorited :
                            R.drawable.dialog_action_favorite,
                            mDataProxy.isFavourite() ? R.string.dialog_action_has_favourite :
                                    R.string.dialog_action_favourite, menu));
                    break;
                case MenuContract.Menu.FONT:
                    items.add(new ShareItem(R.drawable.dialog_action_text_size,
                            R.string.dialog_action_text_size, menu));
                    break;
                case MenuContract.Menu.DISLIKE:
                    items.add(new ShareItem(R.drawable.dialog_action_dislike,
                            R.string.dialog_action_dislike, menu));
                    break;
                case MenuContract.Menu.REPORT:
                    items.add(new ShareItem(R.drawable.dialog_action_report,
                            R.string.dialog_action_report, menu));
                    break;
                case MenuContract.Menu.SAVE:
                    items.add(new ShareItem(R.drawable.dialog_action_save,
                            R.string.dialog_action_save, menu));
                    break;
                default:
                    break;
            }
        }
        return items;
    }


    /**
     * Every method has an empty body, so a caller overrides only the events it wants.
     */
    public static class ShareDialogViewCallback {
        public void onCollect(boolean collected) {
        }

        public void onDislike(String docId, String name) {
        }

        public void onDislikeForDot(String docId, String name, String fan) {
        }

        public void onFontSizeChanged(int value) {
        }

        public void onReport(String docId, List<String> resultReason) {
        }

        public void onShare(int type, String targetUrl) {
        }

        public void onLike(boolean liked) {
        }
    }
}
