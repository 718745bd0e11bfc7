/*
 * Draws a keyboard layout's keys and turns touch and accessibility hover input into KeyListener
 * callbacks. onDraw repaints only the layout's dirty keys, either straight onto a
 * hardware-accelerated canvas or into a cached bitmap that is then copied to the screen.
 * onTouchEvent tracks one touchedKey through down, move, up and cancel; KeyboardHandler reads that
 * key and keyListener to send repeats. setLayouts must receive a non-empty array before the first
 * draw, because onDraw reads currentLayout without a null check.
 */
package com.lorvatix.mobile.sipkeyboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.lorvatix.mobile.util.TextMeasure;
import com.lorvatix.mobile.sipedit.TouchTimer;
import com.lorvatix.mobile.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.sipkeyboard.icon.KeyIcons;
import com.lorvatix.mobile.sipkeyboard.style.KeyAppearance;
import com.lorvatix.mobile.sipkeyboard.style.KeyLabelStyle;
import com.lorvatix.mobile.sipkeyboard.style.KeyState;
import com.lorvatix.mobile.sipkeyboard.style.KeyTiming;
import com.lorvatix.mobile.sipkeyboard.style.KeyType;
import com.lorvatix.mobile.sipkeyboard.style.KeyboardLayout;
import com.selrerio.apm.trace.core.AppMethodBeat;

public final class KeyboardView extends View {
    /**
     * Layout being shown. It is null until setLayouts receives a non-empty array, and
     * selectDefaultLayout and selectLayoutById replace it.
     */
    private KeyboardLayout currentLayout;
    /**
     * Key under the current press, or null when there is none. It is package-private so
     * KeyboardHandler can repeat it, and while it is set a further down event starts no new press.
     */
    KeyAppearance touchedKey;
    private final AccessibilityManager accessibilityManager;
    private KeyAppearance pressedKey;
    private KeyboardLayout[] layouts;
    /**
     * Flag set by setTouchEnabled; isTouchEnabled also requires TouchTimer.isAccessibilityActive
     * to return true.
     */
    private boolean touchEnabled;
    /**
     * Canvas and bitmap used only when onDraw gets a software canvas. The bitmap keeps earlier key
     * pixels between partial redraws.
     */
    private Canvas cacheCanvas;
    private Bitmap cacheBitmap;
    private RectF rect;
    private KeyboardHandler handler;
    private final TouchTimer touchTimer;
    /**
     * A single paint is reused for every key, so each helper sets the style, colour and filter it
     * needs rather than relying on earlier state.
     */
    private Paint paint;
    private DisplayMode displayMode;

    public KeyboardView(Context context, DisplayMode displayMode) {
        super(context);
        AppMethodBeat.x(52013);
        this.displayMode = DisplayMode.LIGHT;
        touchEnabled = true;
        cacheCanvas = new Canvas();
        rect = new RectF();
        touchTimer = new TouchTimer();
        lastColor = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }

        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        handler = new KeyboardHandler(this);
        this.displayMode = displayMode;
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        AppMethodBeat.B(52013);
    }

    /**
     * Splits a packed colour into [alpha, red, green, blue]; for example, 0xFF102030 gives [255,
     * 16, 32, 48].
     */
    private static int[] splitColor(int color) {
        return new int[]{color >>> 24, color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF};
    }

    /**
     * Detaches the bitmap from the canvas before recycling it, then nulls the field so the next
     * software draw allocates a new bitmap.
     */
    private void releaseCache() {
        AppMethodBeat.x(52023);
        cacheCanvas.setBitmap(null);
        cacheCanvas.setMatrix(null);
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        AppMethodBeat.B(52023);
    }

    /**
     * Ends the current press: it stops pending repeats, reports onKeyUp for touchedKey and clears
     * both key fields. A release calls it directly, or later through LongPressTask.
     */
    final void dispatchLongPress() {
        AppMethodBeat.x(52308);
        handler.removeMessages(KeyboardHandler.MSG_KEY_REPEAT);
        if (keyListener != null && touchedKey != null) {
            keyListener.onKeyUp(touchedKey);
        }
        pressedKey = null;
        touchedKey = null;
        AppMethodBeat.B(52308);
    }

    @Override
    protected final void onDetachedFromWindow() {
        AppMethodBeat.x(52340);
        super.onDetachedFromWindow();
        releaseCache();
        AppMethodBeat.B(52340);
    }

    /**
     * The background is filled only when the layout reports isComplete; otherwise dirty keys are
     * drawn over the existing pixels.
     */
    private void drawAll(Canvas canvas) {
        AppMethodBeat.x(52029);
        if (currentLayout.isComplete()) {
            drawBackground(canvas);
        }
        drawKeys(canvas);
        AppMethodBeat.B(52029);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        AppMethodBeat.x(52368);
        // Hardware canvases are drawn directly, and the dirty set is not cleared on this path.
        if (canvas.isHardwareAccelerated()) {
            drawAll(canvas);
        } else {
            // When the layout is complete or no bitmap exists, collectAllKeys runs first. The
            // bitmap is then reallocated only if its size differs from the view's, so a 1080x540
            // bitmap for a 1080x600 view is replaced.
            if (currentLayout.isComplete() || cacheBitmap == null) {
                currentLayout.collectAllKeys();
                boolean valid = false;
                if (getHeight() != 0 && getWidth() != 0) {
                    valid = true;
                    if (cacheBitmap == null || cacheBitmap.getWidth() != getWidth()
                            || cacheBitmap.getHeight() != getHeight()) {
                        releaseCache();
                        cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    }
                }
                if (valid) {
                    cacheCanvas.setBitmap(cacheBitmap);
                }
            }

            // Keys are drawn into the cache and the cache is copied to the screen. The dirty set
            // is then cleared, so the next software draw repaints only keys marked after this one.
            drawAll(cacheCanvas);
            canvas.drawBitmap(cacheBitmap, 0f, 0f, null);
            currentLayout.getDirtyKeys().clear();
        }
        AppMethodBeat.B(52368);
    }

    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        AppMethodBeat.x(52402);
        // With touch exploration on, single-pointer hover events are rewritten in place into touch
        // actions and passed to onTouchEvent. Every other hover event is consumed by returning
        // true.
        if (accessibilityManager.isTouchExplorationEnabled() && event.getPointerCount() == 1) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    event.setAction(MotionEvent.ACTION_DOWN);
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    event.setAction(MotionEvent.ACTION_MOVE);
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    boolean outsideView;
                    // A hover exit above the view's top edge (y below 0) becomes a cancel; any
                    // other exit becomes a release.
                    outsideView = event.getY() < 0;
                    if (!outsideView) {
                        event.setAction(MotionEvent.ACTION_UP);
                    } else {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
                default:
                    break;
            }
            boolean handled = onTouchEvent(event);
            AppMethodBeat.B(52402);
            return handled;
        }
        AppMethodBeat.B(52402);
        return true;
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        AppMethodBeat.x(52383);
        super.onInitializeAccessibilityEvent(event);
        event.setEnabled(isTouchEnabled());
        event.setClassName(KeyboardView.class.getName());
        event.setPackageName(getContext().getPackageName());
        AppMethodBeat.B(52383);
    }

    private void drawKeys(Canvas canvas) {
        AppMethodBeat.x(52049);
        if (currentLayout != null) {
            // Each dirty key gets its own save and restore so clipKey's clip does not carry over
            // to the next key. Later layers paint over earlier ones in the order highlight,
            // border, background, content.
            for (KeyAppearance key : currentLayout.getDirtyKeys()) {
                canvas.save();
                clipKey(canvas, key);
                drawKeyHighlight(canvas, key);
                drawKeyBorder(canvas, key);
                drawKeyBackground(canvas, key);
                drawKey(canvas, key);
                canvas.restore();
            }
        }
        AppMethodBeat.B(52049);
    }

    private void drawKey(Canvas canvas, KeyAppearance key) {
        AppMethodBeat.x(52152);
        // KeyTiming keys take their text from the layout. Every other key is cast to
        // KeyLabelStyle, so a key of neither type throws ClassCastException.
        if (key instanceof KeyTiming) {
            drawLabelKey(canvas, (KeyTiming) key);
        } else {
            drawKeyContent(canvas, (KeyLabelStyle) key);
        }
        AppMethodBeat.B(52152);
    }

    private void drawKeyContent(Canvas canvas, KeyLabelStyle key) {
        AppMethodBeat.x(52299);
        Drawable drawable;
        String label = key.getLabel();
        // A label takes precedence over any image; the image path runs only when getLabel returns
        // null.
        if (label != null) {
            drawKeyText(canvas, key, label);
            AppMethodBeat.B(52299);
            return;
        }

        // The normal image is used when getKeyState is KeyType.NORMAL, and the highlight image for
        // any other state.
        String normalImage = key.getKeyState() == KeyType.NORMAL ? key.getNormalImage()
                : key.getHighlightImage();
        double scale = key.getOffsetX() / 42.0;
        // No drawable comes back for an unknown image name or a key without size; nothing is drawn.
        drawable = KeyIcons.getKeyDrawable(this.getContext(), normalImage, scale, scale, displayMode);
        if (drawable == null) {
            AppMethodBeat.B(52299);
            return;
        }
        int imageWidth = drawable.getBounds().width();
        int imageHeight = drawable.getBounds().height();
        // getTextSize and getWidthRatio serve as the key's left and top, and getHeightRatio and
        // getOffsetX as its width and height. The image is centred, so left 10, width 100 and
        // image width 40 give x = 40.
        float x = (float) (key.getTextSize() + (key.getHeightRatio() - imageWidth) / 2.0);
        float y = (float) (key.getWidthRatio() + (key.getOffsetX() - imageHeight) / 2.0);
        canvas.translate(x, y);
        drawable.draw(canvas);
        canvas.translate(-x, -y);
        AppMethodBeat.B(52299);
    }

    private void drawKeyBackground(Canvas canvas, KeyAppearance key) {
        AppMethodBeat.x(52145);
        if (key == null) {
            AppMethodBeat.B(52145);
            return;
        }
        rect.left = (float) key.getTextSize();
        rect.right = (float) (key.getTextSize() + key.getHeightRatio());
        rect.top = (float) key.getWidthRatio();
        rect.bottom = (float) (key.getWidthRatio() + key.getOffsetX());
        paint.setStyle(Paint.Style.FILL);
        // The fill colour is getRowCount for a normal key and getColumnCount for any other state.
        int normalBackgroundColor = key.getKeyState() == KeyType.NORMAL ? key.getRowCount() : key.getColumnCount();
        paint.setColor(normalBackgroundColor);
        canvas.drawRoundRect(rect, (float) key.getCornerRadius(), (float) key.getCornerRadius(), paint);
        AppMethodBeat.B(52145);
    }

    private void drawLabelKey(Canvas canvas, KeyTiming key) {
        AppMethodBeat.x(52274);
        drawKeyText(canvas, key, currentLayout.labelFor(key));
        AppMethodBeat.B(52274);
    }

    private void drawKeyText(Canvas canvas, KeyAppearance key, String text) {
        AppMethodBeat.x(52257);
        if (text != null) {
            // The text colour is getGravity for a normal key and getStrokeColor otherwise.
            int normalColor = key.getKeyState() == KeyType.NORMAL ? key.getGravity() : key.getStrokeColor();
            paint.setColor(normalColor);
            // The filter is rebuilt only when the colour differs from lastColor, so consecutive
            // keys of the same colour reuse colorFilter.
            if (lastColor == null || lastColor != normalColor) {
                lastColor = normalColor;
                int[] labelRgb = splitColor(normalColor);
                int[] current = splitColor(paint.getColor());
                ColorMatrix colorMatrix = new ColorMatrix();
                // Channels are scaled by the label colour's value over the paint's value. Both
                // equal normalColor here, so non-zero channels scale by 1 and zero channels by 0.
                colorMatrix.setScale(current[1] == 0 ? 0 : (labelRgb[1] / (float) current[1]),
                        current[2] == 0 ? 0 : (labelRgb[2] / (float) current[2]),
                        current[3] == 0 ? 0 : (labelRgb[3] / (float) current[3]),
                        current[0] == 0 ? 0 : (labelRgb[0] / (float) current[0]));
                colorFilter = new ColorMatrixColorFilter(colorMatrix);
            }

            paint.setColorFilter(colorFilter);
            paint.setTypeface(key.getTypeface());
            paint.setTextSize((float) key.getLetterSpacing());
            paint.setTextAlign(Paint.Align.CENTER);
            float fontHeight = TextMeasure.measure(paint, text);
            // Text is centred horizontally. The baseline is the key's vertical centre plus half
            // the measured value, so top 0, height 60 and a measured 20 give 40.
            float positionX = (float) (key.getTextSize() + key.getHeightRatio() / 2.0);
            float positionY = (float) (key.getWidthRatio() + key.getOffsetX() / 2.0 + fontHeight / 2);
            canvas.drawText(text, positionX, positionY, paint);
            // The filter is cleared so the outline and fill drawn for the next key are not tinted.
            paint.setColorFilter(null);
        }
        AppMethodBeat.B(52257);
    }

    private void drawKeyBorder(Canvas canvas, KeyAppearance key) {
        AppMethodBeat.x(52117);
        if (key == null) {
            AppMethodBeat.B(52117);
            return;
        }

        // The path sits half a stroke outside the key and the stroke is one getLineSpacing wide,
        // so the border lies wholly outside the key. For example, left 10 with spacing 2 puts the
        // path at 9 and the stroke from 8 to 10.
        rect.left = (float) (key.getTextSize() - key.getLineSpacing() * 0.5);
        rect.right = (float) (key.getTextSize() + key.getHeightRatio() + key.getLineSpacing() * 0.5);
        rect.top = (float) (key.getWidthRatio() - key.getLineSpacing() * 0.5);
        rect.bottom = (float) (key.getWidthRatio() + key.getOffsetX() + key.getLineSpacing() * 0.5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(key.getTextColor());
        paint.setStrokeWidth((float) key.getLineSpacing());
        canvas.drawRoundRect(rect, (float) key.getCornerRadius(), (float) key.getCornerRadius(), paint);
        AppMethodBeat.B(52117);
    }

    private void drawKeyHighlight(Canvas canvas, KeyAppearance key) {
        AppMethodBeat.x(52087);
        if (key == null) {
            AppMethodBeat.B(52087);
            return;
        }
        // A highlight is drawn only when getPadding has exactly two entries, which serve as x and
        // y offsets. The shape is the key grown by getLineSpacing on every side, filled with
        // getPressedColor.
        if (key.getPadding() != null && key.getPadding().length == 2) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(key.getPressedColor());

            rect.left = (float) (key.getTextSize() + key.getPadding()[0] - key.getLineSpacing());
            rect.right = (float) (key.getTextSize() + key.getHeightRatio() + key.getPadding()[0] + key.getLineSpacing());
            rect.top = (float) (key.getWidthRatio() + key.getPadding()[1] - key.getLineSpacing());
            rect.bottom = (float) (key.getWidthRatio() + key.getOffsetX() + key.getPadding()[1] + key.getLineSpacing());
            canvas.drawRoundRect(rect, (float) key.getCornerRadius(), (float) key.getCornerRadius(), paint);
        }
        AppMethodBeat.B(52087);
    }

    private void clipKey(Canvas canvas, KeyAppearance key) {
        AppMethodBeat.x(52062);
        if (currentLayout != null && key != null) {
            // Padding is read here without a check, so every drawn key needs a getPadding array
            // with at least two entries. Values are truncated to int, so spacing 2 with padding
            // [3, -4] gives insets of 5 and 6.
            int horizontalLineWidth = (int) key.getLineSpacing()
                    + Math.abs(((int) key.getPadding()[0]));
            int verticalLineWidth = (int) key.getLineSpacing()
                    + Math.abs(((int) key.getPadding()[1]));
            rect.left = (float) key.getTextSize() - horizontalLineWidth;
            rect.top = (float) key.getWidthRatio() - verticalLineWidth;
            // The clip extends one inset past the left and top edges but two past the right and
            // bottom. For example, x 10, width 100 and inset 5 span 5 to 120.
            rect.right = (float) (key.getTextSize() + key.getHeightRatio() + (horizontalLineWidth << 1));
            rect.bottom = (float) (key.getWidthRatio() + key.getOffsetX() + (verticalLineWidth << 1));
            canvas.clipRect(rect);
        }
        AppMethodBeat.B(52062);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(52333);
        // When a layout is set, the measure specs are ignored and the layout's size is used in
        // both calls. Without a layout, the specs are measured as usual.
        if (currentLayout != null) {
            super.onMeasure((int) currentLayout.getWidth(), (int) currentLayout.getHeight());
            setMeasuredDimension((int) currentLayout.getWidth(), (int) currentLayout.getHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        AppMethodBeat.B(52333);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.x(52467);
        // Without a layout or a listener, touches are refused by returning false.
        if (currentLayout == null || keyListener == null) {
            AppMethodBeat.B(52467);
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                touchTimer.restart();
                if (keyListener != null) {
                    final KeyAppearance key = currentLayout.findKeyAt(event.getX(), event.getY());
                    // A new press starts only when the touch lands on a key and no press is
                    // already active.
                    if (touchedKey == null && key != null) {
                        pressedKey = key;
                        touchedKey = key;
                        keyListener.onKeyDown(touchedKey);
                        // send repeat message
                        if (touchedKey.getKeyCode() == KeyState.LONG_PRESS && !isTouchEnabled()) {
                            // Repeat applies only to LONG_PRESS keys while isTouchEnabled returns
                            // false. The first repeat comes after the system long-press timeout,
                            // and later ones every keyRepeatDelay.
                            handler.sendEmptyMessageDelayed(KeyboardHandler.MSG_KEY_REPEAT,
                                    longPressTimeout);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                handler.removeMessages(KeyboardHandler.MSG_KEY_REPEAT);
                if (keyListener != null && touchedKey != null) {
                    long elapsed = touchTimer.elapsedMillis();
                    // A press held for less than 16 ms is ended 16 ms later through LongPressTask;
                    // longer presses end at once.
                    if (elapsed < 16L) {
                        postDelayed(new LongPressTask(this, event), 16);
                    } else {
                        dispatchLongPress();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeMessages(KeyboardHandler.MSG_KEY_REPEAT);
                if (keyListener != null && touchedKey != null) {
                    // Cancel reports onKeyCancel instead of onKeyUp and clears the press without
                    // calling dispatchLongPress.
                    keyListener.onKeyCancel(touchedKey);
                    pressedKey = null;
                    touchedKey = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (keyListener != null && touchedKey != null) {
                    KeyAppearance key = currentLayout.findKeyAt(event.getX(), event.getY());
                    // Sliding onto another key stops repeating and reports onKeySwap with the old
                    // and new key. Sliding onto an area with no key keeps the current one.
                    if (key != null && key != touchedKey) {
                        handler.removeMessages(KeyboardHandler.MSG_KEY_REPEAT);
                        KeyAppearance preKey = touchedKey;
                        pressedKey = preKey;
                        touchedKey = key;
                        keyListener.onKeySwap(preKey, touchedKey);
                    }
                }
                break;
            default:
                boolean touch = super.onTouchEvent(event);
                AppMethodBeat.B(52467);
                return touch;
        }

        AppMethodBeat.B(52467);
        return true;
    }

    public final void refresh() {
        AppMethodBeat.x(52371);
        // Can be called from any thread: invalidate runs on the main thread and postInvalidate
        // elsewhere.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
        AppMethodBeat.B(52371);
    }

    public final boolean isTouchEnabled() {
        AppMethodBeat.x(52378);
        final boolean touch = TouchTimer.isAccessibilityActive(accessibilityManager) && touchEnabled;
        AppMethodBeat.B(52378);
        return touch;
    }

    public final void selectDefaultLayout() {
        AppMethodBeat.x(52509);
        if (layouts == null || layouts.length == 0) {
            AppMethodBeat.B(52509);
            return;
        }

        // The view switches to the first layout only when its id differs, and collectAllKeys runs
        // before the redraw.
        if (currentLayout.getId() != layouts[0].getId()) {
            currentLayout = layouts[0];
            currentLayout.collectAllKeys();
            refresh();
        }
        AppMethodBeat.B(52509);
    }

    public final void selectLayoutById(int id) {
        AppMethodBeat.x(52494);
        // Nothing happens when there are no layouts, no current layout, the same id, or an id not
        // in the array. With duplicate ids, the first match wins.
        if (layouts == null || currentLayout == null || currentLayout.getId() == id) {
            AppMethodBeat.B(52494);
            return;
        }

        for (int i = 0; i < layouts.length; ++i) {
            if (layouts[i].getId() == id) {
                layouts[i].collectAllKeys();
                currentLayout = layouts[i];
                refresh();
                break;
            }
        }
        AppMethodBeat.B(52494);
    }

    public final void setKeyListener(KeyListener listener) {
        // A null listener makes onTouchEvent refuse touches and stops KeyboardHandler's repeat
        // actions.
        keyListener = listener;
    }

    public final void setTouchEnabled(boolean touchEnabled) {
        // Takes effect on the next isTouchEnabled call; nothing is redrawn.
        this.touchEnabled = touchEnabled;
    }

    KeyListener keyListener;
    private static final int longPressTimeout;
    static final int keyRepeatDelay;

    /**
     * Cached filter for drawKeyText, matching the colour held in lastColor. lastColor starts null,
     * so the first text draw builds the filter.
     */
    private ColorMatrixColorFilter colorFilter;
    private Integer lastColor;
    private void drawBackground(Canvas canvas) {
        AppMethodBeat.x(52034);
        if (currentLayout != null) {
            // Fills the whole canvas with the getTheme colour before any key is drawn.
            canvas.drawColor(currentLayout.getTheme());
        }
        AppMethodBeat.B(52034);
    }

    public final void setLayouts(KeyboardLayout[] layouts) {
        AppMethodBeat.x(52476);
        this.layouts = layouts;
        // A null or empty array is stored but leaves currentLayout unchanged. Otherwise the first
        // layout is shown, without the collectAllKeys call that both select methods make.
        if (layouts != null && layouts.length > 0) {
            currentLayout = layouts[0];
            refresh();
        }
        AppMethodBeat.B(52476);
    }

    public final KeyboardLayout getCurrentLayout() {
        return currentLayout;
    }

    public final int getCurrentLayoutType() {
        AppMethodBeat.x(52516);
        if (currentLayout != null) {
            int type = currentLayout.getOrientationKind();
            AppMethodBeat.B(52516);
            return type;
        }
        AppMethodBeat.B(52516);
        return 0;
    }

    static {
        AppMethodBeat.x(52321);
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
        AppMethodBeat.B(52321);
    }
}
