/*
 * Shared base for list-item rows: each subclass binds the public title, summary, recommend and
 * arrow fields from its own layout. Every setter here does nothing when its target view was not
 * bound, so a subclass layout can leave out any of these views. Text sizes come from dimension
 * resources and are applied in pixels.
 */
package braneto.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import braneto.v6.R;
import braneto.view.WidgetView;

public abstract class ItemView extends WidgetView {
    public TextView mTitleView;
    public TextView mSummaryView;
    public TextView mRecommendView;
    public ImageView mArrowView;
    public View mItemView;

    public void setTitleSize(@DimenRes int resId) {
        if (mTitleView == null) {
            return;
        }
        // getDimensionPixelSize already returns pixels, so the size is passed as COMPLEX_UNIT_PX.
        // With the default scaled unit it would be scaled a second time; for example, 32px at
        // density 2 would become 64px.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));
    }

    public void setSummarySize(@DimenRes int resId) {
        if (mSummaryView == null) {
            return;
        }
        mSummaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));

    }

    public void setRecommendSize(@DimenRes int resId) {
        if (mRecommendView == null) {
            return;
        }
        mRecommendView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));
    }

    /**
     * Only toggles whether the row container accepts clicks; the flag goes to mItemView, and
     * nothing about the background is changed directly.
     */
    public void setBackgroundPress(boolean clickable) {
        if (mItemView == null) {
            return;
        }
        mItemView.setClickable(clickable);
    }

    public void setTitle(String tile) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(tile);
    }

    public void setTitle(@StringRes int resId) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(resId);
    }

    public void setSummary(String summary) {
        if (mSummaryView == null) {
            return;
        }
        mSummaryView.setText(summary);
    }

    public void setSummary(@StringRes int resId) {
        if (mSummaryView == null) {
            return;
        }
        mSummaryView.setText(resId);
    }

    public void setRecommend(String recommend) {
        if (mRecommendView == null) {
            return;
        }
        mRecommendView.setText(recommend);
    }

    public void setRecommend(@StringRes int resId) {
        if (mRecommendView == null) {
            return;
        }
        mRecommendView.setText(resId);
    }

    public ItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This lookup runs after the superclass constructor returns, so it finds the view only if
        // a view with this id already exists in the hierarchy by then. Otherwise mItemView stays
        // null and setBackgroundPress does nothing.
        mItemView = findViewById(R.id.airstar_item_view);
    }
}
