/*
 * Item row with an icon, title, recommend text, summary and a status text, all bound in initView.
 * It adds setters for the icon, the summary typeface and the status text and colour. mArrowView is
 * not bound in this class, so it stays null unless it is assigned elsewhere.
 */
package braneto.view.itemview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.selrerio.apm.trace.core.AppMethodBeat;

import braneto.v6.R;

public class ItemViewWithIcon extends ItemView {
    private ImageView iconView;
    public TextView mStatusView;

    public ItemViewWithIcon(@NonNull Context context) {
        this(context, null);
    }

    public ItemViewWithIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewWithIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        AppMethodBeat.x(44121);
        View.inflate(getContext(), R.layout.miui_item_view_with_icon, this);
        iconView = findViewById(R.id.icon);
        mTitleView = findViewById(R.id.title);
        mRecommendView = findViewById(R.id.recommend);
        mSummaryView = findViewById(R.id.summary);
        mStatusView = findViewById(R.id.status);
        AppMethodBeat.B(44121);
    }

    public void setIconImageResource(int resId) {
        AppMethodBeat.x(44125);
        iconView.setImageResource(resId);
        AppMethodBeat.B(44125);
    }

    public void setSummaryType(Typeface typeface) {
        AppMethodBeat.x(44135);
        // A null typeface leaves the current one unchanged. The early return repeats the closing
        // AppMethodBeat.B call, so the entry call is matched on both paths.
        if (typeface == null) {
            AppMethodBeat.B(44135);
            return;
        }
        mSummaryView.setTypeface(typeface);
        AppMethodBeat.B(44135);
    }

    public void setStatus(String status) {
        AppMethodBeat.x(44146);
        // The status setters skip the null checks used by the base class, so mStatusView must
        // already be bound by initView.
        mStatusView.setText(status);
        AppMethodBeat.B(44146);
    }

    public void setStatus(@StringRes int resId) {
        AppMethodBeat.x(44153);
        mStatusView.setText(resId);
        AppMethodBeat.B(44153);
    }

    public void setStatusColor(@ColorRes int resId) {
        AppMethodBeat.x(44161);
        // The colour resource is resolved to a colour value first, because setTextColor takes a
        // colour and not a resource id.
        mStatusView.setTextColor(getResources().getColor(resId));
        AppMethodBeat.B(44161);
    }

}
