/*
 * A TableLayout that makes its RadioTableRow children behave as one radio group. Each added row
 * gets a generated view id, and rows added through addView(View) share one listener. When a row
 * reports a check, the previously checked row is unchecked by id, the new row's id and index are
 * stored, and the index is passed to the layout's own listener. Other children are skipped by the
 * selection, default-check and visibility methods.
 */
package com.norlatix.transfer.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.norlatix.wallet.ui.item.RadioTableRow;

public class RadioSpinnerTableLayout extends TableLayout {
    private boolean isChecking = false;//是否正在处理radio button 点击事件
    /**
     * A value of -1 in both fields means nothing is selected yet; checkedId holds a view id, and
     * checkedIndex holds whatever the row's getIndex returned.
     */
    private int checkedId = -1;
    private int checkedIndex = -1;
    private OnCheckedChangeListener onCheckedChangeListener;

    private RadioTableRow.OnCheckedChangeListener rowCheckedListener = new RadioTableRow.OnCheckedChangeListener() {

        @Override
        public void onChecked(RadioTableRow radioTableRow, boolean isChecked) {
            // The flag blocks re-entry: if unchecking the old row calls back into this listener,
            // the nested call returns at once and doesn't overwrite the selection with the old
            // row.
            if (isChecking) return;
            isChecking = true;
            if (RadioSpinnerTableLayout.this.checkedId != -1) {
                setRowChecked(RadioSpinnerTableLayout.this.checkedId, false);
            }
            isChecking = false;

            // The isChecked argument isn't read, so any callback that gets past the guard records
            // this row as the selection.
            RadioSpinnerTableLayout.this.checkedId = radioTableRow.getId();
            RadioSpinnerTableLayout.this.setCheckedIndex(radioTableRow.getIndex());
        }
    };

    public RadioSpinnerTableLayout(Context context) {
        this(context, null);
    }

    public RadioSpinnerTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        installHierarchyListener();
    }

    /**
     * The index counts RadioTableRow children only, so with children [header, row, row] an index
     * of 1 checks the third child; an index past the last row checks nothing.
     */
    public void setDefaultChecked(final int index) {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioTableRow) {
                if (index == count++) {
                    ((RadioTableRow) child).setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Returns true as soon as one row is VISIBLE; rows that are INVISIBLE or GONE count as hidden.
     */
    public boolean checkRadioItemIsShowing() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioTableRow) {
                if (child.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showRadioItems(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioTableRow) {
                child.setVisibility(show?View.VISIBLE:View.GONE);
            }
        }
    }

    private ViewGroup.OnHierarchyChangeListener hierarchyChangeListener =
            new ViewGroup.OnHierarchyChangeListener() {

                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (parent == RadioSpinnerTableLayout.this
                            && child instanceof RadioTableRow) {
                        // Giving each row a fresh id when it is added lets setRowChecked reach the
                        // previously checked row later through findViewById.
                        int id = View.generateViewId();
                        child.setId(id);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            };

    private void installHierarchyListener() {
        super.setOnHierarchyChangeListener(hierarchyChangeListener);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Rows get the selection listener only when added through this one-argument overload; by
        // this point the hierarchy listener has already given the row its id during super.addView.
        if(child instanceof RadioTableRow) {
            ((RadioTableRow)child).setOnCheckedChangeListener(rowCheckedListener);
        }
    }

    private void setRowChecked(int id, final boolean isChecked) {
        View view = findViewById(id);
        if (view != null && view instanceof RadioTableRow) {
            ((RadioTableRow) view).setChecked(isChecked);
        }
    }

    private void setCheckedIndex(int index) {
        checkedIndex = index;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onChecked(this, checkedIndex);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;

        // A listener set after a row was already chosen receives the current index at once,
        // instead of waiting for the next click.
        if (checkedId != -1 && onCheckedChangeListener != null) {
            onCheckedChangeListener.onChecked(this, checkedIndex);
        }
    }

    public interface OnCheckedChangeListener {
        void onChecked(RadioSpinnerTableLayout radioSpinnerTableLayout, int checkedIndex);
    }
}
