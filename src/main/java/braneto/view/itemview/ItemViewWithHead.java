/*
 * Item row that inflates a layout with a title, recommend text, arrow and head image. It leaves
 * mSummaryView unbound, so the summary setters inherited from ItemView do nothing on this row.
 */
package braneto.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;

import braneto.v6.R;

public class ItemViewWithHead extends ItemView {
    private ImageView headView;

    public ItemViewWithHead(@NonNull Context context) {
        this(context, null);
    }

    public ItemViewWithHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewWithHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        AppMethodBeat.x(44094);
        View.inflate(getContext(), R.layout.miui_item_view_with_head, this);
        mTitleView = findViewById(R.id.title);
        mRecommendView = findViewById(R.id.recommend);
        headView = findViewById(R.id.head);
        mArrowView = findViewById(R.id.arrow);
        AppMethodBeat.B(44094);
    }

    public void setHeadImageResource(int resId){
        AppMethodBeat.x(44104);
        // Unlike the inherited setters this has no null check, so headView must already be bound
        // by initView.
        headView.setImageResource(resId);
        AppMethodBeat.B(44104);
    }

}
