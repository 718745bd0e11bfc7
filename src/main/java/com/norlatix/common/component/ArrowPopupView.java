/*
 * Reveals this layout's children from the top down. setRollingPercent stores a fraction and
 * schedules a redraw, and dispatchDraw then limits child drawing to a top band whose height is
 * that fraction of the view. At exactly 1.0 the children draw without any layer.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ArrowPopupView extends RelativeLayout {
    /**
     * Fraction of the height that is drawn. It starts at 0, which gives an empty clip, so the
     * children show nothing until a value is set.
     */
    private float rollingPercent;
    /**
     * Reused on every draw so no rectangle is allocated per frame.
     */
    private RectF clipRect = new RectF();

    public ArrowPopupView(Context context) {
        super(context);
        AppMethodBeat.i(10793);
        AppMethodBeat.o(10793);
    }

    public ArrowPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(10798);
        AppMethodBeat.o(10798);
    }

    public ArrowPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(10805);
        AppMethodBeat.o(10805);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        AppMethodBeat.i(10823);
        if (rollingPercent != 1.0f) {
            RectF r = clipRect;
            r.left = 0;
            r.right = getWidth();
            r.bottom = getHeight();
            r.top = 0;
            float bottomPercent = (1 - rollingPercent);
            // Works out to height times rollingPercent, truncated: height 200 with percent 0.25
            // gives 200 - 150 = 50.
            int bottom = (int) (getHeight() - getHeight() * bottomPercent);
            r.bottom = bottom;
            // Children draw into an offscreen layer bounded by r, so anything below the computed
            // bottom is dropped when the layer is restored.
            canvas.saveLayer(r, null, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
        AppMethodBeat.o(10823);
    }

    public void setRollingPercent(float rollingPercent) {
        AppMethodBeat.i(10831);
        this.rollingPercent = rollingPercent;
        // The redraw waits for the next animation frame.
        postInvalidateOnAnimation();
        AppMethodBeat.o(10831);
    }

    public float getRollingPercent() {
        return rollingPercent;
    }
}
