/*
 * Draws a 4-by-3 keypad on a canvas and turns touches on it into key clicks. Key identifiers come
 * from a string-array resource and can be shuffled; the extended key's label and meaning follow
 * setExtendedType. DOWN and MOVE track the pressed key, and UP sends it to OnKeyClickListener, and
 * also to OnExtendKeyClickListener for an active extended key. onMeasure fixes the key width from
 * the measured width, and onLayout shrinks the key height while the view is clipped. With TalkBack
 * on, a SafeKeyAccessibilityDelegate is created on the first visible draw and gets hover events
 * first.
 */
package com.norlatix.wallet.component.keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.norlatix.common.R;
import com.dorvoro.platform.component.SafeKeyAccessibilityDelegate;
import com.norlatix.common.component.MiuiDigitFontManager;
import com.norlatix.common.data.AccessibilityUtils2;
import app.util.WalletLog;
import com.xiaomi.jr.common.utils.ScreenUtils;
import com.xiaomi.jr.norlatix.safekeyboard.SafeKeyboard2;

import java.util.Random;

public class SafeKeyboardView extends View {
    private static final String TAG = "SafeKeyboardView";

    private static final String KEY_DELETE = "delete";
    private static final String KEY_EXTENDED = "extended";

    /**
     * Minimum gap between dispatched clicks while TalkBack is on; dispatchKeyClick drops quicker
     * ones.
     */
    private static final int FAST_CLICK_INTERVAL_MS = 200;

    private static final int ROW_COUNT = 4;
    private static final int COLUMN_COUNT = 3;

    /**
     * Rect of each key index, filled by drawKey; getKeyRect returns null for an index not yet
     * drawn.
     */
    private SparseArray<Rect> keyRects = new SparseArray<>();

    public enum KeyType {
        NUMBER,
        EXTENDED_NONE,
        EXTENDED_IDENTITY,
        EXTENDED_DENOMINATION,
        EXTENDED_PASSWORD,
        DEL
    }

    private OnKeyClickListener keyboardListener;
    private OnExtendKeyClickListener extendKeyListener;

    private int keyWidth;
    private int keyHeight;
    /** The key height from the attributes; keyHeight leaves it only while the view is clipped. */
    private int fullKeyHeight;
    private int dividerHeight = 0;
    private int dividerColor;

    private int bottomPadding;

    private float textSize;
    private float largeTextSize;

    private Paint paint = new Paint();

    private Bitmap deleteIcon;

    /**
     * False until setShuffleEnabled(true), so the constructor always builds the unshuffled layout.
     */
    private boolean shuffleKeys;

    private int textColor;
    private int extendedTextColor;
    private int keyBackgroundColor;
    private int pressedKeyColor;
    private int paintColor;

    /**
     * Key identifiers from the resource array: "delete" and "extended" (any case) mark the special
     * keys, and any other entry is drawn as its own label.
     */
    private String[] keyIndexes;
    /**
     * Sized from the constant row and column counts, which works in a field initializer because
     * getButtonCount reads no instance state; fillKeyLabels needs an index array of at most 12
     * entries.
     */
    private String[] keyLabels = new String[getButtonCount()];

    private KeyType extendedType = KeyType.EXTENDED_NONE;
    private String extendedLabel = "";

    /**
     * Index 0..11 of the key under the finger, or -1 when none is pressed.
     */
    private int pressedIndex = -1;

    private long lastClickTime;

    private SafeKeyAccessibilityDelegate accessibilityDelegate;

    /** The keyboard that SafeKeyboardManager bound to this view, when it placed the view. */
    private SafeKeyboard2 keyboard;

    public SafeKeyboardView(Context context) {
        this(context, null);
    }

    public SafeKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public Rect getKeyRect(int index) {
        return keyRects.get(index);
    }

    public int getButtonCount() {
        return ROW_COUNT * COLUMN_COUNT;
    }

    /**
     * Four rows and five divider gaps, e.g. key height 100, divider 2 and no inset: 400 + 10 = 410.
     */
    private int getKeyboardHeight() {
        return fullKeyHeight * ROW_COUNT + dividerHeight * (ROW_COUNT + 1) + getBottomPadding();
    }

    /**
     * Rect edges: top = keyHeight*row + divider*(row+1), so with keyHeight 100 and divider 2, row
     * 2 spans 206 to 306; left = (keyWidth+divider)*column, so column 1 with keyWidth 358 spans
     * 360 to 718.
     */
    private void drawKey(Canvas canvas, int row, int column, boolean pressed) {
        int keyIndex = getKeyIndex(row, column);
        // the extended key shows no pressed state while there is no extended type
        if (row == 3 && column == 0 && extendedType == KeyType.EXTENDED_NONE) {
            paint.setColor(keyBackgroundColor);
        } else {
            paint.setColor(pressed ? pressedKeyColor : keyBackgroundColor);
        }
        float left = (keyWidth + dividerHeight) * column;
        float top = keyHeight * row + dividerHeight * (row + 1);
        float right = (keyWidth + dividerHeight) * column + keyWidth;
        float bottom = keyHeight * row + dividerHeight * (row + 1) + keyHeight;
        canvas.drawRect(left, top, right, bottom, paint);
        // The cached rect for an index is refreshed on every draw.
        cacheKeyRect(keyIndex, left, top, right, bottom);

        paint.setColor(textColor);
        // The extended key is found by its identifier, but its text goes at fixed offsets for
        // column 0 of row 3; it is drawn only for an active type with a non-empty label, in the
        // large text size and extendedTextColor.
        if (KEY_EXTENDED.equalsIgnoreCase(keyIndexes[keyIndex])) {
            if (extendedType != KeyType.EXTENDED_NONE && !TextUtils.isEmpty(extendedLabel)) {
                Rect textBounds = new Rect();

                paint.setColor(extendedTextColor);
                paint.setTextSize(largeTextSize);
                paint.getTextBounds(extendedLabel, 0, extendedLabel.length(), textBounds);
                int keyTextHeight = textBounds.bottom - textBounds.top;

                canvas.drawText(extendedLabel,
                        keyWidth / 2,
                        (keyTextHeight + keyHeight) / 2 + (keyHeight + dividerHeight) * 3,
                        paint);
            }
        } else if (KEY_DELETE.equalsIgnoreCase(keyIndexes[keyIndex])) {
            // Centres the bitmap in its cell, e.g. keyWidth 358, icon 60 wide, column 2, divider 2
            // gives x = 720 + 149 = 869.
            canvas.drawBitmap(deleteIcon,
                    column * (keyWidth + dividerHeight) + (keyWidth - deleteIcon.getWidth()) / 2,
                    row * (keyHeight + dividerHeight) + (keyHeight - deleteIcon.getHeight()) / 2,
                    paint);
        } else {
            Rect textBounds = new Rect();

            paint.setTextSize(textSize);
            paint.getTextBounds(keyLabels[keyIndex], 0, keyLabels[keyIndex].length(), textBounds);
            int keyTextHeight = textBounds.bottom - textBounds.top;
            // With centre alignment x is the middle of the cell and y is the baseline, e.g. row 1,
            // keyHeight 100, divider 2, text height 40 gives 102 + 70 = 172.
            canvas.drawText(keyLabels[keyIndex],
                    keyWidth * column + dividerHeight * column + keyWidth / 2,
                    row * (dividerHeight + keyHeight) + (keyHeight + keyTextHeight) / 2,
                    paint);
        }
    }

    private int getKeyIndex(int row, int column) {
        return row * COLUMN_COUNT + column;
    }

    /**
     * Swaps in place, walking i from length-2 down to 2 and swapping each slot with a random index
     * in [0, i). Index length-1 is never visited, and index length-3 is skipped both as i and as a
     * target. So with 12 entries, slots 11 and 9 keep their values while slots 0-8 and 10 are
     * mixed. The array passed in is the one returned.
     */
    private String[] shuffleArray(String[] array) {
        Random random = new Random();
        // don't shuffle delete button (the last one)
        int i = array.length - 2;
        // don't shuffle extended button
        int v = array.length - 3;
        for (; i > 1; i--) {
            // keep the extended button in place
            if (i == v) continue;
            int index = random.nextInt(i);
            // don't use extended button as random shuffle target
            if (index == v) continue;
            String tmp = array[i];
            array[i] = array[index];
            array[index] = tmp;
        }
        return array;
    }

    /**
     * No inset in full-screen mode; otherwise the bottom inset applies only when ScreenUtils says
     * one is needed and reports no navigation bar.
     */
    private int getBottomPadding() {
        boolean fullScreen = ScreenUtils.isFullScreen(getContext());
        if (fullScreen) {
            return 0;
        }
        boolean hasNavigationBar = ScreenUtils.hasNavigationBar(getContext());

        return ScreenUtils.needsBottomInset(getContext()) && !hasNavigationBar
                ? ScreenUtils.getBottomInset(getContext())
                : 0;
    }

    private String[] getKeyIndexes() {
        String[] keyIndexes =
                getContext().getResources().getStringArray(R.array.norlatix_safe_keyboard_index);

        // Each call reloads the array from resources, so shuffling gives a fresh order each time
        // and turning it off restores the resource order.
        return shuffleKeys ? shuffleArray(keyIndexes) : keyIndexes;
    }

    private void handleActionUp() {
        WalletLog.debugWithTag(TAG, "handle action up");
        // An UP with no pressed key, e.g. after CANCEL, does nothing.
        if (pressedIndex == -1) {
            return;
        }

        // Redraws to clear the highlight; an inactive extended key returns EXTENDED_NONE and skips
        // the redraw, while a null result (throttled click or no listener) still redraws.
        KeyType type = dispatchKeyClick();
        if (type != KeyType.EXTENDED_NONE) {
            invalidate();
        }
    }

    private KeyType dispatchKeyClick() {
        // With TalkBack and a delegate, a click within 200 ms of the last dispatched one returns
        // null and leaves pressedIndex as it was.
        if (AccessibilityUtils2.isTalkBackEnabled(getContext()) && accessibilityDelegate != null) {
            if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_INTERVAL_MS) {
                WalletLog.debugWithTag(TAG, "talkback mode, fast click");
                return null;
            }
            lastClickTime = System.currentTimeMillis();
        }
        KeyType keyType = null;
        if (keyboardListener != null) {
            // A delete key sends its content-description label; an extended key sends the current
            // extendedLabel, because keyLabels keeps the value from the last fillKeyLabels call.
            String value = keyLabels[pressedIndex];
            if (KEY_EXTENDED.equalsIgnoreCase(keyIndexes[pressedIndex])) {
                keyType = extendedType;
                value = extendedLabel;
            } else if (KEY_DELETE.equalsIgnoreCase(keyIndexes[pressedIndex])) {
                keyType = KeyType.DEL;
            } else {
                keyType = KeyType.NUMBER;
            }

            // An extended key with no extended type reports nothing. Only an active extended key
            // triggers the extend-key listener.
            if (keyType != KeyType.EXTENDED_NONE) {
                keyboardListener.onKeyClick(keyType, value);
            }

            if (keyType != KeyType.EXTENDED_NONE && extendKeyListener != null
                    && KEY_EXTENDED.equalsIgnoreCase(keyIndexes[pressedIndex])) {
                extendKeyListener.onExtendKeyClick();
            }
        }
        // Cleared even without a listener, in which case keyType stays null and nothing is
        // reported.
        pressedIndex = -1;
        return keyType;
    }

    private void handleTouchEvent(MotionEvent event) {
        // CANCEL clears the pressed key without clicking it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                handleActionUp();
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                updatePressedKey(event.getX(), event.getY());
                break;
            default:
                break;
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        largeTextSize = context.getResources().getDimension(R.dimen.norlatix_safe_keyboard_text_size_large);
        // shuffleKeys is still false here, so the first layout follows the resource order.
        keyIndexes = getKeyIndexes();
        fillKeyLabels(keyIndexes);
        int defaultKeyHeight =
                context.getResources().getDimensionPixelSize(R.dimen.norlatix_new_safe_keyboard_key_height);
        int defaultTextSize =
                context.getResources().getDimensionPixelSize(R.dimen.norlatix_safe_keyboard_text_size);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NorlatixSafeKeyboardView);

            // Attribute values replace the resource defaults only when the view is built with
            // attributes.
            keyHeight =
                    ta.getDimensionPixelSize(R.styleable.NorlatixSafeKeyboardView_safeKeyboardButtonHeight,
                            defaultKeyHeight);
            textSize =
                    ta.getDimension(R.styleable.NorlatixSafeKeyboardView_safeKeyboardTextSize, defaultTextSize);
            ta.recycle();
        } else {
            keyHeight = defaultKeyHeight;
            textSize = defaultTextSize;
        }
        // Kept so onLayout can restore keyHeight after a clipped layout and getKeyboardHeight
        // stays based on the unclipped height.
        fullKeyHeight = keyHeight;
        // A clickable View returns true from onTouchEvent for DOWN, so the MOVE and UP events
        // handleTouchEvent needs keep arriving.
        setClickable(true);
        dividerHeight =
                context.getResources().getDimensionPixelSize(R.dimen.norlatix_safe_keyboard_divider_line_height);
        dividerColor = context.getResources().getColor(R.color.airstar_divider_line_color);
        // Centre alignment lets drawKey pass the middle of a key as the text x coordinate.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);

        textColor = context.getResources().getColor(R.color.airstar_text_color);
        extendedTextColor = textColor;
        keyBackgroundColor = context.getResources().getColor(R.color.airstar_safe_keyboard_bg_color);
        pressedKeyColor = context.getResources().getColor(R.color.airstar_press_steep_color);
        paintColor = keyBackgroundColor;
        paint.setColor(paintColor);
        paint.setTextSize(textSize);

        paint.setTypeface(MiuiDigitFontManager.getTypeface(getContext(), MiuiDigitFontManager.DigitType.MITYPE.toInt()));

        deleteIcon = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.norlatix_safe_keyboard_key_del);
        // Layout params are normally not set yet during construction, so this usually just records
        // bottomPadding; onConfigurationChanged runs it again later.
        updateLayoutHeight();
    }

    /**
     * Runs again on every shuffle change. The extended slot gets extendedLabel as it is now, and
     * setExtendedType does not refill it, which is why readers of the extended key use
     * extendedLabel directly.
     */
    private void fillKeyLabels(String[] indexes) {
        for (int i = 0; i < indexes.length; i++) {
            if (KEY_EXTENDED.equalsIgnoreCase(indexes[i])) {
                keyLabels[i] = extendedLabel;
            } else if (KEY_DELETE.equalsIgnoreCase(indexes[i])) {
                keyLabels[i] = getContext().getResources()
                        .getString(R.string.norlatix_safe_keyboard_delete_button_content_description);
            } else {
                keyLabels[i] = indexes[i];
            }
        }
    }

    private void updatePressedKey(float x, float y) {
        // Maps the point to a cell by integer division, with key plus divider as the step, e.g.
        // keyHeight 100, divider 2, y 250 gives row 2.
        int row = (int) (y / (keyHeight + dividerHeight));
        int column = (int) (x / (keyWidth + dividerHeight));

        if (row < 0 || row > 3 || column < 0 || column > 2) {
            // Leaving the grid clears the pressed key, except that an inactive extended key that
            // is already pressed stays pressed.
            if (pressedIndex != -1) {
                if ((extendedType == KeyType.EXTENDED_NONE)
                        && KEY_EXTENDED.equalsIgnoreCase(keyIndexes[pressedIndex])) {
                    return;
                }
                pressedIndex = -1;
                invalidate();
            }
            return;
        }

        int keyIndex = getKeyIndex(row, column);
        if (pressedIndex != keyIndex) {
            // A fresh press on an inactive extended key is ignored, but sliding onto it from
            // another pressed key presses it.
            if ((extendedType == KeyType.EXTENDED_NONE) &&
                    KEY_EXTENDED.equalsIgnoreCase(keyIndexes[keyIndex]) && pressedIndex == -1) {
                return;
            }
            pressedIndex = keyIndex;
            invalidate();
        }
    }

    private void cacheKeyRect(int index, float left, float top, float right, float bottom) {
        // The stored Rect is reused, so a Rect obtained from getKeyRect changes on later draws.
        if (keyRects.get(index) == null) {
            keyRects.put(index, new Rect((int) left, (int) top, (int) right, (int) bottom));
        } else {
            keyRects.get(index).set((int) left, (int) top, (int) right, (int) bottom);
        }
    }

    private void updateLayoutHeight() {
        bottomPadding = getBottomPadding();

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Height is based on fullKeyHeight, not a clipped keyHeight; the inset becomes bottom
        // padding, which onDraw also keeps the vertical dividers out of.
        layoutParams.height = getKeyboardHeight();
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding);
    }

    /**
     * Rebuilds the layout on every call, so calling it with true again reshuffles; keys are
     * redrawn but not re-measured.
     */
    public void setShuffleEnabled(boolean enabled) {
        shuffleKeys = enabled;
        keyIndexes = getKeyIndexes();
        fillKeyLabels(keyIndexes);
        invalidate();
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // The delegate exists only after a visible draw with TalkBack on; until then hovers take
        // the default path.
        if (AccessibilityUtils2.isTalkBackEnabled(getContext())
                && accessibilityDelegate != null
                && accessibilityDelegate.dispatchHoverEvent(event)) {
            return true;
        }
        return super.dispatchHoverEvent(event);
    }

    /**
     * Reads extendedLabel directly for the extended key because keyLabels may hold an older value;
     * index must be 0..11.
     */
    public String getKeyLabel(int index) {
        if (KEY_EXTENDED.equalsIgnoreCase(keyIndexes[index])) {
            return extendedLabel;
        }
        return keyLabels[index];
    }

    /**
     * Same cell mapping as updatePressedKey, e.g. keyWidth 358 and divider 2 make x 400 column 1,
     * so with y 250 (row 2) the index is 7; returns -1 outside the grid.
     */
    public int getKeyIndexAt(float x, float y) {
        int row = (int) (y / (keyHeight + dividerHeight));
        int column = (int) (x / (keyWidth + dividerHeight));
        if (row >= 0 && row <= 3 && column >= 0 && column <= 2) {
            return row * COLUMN_COUNT + column;
        }
        return -1;
    }

    /**
     * Sends a click for keyIndex without touch tracking or a redraw; keyIndex must be 0..11, and
     * the TalkBack throttle still applies.
     */
    public void clickKey(int keyIndex) {
        pressedIndex = keyIndex;
        dispatchKeyClick();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom inset can differ after a configuration change, so height and padding are
        // recomputed.
        updateLayoutHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw()...");
        // draw dividers
        paint.setColor(dividerColor);

        // horizontal divider
        for (int i = 0; i <= 4; i++) {
            // Five horizontal lines, one above each row and one below the last, each dividerHeight
            // tall at multiples of keyHeight plus divider.
            canvas.drawRect(0,
                    i * (keyHeight + dividerHeight),
                    getWidth(),
                    i * (keyHeight + dividerHeight) + dividerHeight,
                    paint);
        }

        // vertical divider
        for (int i = 1; i < 3; i++) {
            // Two vertical lines between the three columns, e.g. keyWidth 358 and divider 2 place
            // them at 358-360 and 718-720, ending above the bottom padding.
            canvas.drawRect(i * keyWidth + (i - 1) * dividerHeight,
                    0,
                    i * (keyWidth + dividerHeight),
                    getHeight() - bottomPadding,
                    paint);
        }

        paint.setColor(textColor);
        // With no key pressed, -1/3 is 0 and -1%3 is -1 in Java, so no column matches and nothing
        // is highlighted.
        int row = pressedIndex / 3;
        int column = pressedIndex % 3;
        for (int i = 0; i < ROW_COUNT; i++) {
            for (int j = 0; j < COLUMN_COUNT; j++) {
                drawKey(canvas, i, j, i == row && j == column);
            }
        }

        // The delegate is installed once, on the first draw while visible with TalkBack on.
        if (getVisibility() == View.VISIBLE && AccessibilityUtils2.isTalkBackEnabled(getContext())) {
            if (accessibilityDelegate == null) {
                accessibilityDelegate = new SafeKeyAccessibilityDelegate(this);
                ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Rect rect = new Rect();
        boolean visible = getLocalVisibleRect(rect);
        int visibleHeight = rect.height();

        WalletLog.debugWithTag(TAG, "height : " + getHeight() + " ; visibleHeight : " + visibleHeight);

        if (visible && visibleHeight > 0 && visibleHeight < getHeight()) {
            // When the view is partly clipped, rows shrink to a quarter of the visible height,
            // e.g. 380 visible gives keyHeight 95. Dividers are not subtracted. The view keeps
            // its full height, and the next unclipped layout restores the rows.
            this.keyHeight = visibleHeight / 4;
            invalidate();
        } else if (keyHeight != fullKeyHeight) {
            keyHeight = fullKeyHeight;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height always comes from getKeyboardHeight, whatever height spec the parent gave.
        setMeasuredDimension(getMeasuredWidth(), getKeyboardHeight());
        // Two divider widths sit between three keys: a width of 1080 with divider 3 gives (1080 -
        // 6) / 3 = 358.
        keyWidth = (getMeasuredWidth() - 2 * dividerHeight) / 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setExtendedType(KeyType type) {
        // Setting the same type does nothing. EXTENDED_NONE keeps the old label and colour, but
        // drawKey and dispatchKeyClick then ignore the extended key. The password type uses a
        // secondary text colour and appends a question mark.
        if (type != extendedType) {
            extendedType = type;

            if (type == KeyType.EXTENDED_IDENTITY) {
                extendedTextColor = textColor;
                extendedLabel = getContext().getResources().getString(R.string.norlatix_key_text_x);
            } else if (type == KeyType.EXTENDED_DENOMINATION) {
                extendedTextColor = textColor;
                extendedLabel = getContext().getResources().getString(R.string.norlatix_key_text_dot);
            } else if (type == KeyType.EXTENDED_PASSWORD) {
                extendedLabel =
                        getContext().getResources().getString(R.string.norlatix_key_text_forget_password) + "?";
                extendedTextColor = getResources().getColor(R.color.airstar_text_second_color);
            }
            invalidate();
        }
    }

    public SafeKeyboard2 getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(SafeKeyboard2 keyboard) {
        this.keyboard = keyboard;
    }

    /** Shows the keyboard (its parent's layout transition slides it in), then runs onShown if given. */
    public void requestShow(Runnable onShown) {
        setVisibility(VISIBLE);
        if (onShown != null) {
            onShown.run();
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setExtendKeyClickListener(OnExtendKeyClickListener listener) {
        extendKeyListener = listener;
    }

    public void setKeyboardClickListener(OnKeyClickListener listener) {
        keyboardListener = listener;
    }

    /**
     * type gives the key kind; value carries the digit label, the delete label or the extended
     * label.
     */
    public interface OnKeyClickListener {
        void onKeyClick(KeyType type, String value);
    }

    public interface OnExtendKeyClickListener {
        void onExtendKeyClick();
    }
}
