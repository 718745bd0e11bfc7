/*
 * Paging footer row with a progress bar and a label whose text and visibility follow a
 * FooterStatus. Clicking the label calls loading(), which asks the FooterClickListener to fetch a
 * page from idle or retry from error, and switches to loading only when that callback returns
 * true. Otherwise the host drives the status through setStatus, and a disabled footer turns every
 * requested status into gone. currentStatus starts null and initView sets it to idle, so that
 * first transition is always applied.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.utils.NetworkUtil;

public class LoadMoreFooterView extends LinearLayout {
    private LinearLayout llCommonFooter;
    private TextView loadLabel;
    private ProgressBar loadProgressBar;
    private FooterClickListener footerListener;
    /**
     * Read only inside setStatus, so changing it through setEnable does not alter what is already
     * shown.
     */
    private boolean enable = true;              //标识footer可用
    private String fullText;

    public LoadMoreFooterView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor centers the content and sets horizontal orientation; the
        // one-argument constructor keeps the LinearLayout defaults.
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this footer itself, so the params set below make
        // the footer full width and as tall as its content.
        View convertView = inflater.inflate(R.layout.recycler_view_footer, this, true);
        llCommonFooter = (LinearLayout) convertView.findViewById(R.id.ll_common_footer);
        loadLabel = (TextView) convertView.findViewById(R.id.load_label);
        loadProgressBar = (ProgressBar) convertView.findViewById(R.id.load_progressBar);
        llCommonFooter.setVisibility(VISIBLE);
        // 点击加载更多
        loadLabel.setOnClickListener(v -> {

            loading();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(layoutParams);
        setStatus(FooterStatus.idle);
    }

    public void loading() {
        // Nothing happens without a listener or when the status is full, loading, gone or null. A
        // false return keeps the status, so an error footer stays in error when onErrorClick
        // returns false.
        if (footerListener == null) {
            return;
        }
        if (currentStatus == FooterStatus.full) {
            return;
        } else if (currentStatus == FooterStatus.idle) {
            if (footerListener.onLoadMore()) {
                setStatus(FooterStatus.loading);
            }
        } else if (currentStatus == FooterStatus.error) {
            if (footerListener.onErrorClick()) {
                setStatus(FooterStatus.loading);
            }
        }
    }

    public void setFooterListener(FooterClickListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setStatus(FooterStatus newStatus) {
        // This mapping runs before the equality check, so while the footer is disabled only the
        // first call changes anything and later calls return early as gone.
        if (!enable) {
            newStatus = FooterStatus.gone;
        }

        FooterStatus oldStatus = currentStatus;
        // Because identical statuses return here, the error text is chosen only on entering error;
        // a network change while already in error does not reapply it.
        if (newStatus == oldStatus) {
            return;
        }
        currentStatus = newStatus;
        switch (newStatus) {
            case full:
                loadProgressBar.setVisibility(GONE);
                loadLabel.setVisibility(VISIBLE);
                // A null or empty fullText falls back to the built-in message.
                loadLabel.setText(TextUtils.isEmpty(fullText) ? "没有更多数据了" : fullText);
                break;
            case loading:
                loadProgressBar.setVisibility(VISIBLE);
                loadLabel.setVisibility(VISIBLE);
                loadLabel.setText("加载中...");
                break;

            case idle:
                loadProgressBar.setVisibility(GONE);
                loadLabel.setVisibility(VISIBLE);
                loadLabel.setText("点击加载更多");
                break;
            case error:
                loadProgressBar.setVisibility(GONE);
                loadLabel.setVisibility(VISIBLE);
                // NetworkUtil.isNetAvailable() chooses between the generic failure text and the
                // network failure text.
                if(NetworkUtil.isNetAvailable()){
                    loadLabel.setText("加载失败,点击重试!");
                }else{
                    loadLabel.setText("网络连接失败，点击重试！");
                }
                break;
            // Hides both the label and the bar, then falls into default, which does nothing.
            case gone:
                loadProgressBar.setVisibility(GONE);
                loadLabel.setVisibility(GONE);

            default:
                break;
        }
    }

    public FooterStatus getStatus() {
        return currentStatus;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    private FooterStatus currentStatus;

    public void setFullText(String str) {
        this.fullText = str;
    }


    public enum FooterStatus {
        //默认状态(还没显示下一页的数据)
        idle,
        //加载中..状态
        loading,
        //没有更多数据了状态
        full,
        //错误状态
        error,

        //什么都不显示
        gone
    }

    public interface FooterClickListener {
        //加载下一页数据
        boolean onLoadMore();
        //错误状态点击事件
        boolean onErrorClick();

        boolean onFullRefresh();
    }

    public void setTextColor(int resourceId) {
        loadLabel.setTextColor(resourceId);
    }

    /**
     * Every callback returns false, so a footer using this class unchanged never leaves idle or
     * error on a click; subclasses override only the callbacks they need.
     */
    public static class FooterClickListenerAdapter implements FooterClickListener {

        @Override
        public boolean onLoadMore() {
            return false;
        }

        @Override
        public boolean onErrorClick() {
            return false;
        }

        @Override
        public boolean onFullRefresh() {
            return false;
        }
    }
}
