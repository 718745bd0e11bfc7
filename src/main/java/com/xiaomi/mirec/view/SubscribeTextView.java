/*
 * A follow button with two looks: followed and not followed. Construction applies centred white
 * 12sp text and starts in the not-followed state. setSubscribeState(boolean) then chooses the
 * state.
 */
package com.xiaomi.mirec.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.xiaomi.mirec.R;

/**
 * 关注按钮
 */
public class SubscribeTextView extends TextView {

    /**按钮文字字号,单位sp*/
    private static final int TEXT_SIZE_SP = 12;

    public SubscribeTextView(Context context) {
        super(context);
        init();
    }

    public SubscribeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubscribeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here. The last call sets both the text and the background, so the
     * setBackgroundResource above is immediately overwritten.
     */
    private void init() {
        setBackgroundResource(R.drawable.bg_subscribe);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        setUnSubscribeState();
    }

    public void setSubscribeState() {
        setText("已关注");
        setBackgroundResource(R.drawable.bg_unsubscribe);
    }

    public void setUnSubscribeState() {
        setText("关注");
        setBackgroundResource(R.drawable.bg_subscribe);
    }

    /**
     * true shows the followed label and background; false shows the follow label and background.
     */
    public void setSubscribeState(boolean state) {
        if (state) {
            setSubscribeState();
        } else {
            setUnSubscribeState();
        }
    }
}
