/*
 * Item row with a title, summary, arrow and switch that grows to a double-line height when text
 * set through the string setters is too wide. initView creates a TextPaint sized from a dimension
 * resource. setTitle(String) and setSummary(String) pass their text to updateDoubleLineHeight,
 * which measures it with that paint against the title's max width. The int resource overloads
 * inherited from ItemView skip this check.
 */
package braneto.view.itemview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;

import braneto.v6.R;

public class SimpleItemView extends ItemView {
    private TextPaint textPaint;
    private Switch switchView;
    /**
     * Cached title max width in pixels. A value of 0 or less means it has not been read yet, and
     * it is loaded from mTitleView on the next measurement.
     */
    private float maxTitleWidth=0;

    public SimpleItemView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        AppMethodBeat.x(44203);
        View.inflate(getContext(), R.layout.miui_item_view, this);
        mTitleView = findViewById(R.id.title);
        mSummaryView = findViewById(R.id.summary);
        mArrowView = findViewById(R.id.arrow);
        switchView = findViewById(R.id.check);
        textPaint = new TextPaint();
        // The measuring paint takes its size from this dimension and not from the title view, so
        // setTitleSize does not change the width check.
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.airstar_text_size));
        AppMethodBeat.B(44203);
    }

    public void setSwitchOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        AppMethodBeat.x(44211);
        switchView.setOnCheckedChangeListener(listener);
        AppMethodBeat.B(44211);
    }

    @Override
    public void setTitle(String tile) {
        AppMethodBeat.x(44214);
        super.setTitle(tile);
        updateDoubleLineHeight(tile);
        AppMethodBeat.B(44214);
    }

    @Override
    public void setSummary(String summary) {
        AppMethodBeat.x(44221);
        super.setSummary(summary);
        updateDoubleLineHeight(summary);
        AppMethodBeat.B(44221);
    }
    public boolean getSwitchChecked(){
        AppMethodBeat.x(44224);
        boolean checked=switchView.isChecked();
        AppMethodBeat.B(44224);
        return checked;
    }

    /**
     * Sets the title colour on every call but switches to bold only when bold is true; passing
     * false does not undo an earlier bold.
     */
    public void setLeftWeight(boolean bold){
        AppMethodBeat.x(44233);
        mTitleView.setTextColor(getResources().getColor(R.color.airstar_text_color));
        if(bold){
            mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        AppMethodBeat.B(44233);
    }

    public void setRightWeight(boolean bold){
        AppMethodBeat.x(44243);
        mSummaryView.setTextColor(getResources().getColor(R.color.airstar_text_color));
        if(bold){
            mSummaryView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        AppMethodBeat.B(44243);
    }

    // Switches the item to double-line height when the text is wider than the title's max width.
    private void updateDoubleLineHeight(String msg) {
        AppMethodBeat.x(44263);
        if (!TextUtils.isEmpty(msg) && textPaint != null) {
            float measureText = textPaint.measureText(msg);
            // The width is read only while the cached value is not positive. For example, with a
            // 300px max, text measuring 320px switches the row to double-line height, while 280px
            // leaves it unchanged.
            if(maxTitleWidth <=0){
                maxTitleWidth = mTitleView.getMaxWidth();
            }
            // The height is only ever raised here; setting shorter text later does not restore the
            // single-line height.
            if (measureText > maxTitleWidth) {
                setViewLayoutParams(mItemView,0,(int)getResources().getDimension(R.dimen.airstar_item_view_double_line_height));
            }
        }
        AppMethodBeat.B(44263);
    }


}
