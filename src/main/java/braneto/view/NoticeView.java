/*
 * Shows a notice bar made of a left icon, a text and a right icon, all inflated from one layout in
 * the constructor. Tapping the right icon hides the whole bar unless a caller replaces its
 * listener. The setters change icons, colors and text, and choose how over-long text is shown.
 */
package braneto.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


import braneto.v6.R;

/**
 * 通告栏
 */
public class NoticeView extends FrameLayout {
    /**
     * The background of this notice container must be a GradientDrawable, or
     * setNoticeBackgroundColor fails.
     */
    private View container;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView contentText;


    public NoticeView(Context context) {
        this(context, null);
    }


    public NoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(43639);
        initViews();
        AppMethodBeat.B(43639);
    }

    private void initViews() {
        AppMethodBeat.x(43661);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // With attachToRoot set to true, the layout is added to this view and the returned root is
        // this view. The lookups that follow therefore search the inflated children.
        View root = inflater.inflate(R.layout.miui_notice_view, this, true);
        container = root.findViewById(R.id.cl_notice);
        leftImage = (ImageView)root.findViewById(R.id.left);
        rightImage = (ImageView)root.findViewById(R.id.right);
        contentText = (TextView)root.findViewById(R.id.content);
        ViewHelper.setup(rightImage);
        // This default listener is dropped once setOnRightClickListener is called, because a view
        // keeps only one click listener. A replacement that should still close the bar must hide
        // it itself.
        rightImage.setOnClickListener(view -> onRightImageClick(view));
        AppMethodBeat.B(43661);
    }

    // By default the right image closes the notice
    @SensorsDataInstrumented
    private void onRightImageClick(View view) {
        AppMethodBeat.x(43737);
        // GONE is used rather than INVISIBLE, so the bar stops taking space and the surrounding
        // layout closes the gap.
        setVisibility(GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(43737);
    }

    public void setLeftImageResource(int resId) {
        AppMethodBeat.x(43684);
        leftImage.setImageResource(resId);
        AppMethodBeat.B(43684);
    }

    /**
     * Throws ClassCastException if the container's background is any other drawable type;
     * otherwise the color replaces the shape's fill.
     */
    public void setNoticeBackgroundColor(int backgroundColor) {
        AppMethodBeat.x(43668);
        ((GradientDrawable)container.getBackground()).setColor(backgroundColor);
        AppMethodBeat.B(43668);
    }

    public void setOnRightClickListener(OnClickListener clickListener) {
        AppMethodBeat.x(43696);
        rightImage.setOnClickListener(clickListener);
        AppMethodBeat.B(43696);
    }

    public void setRightImageContentDescription(String description) {
        AppMethodBeat.x(43691);
        rightImage.setContentDescription(description);
        AppMethodBeat.B(43691);
    }

    public void setRightImageResource(int resId) {
        AppMethodBeat.x(43687);
        rightImage.setImageResource(resId);
        AppMethodBeat.B(43687);
    }

    /**
     * Always replaces the text, unlike the String overload below, which skips empty input.
     */
    public void setText(@StringRes int resId) {
        AppMethodBeat.x(43711);
        contentText.setText(resId);
        AppMethodBeat.B(43711);
    }

    public void setText(String text) {
        AppMethodBeat.x(43706);
        // Null or empty text is ignored, and the previous text stays shown.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = contentText;
            if (textView != null) {
                textView.setText(text);
                AppMethodBeat.B(43706);
                return;
            }
        }
        AppMethodBeat.B(43706);
    }

    public void setTextColor(int color) {
        AppMethodBeat.x(43718);
        contentText.setTextColor(color);
        AppMethodBeat.B(43718);
    }

    public void setContentMode(boolean isAutoScroll, int ellipsizeMode) {
        AppMethodBeat.x(43731);
        // Auto-scroll takes precedence over ellipsizeMode: the text scrolls as a marquee repeated
        // without limit (-1), and the mode argument is never read.
        if (isAutoScroll) {
            contentText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            contentText.setMarqueeRepeatLimit(-1);
            AppMethodBeat.B(43731);
            return;
        }
        // Mode 1 cuts the middle of the text and mode 2 cuts the end; any other value, 0 included,
        // turns ellipsizing off.
        if (ellipsizeMode == 1) {
            contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else if (ellipsizeMode == 2) {
            contentText.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            contentText.setEllipsize(null);
        }
        AppMethodBeat.B(43731);
    }

}
