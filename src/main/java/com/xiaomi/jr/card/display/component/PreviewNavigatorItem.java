/*
 * A navigator button built from an icon and a title. Styled attributes give its text plus the
 * normal and pressed icons and text colors, and its own touch listener switches between the two
 * looks on press, release and cancel. With iconStayAfterPressed set, each release inside the view
 * swaps the normal and pressed icon ids. The icon therefore toggles on every completed tap, while
 * the text color returns to normal.
 */
package com.xiaomi.jr.card.display.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;

public class PreviewNavigatorItem extends LinearLayout implements View.OnTouchListener {

    private ImageView icon;
    private TextView title;

    /**
     * Resource ids read from XML attributes; -1 marks an attribute that is absent, and
     * handleAction then leaves that part unchanged.
     */
    private int normalIconRes;
    private int pressedIconRes;

    private int normalTextColorRes;
    private int pressedTextColorRes;

    private boolean iconStayAfterPressed;

    public PreviewNavigatorItem(Context context) {
        this(context, null);
    }

    public PreviewNavigatorItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewNavigatorItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(37255);
        initView(context, attrs);
        AppMethodBeat.B(37255);
    }

    private void initView(Context context, AttributeSet attrs) {
        AppMethodBeat.x(37293);
        View view = View.inflate(getContext(), R.layout.card_preview_navigator_item, this);
        icon = view.findViewById(R.id.iv_icon_card_preview_navigator_item);
        title = view.findViewById(R.id.tv_title_card_preview_navigator_item);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CardPreviewNavigator);
            String titleStr = ta.getString(R.styleable.CardPreviewNavigator_android_text);
            title.setText(titleStr);
            normalIconRes = ta.getResourceId(R.styleable.CardPreviewNavigator_iconResNormal, -1);
            pressedIconRes = ta.getResourceId(R.styleable.CardPreviewNavigator_iconResPressed, -1);
            normalTextColorRes = ta.getResourceId(R.styleable.CardPreviewNavigator_textColorNormal, -1);
            pressedTextColorRes = ta.getResourceId(R.styleable.CardPreviewNavigator_textColorPressed, -1);
            if (normalIconRes != -1) {
                icon.setImageResource(normalIconRes);
            }

            if (normalTextColorRes != -1) {
                title.setTextColor(getResources().getColor(normalTextColorRes));
            }

            // Defaults to false when the attribute is absent.
            iconStayAfterPressed = ta.getBoolean(R.styleable.CardPreviewNavigator_iconStayAfterPressed, false);

            ta.recycle();
        }

        setOnTouchListener(this);
        AppMethodBeat.B(37293);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, and the edges count as
     * inside. Example: a view at screen (100, 200) sized 50x40 spans x 100..150 and y 200..240, so
     * a release at (150, 240) is inside and one at (151, 240) is outside.
     */
    private boolean isOutside(int x, int y) {
        AppMethodBeat.x(37350);
        int[] location = new int[2];
        getLocationOnScreen(location);
        int left = location[0];
        int right = left + getWidth();
        int top = location[1];
        int bottom = top + getHeight();
        boolean isOutside = x < left || x > right || y < top || y > bottom;
        AppMethodBeat.B(37350);
        return isOutside;
    }

    /**
     * Swaps only the icon ids, while the text colors keep their roles. It is called before
     * handleAction(true) so the freshly swapped normal icon shows at once.
     */
    private void swapIconRes() {
        if (iconStayAfterPressed) {
            int temp = normalIconRes;
            normalIconRes = pressedIconRes;
            pressedIconRes = temp;
        }
    }

    /**
     * true applies the normal text color and icon, false applies the pressed ones; each part is
     * set only when its id is not -1.
     */
    public void handleAction(boolean isNormal) {
        AppMethodBeat.x(37368);
        if (isNormal) {
            if (normalTextColorRes != -1) {
                title.setTextColor(getResources().getColor(normalTextColorRes));
            }
            if (normalIconRes != -1) {
                icon.setImageResource(normalIconRes);
            }
        } else {
            if (pressedTextColorRes != -1) {
                title.setTextColor(getResources().getColor(pressedTextColorRes));
            }
            if (pressedIconRes != -1) {
                icon.setImageResource(pressedIconRes);
            }
        }
        AppMethodBeat.B(37368);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppMethodBeat.x(37328);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleAction(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                handleAction(true);
                break;
            case MotionEvent.ACTION_UP:
                // A release outside the view restores the normal look without swapping, so a press
                // that is dragged off leaves the icon unchanged.
                if (!isOutside((int) event.getRawX(), (int) event.getRawY())) {
                    swapIconRes();
                }
                handleAction(true);
                break;
            default:
                break;
        }
        // Delegates to the default touch handling so clicks still fire, and returns its result as
        // whether the event was consumed.
        boolean handled = super.onTouchEvent(event);
        AppMethodBeat.B(37328);
        return handled;
    }

    public void setText(String text) {
        AppMethodBeat.x(37298);
        title.setText(text);
        AppMethodBeat.B(37298);
    }

    public void setText(int resId) {
        AppMethodBeat.x(37303);
        title.setText(resId);
        AppMethodBeat.B(37303);
    }
}
