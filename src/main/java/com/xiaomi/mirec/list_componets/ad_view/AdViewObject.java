/*
 * Base list item for ad cards in a RecyclerView, binding an ad's title, source and type to a
 * ViewHolder whose views are looked up by id. The constructor fixes the type once: download ads
 * get an AppDownloadViewHolder that owns the download button row, and other ad data counts as a
 * website ad. onBindViewHolder shows or hides views per type, attaches the download row, registers
 * the download listener, restores the last known download status, and routes taps through
 * raiseAction as click, download or dislike actions. onViewRecycled removes the listener again.
 * Divider visibilities are kept in fields so values set before binding are applied on every bind.
 */
package com.xiaomi.mirec.list_componets.ad_view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.download.AppDownloadProxy;
import com.xiaomi.mirec.download.DownloadResult;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.multipletheme.widget.ThemedTextView;
import com.xiaomi.mirec.utils.QuickClickFilterListener;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

public abstract class AdViewObject<V extends AdViewObject.ViewHolder> extends ViewObject<V> {

    //广告业务类型，网页广告
    public static final int AD_TYPE_WEBSITE = 1;

    //广告业务类型，应用下载
    public static final int AD_TYPE_APP_DOWNLOAD = 2;

    protected String source;
    protected String title;
    protected Context context;
    /**
     * Kept from the last bind so the divider methods can reach the views. While it is null, those
     * methods only store the value.
     */
    private View itemView;

    //分割线的显示状态
    private int topDividerVisibility = View.GONE;
    private int bottomDividerVisibility = View.GONE;
    private int dividerLineVisibility = View.VISIBLE;

    //当前广告对象的广告类型(网页/应用下载)
    protected int adType;

    private View dividerLine;
    /**
     * Created only for download ads and null otherwise, which is why unRegisterDownloadListener
     * checks it.
     */
    private AppDownloadViewHolder appDownloadViewHolder;

    public AdViewObject(Context context, NormalNewsItem normalNewsItem, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, normalNewsItem, actionDelegateFactory, viewObjectFactory);
        this.context = context;
        this.source = normalNewsItem.getSource();
        this.title = normalNewsItem.getTitle();
        // If the item is not ad data, adType stays 0 and matches neither constant. Binding then
        // sets only the title, the delete and root clicks and the dividers.
        if (normalNewsItem.isAdData()) {
            if (normalNewsItem.isDownloadAd()) {
                adType = AD_TYPE_APP_DOWNLOAD;
                appDownloadViewHolder = new AppDownloadViewHolder(context, normalNewsItem);
            } else {
                adType = AD_TYPE_WEBSITE;
            }
        }
    }

    @Override
    public void onBindViewHolder(V vh) {
        if (vh == null) {
            return;
        }
        this.itemView = vh.itemView;
        this.dividerLine = vh.dividerLine;

        vh.tvTitle.setText(title);
        switch (adType) {
            case AD_TYPE_WEBSITE:
                // 网页类广告适配
                vh.tvAdMark.setVisibility(View.VISIBLE);
                vh.tvSource.setVisibility(View.VISIBLE);
                vh.btnDelete.setVisibility(View.VISIBLE);
                vh.appDownLoadWrapper.setVisibility(View.GONE);
                // The cover ad mark may be missing from a layout, so it is null-checked. The other
                // views are used without a check.
                if (vh.tvCoverAdMark != null) {
                    vh.tvCoverAdMark.setVisibility(View.GONE);
                }
                vh.tvSource.setText(source);
                break;
            case AD_TYPE_APP_DOWNLOAD:
                // 应用下载广告适配
                vh.tvAdMark.setVisibility(View.GONE);
                vh.btnDelete.setVisibility(View.GONE);
                vh.tvSource.setVisibility(View.GONE);
                if (vh.tvCoverAdMark != null) {
                    vh.tvCoverAdMark.setVisibility(View.VISIBLE);
                }
                // Places the holder's download row inside this item's wrapper layout.
                appDownloadViewHolder.addViewToParent(vh.appDownLoadWrapper);

                // The listener is registered on every bind and removed in onViewRecycled, so bind
                // and recycle must stay paired.
                appDownloadViewHolder.registerDownloadListener();
                // The proxy's cached result for this package restores the button's code, progress,
                // message and file path after a rebind. With no cached result, the holder keeps
                // its current state.
                DownloadResult result = AppDownloadProxy.getInstance()
                        .getDownloadResult(appDownloadViewHolder.getPackageName());
                if(result != null) {
                    appDownloadViewHolder.setDownloadInfo(result.code, result.progress, result.msg, result.filePath);
                }

                // Each tap is wrapped in QuickClickFilterListener and raises an action id for this
                // object's action handling; the download button raises vo_action_download_app.
                appDownloadViewHolder.getProgressTextView().setOnClickListener(new QuickClickFilterListener(view -> {
                    raiseAction(R.id.vo_action_download_app);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }));
                appDownloadViewHolder.getDeleteImg().setOnClickListener(new QuickClickFilterListener(view -> {
                    raiseAction(R.id.vo_action_id_dislike_news);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }));
                break;
        }
        // Delete and root click listeners are set for every ad type, after the type-specific
        // setup.
        vh.btnDelete.setOnClickListener(new QuickClickFilterListener(view -> {
            raiseAction(R.id.vo_action_id_dislike_news);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));
        vh.root.setOnClickListener(new QuickClickFilterListener(view -> {
            raiseAction(R.id.vo_action_id_click);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));

        // Reapplies the stored states to the newly bound views. A visible bottom divider sets
        // dividerLineVisibility to INVISIBLE during its refresh, so the next call keeps the line
        // hidden.
        refreshTopDividerVisibility();
        refreshBottomDividerVisibility();
        setDividerLineVisibility(dividerLineVisibility);
    }

    /**
     * Releases the download listener registered during bind when the row is recycled.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        unRegisterDownloadListener();
    }

    /**
     * 默认dividerLine是显示的
     *
     * @param visibility View.VISIBLE - 显示；其他值 - INVISIBLE
     */
    public void setDividerLineVisibility(int visibility) {
        // The value is stored before the null check, so a call made before binding still takes
        // effect at the next bind. Any value other than VISIBLE, GONE included, becomes INVISIBLE,
        // which keeps the line's space in the layout.
        dividerLineVisibility = visibility;
        if (dividerLine == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 默认topDivider是GONE的，即不显示
     *
     * @param visibility View.VISIBLE - 显示；View.GONE 不显示
     */
    public void setTopDividerVisibility(int visibility) {
        // Equal values return early without a refresh; for example, setting GONE on a new object
        // does nothing because GONE is the default.
        if (visibility == this.topDividerVisibility) {
            return;
        }
        this.topDividerVisibility = visibility;
        refreshTopDividerVisibility();
    }

    /**
     * 默认bottomDivider是GONE的，即不显示
     *
     * @param visibility View.VISIBLE - 显示；View.GONE 不显示
     */
    public void setBottomDividerVisibility(int visibility) {
        if (visibility == this.bottomDividerVisibility) {
            return;
        }
        this.bottomDividerVisibility = visibility;
        refreshBottomDividerVisibility();
    }

    public void refreshTopDividerVisibility() {
        if (itemView == null) {
            return;
        }
        View topDivider = itemView.findViewById(R.id.topDivider);
        if (topDivider != null) {
            // The view is touched only when its visibility actually differs.
            if (topDivider.getVisibility() != topDividerVisibility) {
                topDivider.setVisibility(topDividerVisibility);
            }
        }
    }

    public void refreshBottomDividerVisibility() {
        if (itemView == null) {
            return;
        }
        View bottomDivider = itemView.findViewById(R.id.bottomDivider);
        if (bottomDivider != null) {
            bottomDivider.setVisibility(bottomDividerVisibility);
            // A visible bottom divider takes the place of the divider line. The line is hidden and
            // stays recorded as INVISIBLE even if the bottom divider is hidden later.
            if (bottomDividerVisibility == View.VISIBLE) {
                setDividerLineVisibility(View.INVISIBLE);
            }
        }
    }

    public int getAdType() {
        return adType;
    }

    public AppDownloadViewHolder getAppDownloadViewHolder() {
        return appDownloadViewHolder;
    }

    public void unRegisterDownloadListener() {
        if (appDownloadViewHolder != null) {
            appDownloadViewHolder.unRegisterDownloadListener();
        }
    }

    /**
     * Forwards to the download holder, which exists only for download ads.
     */
    public void setAppDownloadWrapperBgColor(int color) {
        appDownloadViewHolder.setAppDownloadWrapperBgColor(color);
    }

    public void setAppDownloadWrapperPadding(int paddingDp) {
        appDownloadViewHolder.setAppDownloadWrapperPadding(paddingDp);
    }

    /**
     * Looks up every view by id once, when the holder is created. An id missing from a layout
     * leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ThemedTextView tvTitle;
        public ThemedTextView tvSource;
        public ImageView btnDelete;
        public TextView tvAdMark;
        public TextView tvCoverAdMark;
        public View dividerLine;
        public LinearLayout appDownLoadWrapper;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            tvTitle = (ThemedTextView) itemView.findViewById(R.id.tvTitle);
            tvSource = (ThemedTextView) itemView.findViewById(R.id.tvInfo);
            btnDelete = (ImageView) itemView.findViewById(R.id.btnDelete);
            dividerLine = itemView.findViewById(R.id.dividerLine);
            tvAdMark = (TextView) itemView.findViewById(R.id.ad_mark);
            tvCoverAdMark = (TextView) itemView.findViewById(R.id.coverAdMark);
            appDownLoadWrapper = (LinearLayout) itemView.findViewById(R.id.appDownloadWrapper);
        }
    }
}
