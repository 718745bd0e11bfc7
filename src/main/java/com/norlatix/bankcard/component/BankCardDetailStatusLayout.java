/*
 * Stacks bank-card views into fixed containers around a selected card. initData records the
 * selected position and shifts the container margins, and then addView routes each child by its
 * index relative to that position. The containers come from the inflated layout in
 * onFinishInflate, so inflation must finish before initData, addView or setOptionsView run.
 * isFilled tells a caller whether the options fill progress has reached the point where all cards
 * show.
 */
package com.norlatix.bankcard.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norlatix.bankcard.R;

public class BankCardDetailStatusLayout extends RelativeLayout {
    /**
     * Stays -1 until initData runs, and while it is -1 addView ignores every child.
     */
    private int selectedIndex = -1;
    /**
     * Compared against progress in isFilled; this default applies until initData sets the caller's
     * value.
     */
    private int fillThreshold = 100000;

    private ViewGroup topInVisibleLayout; // 完全不可见的卡片
    private ViewGroup selectedLayout; // 当前选中卡片
    private ViewGroup bottomVisibleFirstLayout; // 第一个可见卡片
    private ViewGroup bottomVisibleSecondLayout; // 第二个可见卡片
    private ViewGroup bottomInVisibleLayout; // 完全不可见的卡片
    private ViewGroup optionsLayout; // 操作按钮内容

    public BankCardDetailStatusLayout(Context context) {
        this(context, null);
    }

    public BankCardDetailStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BankCardDetailStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pulls the top container up and the bottom ones down by diff. For example, with a 90px
     * bottom-height dimension and diff 10, the margins become top -10, first visible 80, second
     * visible (int)(60.0) - 10 = 50, and bottom invisible -10.
     */
    private void applyOffsetMargins(int diff) {
        MarginLayoutParams lp = (RelativeLayout.LayoutParams) topInVisibleLayout.getLayoutParams();
        lp.setMargins(0, -diff, 0, 0);
        topInVisibleLayout.setLayoutParams(lp);
        lp = (RelativeLayout.LayoutParams) bottomVisibleFirstLayout.getLayoutParams();
        lp.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.norlatix_bank_card_layout_detail_bottom_height) - diff);
        bottomVisibleFirstLayout.setLayoutParams(lp);
        lp = (RelativeLayout.LayoutParams) bottomVisibleSecondLayout.getLayoutParams();
        lp.setMargins(0, 0, 0, (int) (getResources().getDimensionPixelOffset(R.dimen.norlatix_bank_card_layout_detail_bottom_height) * 2 / 3.0) - diff);
        bottomVisibleSecondLayout.setLayoutParams(lp);
        lp = (RelativeLayout.LayoutParams) bottomInVisibleLayout.getLayoutParams();
        lp.setMargins(0, 0, 0, -diff);
        bottomInVisibleLayout.setLayoutParams(lp);
    }

    @Override
    public void addView(View child, int index) {
        // Only this two-argument overload is redirected. With selectedIndex 2, indexes 0 and 1 go
        // to the top container, 2 goes to the selected one, 3 and 4 go to the two visible ones,
        // and 5 onward go to the bottom invisible one.
        if (child == null || index < 0 || selectedIndex < 0) {
            // 未初始化或参数无效时忽略
        } else if (index < selectedIndex) {
            topInVisibleLayout.addView(child);
        } else if (index == selectedIndex) {
            selectedLayout.addView(child);
        } else if (index == selectedIndex + 1) {
            bottomVisibleFirstLayout.addView(child);
        } else if (index == selectedIndex + 2) {
            bottomVisibleSecondLayout.addView(child);
        } else {
            bottomInVisibleLayout.addView(child);
        }
    }

    /**
     * Returns null if no child was routed to the selected container, because getChildAt returns
     * null for an out-of-range index.
     */
    public View getSelectedView() {
        return selectedLayout.getChildAt(0);
    }

    /**
     * 初始化状态
     * @param selectedIndex 选中的位置
     * @param fillThreshold 选项按钮填充进度到达该值时，显示全部卡片
     * @param diff 卡片边距偏移量
     */
    public void initData(int selectedIndex, int fillThreshold, int diff) {
        this.selectedIndex = selectedIndex;
        this.fillThreshold = fillThreshold;
        applyOffsetMargins(diff);
    }

    /**
     * 选项按钮填充进度是否达到显示全部状态的临界阈值
     */
    public boolean isFilled(int progress) {
        // Both visible bottom containers must hold a child. With fewer than two cards after the
        // selected one, this stays false whatever the progress.
        return progress >= fillThreshold && bottomVisibleFirstLayout.getChildCount() != 0 && bottomVisibleSecondLayout.getChildCount() != 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topInVisibleLayout = findViewById(R.id.topInVisiable);
        selectedLayout = findViewById(R.id.selected);
        bottomVisibleFirstLayout = findViewById(R.id.bottomVisiableFirst);
        bottomVisibleSecondLayout = findViewById(R.id.bottomVisiableSecond);
        bottomInVisibleLayout = findViewById(R.id.bottomInVisiable);
        optionsLayout = findViewById(R.id.options);
    }

    /**
     * A view can have only one parent, so it is detached from any previous one before being added.
     */
    public void setOptionsView(View optionsView) {
        if(optionsView != null && optionsView.getParent() != null){
            ((ViewGroup)optionsView.getParent()).removeView(optionsView);
        }
        optionsLayout.addView(optionsView);
    }
}
