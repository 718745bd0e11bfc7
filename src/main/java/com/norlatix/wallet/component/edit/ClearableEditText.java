/*
 * An edit text whose right compound drawable acts as a clear button. The constructor and
 * setCompoundDrawables accept only a right drawable and throw otherwise. A text watcher shows the
 * button only while there is text and AccessibilityUtils2.isTalkBackEnabled reports false.
 * Visibility is expressed through the drawable state, which gains state_empty while the button is
 * hidden. dispatchTouchEvent sends touches over the visible button to handleClearTouch, which
 * clears the text on a press and release and then notifies the OnClearListener.
 */
package com.norlatix.wallet.component.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.AccessibilityUtils2;

public class ClearableEditText extends SafeEditText {
    /**
     * Merged into the drawable state while the button is hidden, so a state-list drawable can
     * react to it.
     */
    private static final int[] EMPTY_STATE_SET = new int[]{android.R.attr.state_empty};
    private OnClearListener clearListener; // 清理监听器
    private Drawable clearDrawable = null;
    /**
     * Armed by a down event over the visible button and reset by up or cancel, so a clear needs
     * both ends of the gesture on the button.
     */
    private boolean touchPressed = false;  // 是否在清理按钮上按下
    private boolean clearVisible = false; //是否显示清理按钮

    /**
     * 处理清理的触摸事件
     */
    private void handleClearTouch(MotionEvent motionEvent) {
        AppMethodBeat.x(85965);
        // Action values: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Other actions,
        // such as moves, leave touchPressed as it is.
        switch (motionEvent.getAction()) {
            case 0:  // 手指触摸屏幕的时刻
                if (isEnabled() && this.clearVisible) {
                    this.touchPressed = true;
                }
                break;
            case 1:
                // Clears only if the press started over the visible button and the view is still
                // enabled.
                if (isEnabled() && this.touchPressed) {
                    clearText();
                }
                this.touchPressed = false;
                break;
            case 3:
                if (this.touchPressed) {
                    this.touchPressed = false;
                }
                break;
        }
        AppMethodBeat.B(85965);
    }

    private void clearText() { // 清理文本
        AppMethodBeat.x(85968);
        // setText fires the text watcher, which hides the button before the listener is told.
        setText("");
        if (this.clearListener != null) {
            this.clearListener.onClearButtonClick();
        }
        AppMethodBeat.B(85968);
    }

    /**
     * 设置是否显示清理按钮
     */
    private void setClearVisible(boolean visible) {
        AppMethodBeat.x(85912);
        // Refreshes the drawable state only on a real change, which re-runs onCreateDrawableState.
        if (this.clearVisible != visible) {
            this.clearVisible = visible;
            refreshDrawableState();
        }
        AppMethodBeat.B(85912);
    }

    protected boolean isTouchOnClearButton(MotionEvent motionEvent) { // 按下的位置的检测
        AppMethodBeat.x(85940);
        // Hit test on x alone, against the strip to the right of width minus right padding minus
        // icon width. With width 300, padding 20 and a 24 px icon, any x above 256 is a hit.
        boolean onClearButton = motionEvent.getX() > ((float) ((getWidth() - getPaddingRight()) - this.clearDrawable.getIntrinsicWidth()));
        AppMethodBeat.B(85940);
        return onClearButton;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.x(85948);
        // Touches outside the strip, and every touch while the button is hidden, go to the normal
        // EditText handling.
        if (!this.clearVisible || !isTouchOnClearButton(motionEvent)) {
            boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
            AppMethodBeat.B(85948);
            return dispatchTouchEvent;
        } else {
            // Consumed touches never reach the EditText's own touch handling.
            handleClearTouch(motionEvent);
            AppMethodBeat.B(85948);
            return true;
        }
    }

    /**
     * 创建drawable状态，不显示清理按钮时加入空状态
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        AppMethodBeat.x(85936);
        if (this.clearVisible) {
            int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace);
            AppMethodBeat.B(85936);
            return onCreateDrawableState;
        }
        // Requests one extra slot so mergeDrawableStates has room for state_empty.
        int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace + 1);
        View.mergeDrawableStates(onCreateDrawableState, EMPTY_STATE_SET);
        AppMethodBeat.B(85936);
        return onCreateDrawableState;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        AppMethodBeat.x(85928);
        // Only a lone right drawable is accepted, and it becomes the clear icon used by the hit
        // test.
        if (left == null && top == null && right != null && bottom == null) {
            this.clearDrawable = right;
            super.setCompoundDrawables(left, top, right, bottom);
            AppMethodBeat.B(85928);
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException("ClearableEditText need only drawableRight");
        AppMethodBeat.B(85928);
        throw illegalStateException;
    }

    public ClearableEditText(Context context) {
        this(context, null, 0);
    }

    public ClearableEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ClearableEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.x(85904);
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Construction fails with IllegalStateException unless the XML gives a right drawable and
        // no other compound drawable.
        if (compoundDrawables[0] == null && compoundDrawables[1] == null && compoundDrawables[2] != null && compoundDrawables[3] == null) {
            this.clearDrawable = compoundDrawables[2];  //通过textview的右位置[2]获取清理资源按钮
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    AppMethodBeat.x(85869);
                    // Shown only when there is text and TalkBack is reported off. Typing into an
                    // empty field shows the button, and clearing the field hides it.
                    ClearableEditText.this.setClearVisible(editable.length() == 0 || AccessibilityUtils2.isTalkBackEnabled(ClearableEditText.this.getContext()) ? false : true);
                    AppMethodBeat.B(85869);
                }
            });
            // Starts hidden even if the XML supplies text; only a later text change can show the
            // button.
            setClearVisible(false);
            AppMethodBeat.B(85904);
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException("ClearableEditText need only drawableRight");
        AppMethodBeat.B(85904);
        throw illegalStateException;
    }

    public void setClearListener(OnClearListener onClearListener) {
        this.clearListener = onClearListener;
    }

    public interface OnClearListener {
        void onClearButtonClick();
    }
}
