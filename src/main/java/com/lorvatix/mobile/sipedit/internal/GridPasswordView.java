/*
 * Draws a password field as a row of equal cells inside a rounded border, one character per cell,
 * on top of SipEditTextCore. The constructors only set defaults: 6 cells, text size 30, black
 * colours, rim 3 and mask "•". Until initGrid creates the paint, isReady is false, and onDraw and
 * onPreDraw fall back to the superclass. On each ready draw, the measured size gives the border,
 * the dividers and cellRects, and drawMaskedText then centres each character in its cell. Every
 * setter stores its value and invalidates, except setGridNumber, which reruns initGrid.
 */
package com.lorvatix.mobile.sipedit.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.lorvatix.mobile.sipedit.TouchTimer;
import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 格子密码输入控件核心类
 */
public class GridPasswordView extends SipEditTextCore {

    private Paint paint;

    /**
     * 格子数目
     */
    private int gridNumber;

    /**
     * 文字大小
     */
    private int textSize;

    /**
     * 格子颜色
     */
    private int gridColor;

    /**
     * 圆点颜色
     */
    private int nodeColor;

    /**
     * 格子的边框宽度
     */
    private int rimWidth;
    /**
     * This is set by updateCellSize as (viewWidth - rimWidth) / gridNumber using integer division,
     * and it is recomputed only while the text is empty or after a state restore.
     */
    private int cellWidth;
    private int cellHeight;
    private int cornerX;
    private int cornerY;
    /**
     * The border is reused on every draw and inset by rimWidth on each side.
     */
    private RectF borderRect;
    /**
     * Entry i is the area where input character i is drawn. Entries stay null until onDraw fills
     * them.
     */
    private Rect[] cellRects;
    private int viewWidth;
    private int viewHeight;
    /**
     * This character replaces only those input characters that equal "•". Other characters are
     * drawn as they are.
     */
    private String maskChar;

    public GridPasswordView(Context context) {
        super(context);
        AppMethodBeat.x(46323);
        this.gridNumber = 6;
        this.textSize = 30;
        this.gridColor = Color.BLACK;
        this.nodeColor = Color.BLACK;
        this.rimWidth = 3;
        this.cornerX = 0;
        this.cornerY = 0;
        this.maskChar = "•";
        AppMethodBeat.B(46323);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(46332);
        this.gridNumber = 6;
        this.textSize = 30;
        this.gridColor = Color.BLACK;
        this.nodeColor = Color.BLACK;
        this.rimWidth = 3;
        this.cornerX = 0;
        this.cornerY = 0;
        this.maskChar = "•";
        AppMethodBeat.B(46332);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(46339);
        this.gridNumber = 6;
        this.textSize = 30;
        this.gridColor = Color.BLACK;
        this.nodeColor = Color.BLACK;
        this.rimWidth = 3;
        this.cornerX = 0;
        this.cornerY = 0;
        this.maskChar = "•";
        AppMethodBeat.B(46339);
    }

    /**
     * Called from onDraw while the text is empty, and after a state restore.
     */
    private void updateCellSize() {
        // An out-of-range count is reset to 6, and the cell array and the password maximum length
        // are resized to match. For example, setGridNumber(12) is drawn as 6 cells.
        if (gridNumber < 5 || gridNumber > 10) {
            gridNumber = 6;
            cellRects = new Rect[gridNumber];
            super.setPasswordMaxLength(gridNumber);
        }
        // Example: a width of 603 with a rim of 3 and 6 cells gives (603-3)/6, so each cell is 100
        // wide.
        cellWidth = (viewWidth - rimWidth) / gridNumber;
        cellHeight = viewHeight;
    }

    /**
     * Precondition: cellRects holds a rect for every index below the text length, and onDraw
     * guards this before calling.
     */
    private void drawMaskedText(Canvas canvas) {
        AppMethodBeat.x(46368);
        String inputText = getText().toString();
        for (int i = 0; i < inputText.length(); i++) {
            Rect r = cellRects[i];
            String c = String.valueOf(inputText.charAt(i));
            // Input characters equal to "•" are shown as maskChar, so the displayed mask can
            // change without rewriting the text.
            if (c.equals("•")) {
                c = maskChar;
            }
            FontMetrics fm = paint.getFontMetrics();
            // fm.top is negative. Example: centerY 50, top -30 and bottom 8 give 50 + 15 - 4 = 61,
            // which centres the glyph vertically.
            int baseline = (int) (r.centerY() - fm.top / 2 - fm.bottom / 2);
            canvas.drawText(c, r.centerX(), baseline, paint);
        }
        AppMethodBeat.B(46368);
    }

    /**
     * The paint is non-null only once initGrid has run, so this acts as the ready flag for every
     * drawing path.
     */
    private boolean isReady() {
        return paint != null;
    }

    protected final void initGrid() {
        AppMethodBeat.x(46426);
        // The stock background is removed so that only the drawn grid is visible.
        setBackgroundDrawable(null);
        paint = new Paint();
        borderRect = new RectF();
        // The rects are allocated empty here and filled later by onDraw, once the measured size is
        // known.
        cellRects = new Rect[gridNumber];
        super.setPasswordMaxLength(gridNumber);
        // keyboardController must already be set at this point. Turning the settings flag off
        // makes SipKeyboardListener take its non-encrypted branches, namely inputLimit validation
        // and plain-text delete.
        keyboardController.getSettings().setEnabled(false);
        AppMethodBeat.B(46426);
    }

    @Override
    public void clear() {
        AppMethodBeat.x(46435);
        // The early return on empty input means that onDraw, which calls clear while the text is
        // empty, does not invalidate again from inside the draw.
        if (getInputLength() == 0) {
            AppMethodBeat.B(46435);
            return;
        }
        super.clear();
        if (isReady()) {
            invalidate();
        }
        AppMethodBeat.B(46435);
    }

    protected int getGridNumber() {
        return gridNumber;
    }

    protected boolean isShow() {
        AppMethodBeat.x(46410);
        boolean keyboardShowing = isKeyboardShowing();
        AppMethodBeat.B(46410);
        return keyboardShowing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.x(46511);
        // Once ready, super.onDraw is never called, so only the grid and its characters are
        // painted.
        if (isReady()) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();

            boolean prepared = viewWidth != 0 && viewHeight != 0;
            if (prepared) {
                // The cell size is recomputed only while the field is empty. If the view is
                // resized while text is present, the earlier cellWidth is still used.
                if (getText().length() <= 0) {
                    updateCellSize();
                    clear();
                }
            }
            if (prepared) {
                // With a zero-width or zero-height cell, the border and rects are skipped, but the
                // text settings below are still applied.
                if (cellWidth == 0 || cellHeight == 0) {
                } else {
                    // draw the rim
                    paint.setColor(gridColor);
                    paint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
                    paint.setStrokeCap(Cap.ROUND);
                    paint.setStrokeWidth(rimWidth);
                    paint.setAntiAlias(true);
                    paint.setColor(gridColor);
                    paint.setStyle(Style.STROKE);
                    // Inset by rimWidth on each side. For example, a width of 603 with rim 3 gives
                    // a border from 3 to 600.
                    borderRect.left = borderRect.top = rimWidth;
                    borderRect.right = viewWidth - rimWidth;
                    borderRect.bottom = viewHeight - rimWidth;
                    canvas.drawRoundRect(borderRect, cornerX, cornerY, paint);
                    // draw the borders
                    for (int i = 0; i < gridNumber; i++) {
                        int startX = i * cellWidth + rimWidth;
                        // Cell 0 gets no divider, because the left edge of the border already
                        // bounds it.
                        if (i != 0) {
                            canvas.drawLine(startX, rimWidth, startX, viewHeight - rimWidth, paint);
                        }
                        // Each rect is inset by half the rim on both sides. For example, with cell
                        // width 100 and rim 3, cell 1 starts at 103 and spans (int)104.5 = 104 to
                        // (int)201.5 = 201.
                        cellRects[i] = new Rect((int) (startX + rimWidth * 0.5f), rimWidth, (int) (startX + cellWidth - rimWidth * 0.5f),
                                viewHeight - rimWidth);
                    }
                }

                // The paint switches from the stroked border style to filled, centred text in
                // nodeColor for drawing the characters.
                paint.setTextSize(TouchTimer.toPixelSize(getContext(), textSize));
                paint.setTextAlign(Align.CENTER);
                paint.setColor(nodeColor);
                paint.setStyle(Style.FILL);

                // Characters are drawn only when the input fits in the cells, which keeps the
                // cellRects index below gridNumber.
                if (getInputLength() <= gridNumber && getText().length() > 0) {
                    drawMaskedText(canvas);
                }
                AppMethodBeat.B(46511);
                return;
            }
        } else {
            // Before initGrid has run, the view draws like the plain superclass.
            super.onDraw(canvas);
        }
        AppMethodBeat.B(46511);
    }

    @Override
    public boolean onPreDraw() {
        AppMethodBeat.x(46513);
        // Once ready, returns true without running the superclass pre-draw step.
        if (isReady()) {
            AppMethodBeat.B(46513);
            return true;
        }
        boolean onPreDraw = super.onPreDraw();
        AppMethodBeat.B(46513);
        return onPreDraw;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        AppMethodBeat.x(46517);
        super.onRestoreInstanceState(state);
        if (isReady()) {
            // After a restore, the cell size is recomputed and clear is called, which does nothing
            // when there is no input.
            updateCellSize();
            clear();
        }
        AppMethodBeat.B(46517);
    }

    protected void setEncryptShowedCharacter(String encryptShowedChar) {
        AppMethodBeat.x(46372);
        // Only the field changes here, and the next draw picks it up.
        maskChar = encryptShowedChar;
        invalidate();
        AppMethodBeat.B(46372);
    }

    @Override
    public void setPasswordMaxLength(int passwordMaxLength) {
        AppMethodBeat.x(46377);
        // Once ready, the argument is ignored and the limit is pinned to the cell count. For
        // example, setPasswordMaxLength(8) with 6 cells gives 6.
        super.setPasswordMaxLength(isReady() ? getGridNumber() : passwordMaxLength);
        AppMethodBeat.B(46377);
    }

    protected void setRoundCornerXY(int roundX, int roundY) {
        AppMethodBeat.x(46383);
        cornerX = roundX;
        cornerY = roundY;
        invalidate();
        AppMethodBeat.B(46383);
    }

    protected void setTextSize(int textSize) {
        AppMethodBeat.x(46389);
        this.textSize = textSize;
        invalidate();
        AppMethodBeat.B(46389);
    }

    /**
     * 格子颜色
     */
    protected void setGridColor(int color) {
        AppMethodBeat.x(46391);
        gridColor = color;
        invalidate();
        AppMethodBeat.B(46391);
    }

    /**
     * 圆点颜色
     */
    protected void setNodeColor(int color) {
        AppMethodBeat.x(46395);
        nodeColor = color;
        invalidate();
        AppMethodBeat.B(46395);
    }

    /**
     * 格子的边框宽度
     */
    protected void setGridRimWidth(int rim) {
        AppMethodBeat.x(46400);
        // cellWidth also depends on the rim but is recomputed only while the text is empty, so a
        // rim change with text present keeps the old cell width.
        rimWidth = rim;
        invalidate();
        AppMethodBeat.B(46400);
    }

    /**
     * 格子数目
     */
    protected void setGridNumber(int number) {
        AppMethodBeat.x(46405);
        gridNumber = number;
        // initGrid reallocates cellRects, re-caps the length, creates a new paint and disables the
        // settings again. The range is checked later, in updateCellSize.
        initGrid();
        AppMethodBeat.B(46405);
    }
}
