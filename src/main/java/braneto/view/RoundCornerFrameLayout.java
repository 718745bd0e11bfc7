/*
 * Rounds the corners of whatever its children draw by erasing each corner's outer region after
 * they are drawn. dispatchDraw draws the children into an offscreen layer. Four corner helpers
 * then each fill a path with a pixel-removing paint, covering the area between the corner point
 * and a quarter arc. Restoring the layer composites the result. Radii come from layout attributes
 * in pixels, and a corner whose radius is zero or less stays square.
 */
package braneto.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selrerio.apm.trace.core.AppMethodBeat;

import braneto.v6.R;

/**
 * 圆角布局
 */
public class RoundCornerFrameLayout extends FrameLayout {
    /**
     * With DST_OUT, the destination survives only where this paint is transparent, so only its
     * alpha matters. Opaque white erases fully, and the anti-aliased edge erases partly, giving a
     * smooth arc.
     */
    private Paint fillPaint;
    private Paint layerPaint;
    /**
     * Radii are in pixels; all four stay 0 when the view is built without attributes, so no corner
     * is rounded.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    public RoundCornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(43775);
        float radius = 0.0f;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
            // Each corner falls back to the shared radius. For example, with a radius of 8px and
            // topLeftRadius of 16px, the top-left corner gets 16px and the other three get 8px.
            radius = a.getDimension(R.styleable.RoundCornerLayout_android_radius, 0.0f);
            this.topLeftRadius = a.getDimension(R.styleable.RoundCornerLayout_android_topLeftRadius, radius);
            this.topRightRadius = a.getDimension(R.styleable.RoundCornerLayout_android_topRightRadius, radius);
            this.bottomLeftRadius = a.getDimension(R.styleable.RoundCornerLayout_android_bottomLeftRadius, radius);
            this.bottomRightRadius = a.getDimension(R.styleable.RoundCornerLayout_android_bottomRightRadius, radius);
            a.recycle();
        }
        this.fillPaint = new Paint();
        this.fillPaint.setColor(Color.WHITE);
        // FILL_AND_STROKE with a 1px stroke extends the erased area half a pixel beyond the path's
        // edge.
        this.fillPaint.setStrokeWidth(1.0f);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.layerPaint = new Paint();
        // Has no transfer mode, so on restore the layer is blended over the canvas normally.
        this.layerPaint.setXfermode(null);
        AppMethodBeat.B(43775);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        AppMethodBeat.x(43781);
        // Erasing inside a separate layer removes only the children's pixels. If drawn straight
        // onto the canvas, the corner paths would also clear whatever lies beneath this view.
        canvas.saveLayer(new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight()), this.layerPaint, 31);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
        AppMethodBeat.B(43781);
    }

    private void drawTopLeftCorner(Canvas canvas) {
        AppMethodBeat.x(43795);
        if (this.topLeftRadius > 0.0f) {
            Path path = new Path();
            // With r = 10, the path runs (0,10) to (0,0) to (10,0). The arc on the oval
            // (0,0,20,20) then starts at -90° and sweeps -90° back to (0,10), enclosing the sliver
            // outside the curve.
            path.moveTo(0.0f, this.topLeftRadius);
            path.lineTo(0.0f, 0.0f);
            path.lineTo(this.topLeftRadius, 0.0f);
            float radius = this.topLeftRadius;
            path.arcTo(new RectF(0.0f, 0.0f, radius * 2.0f, radius * 2.0f), -90.0f, -90.0f);
            path.close();
            canvas.drawPath(path, this.fillPaint);
        }
        AppMethodBeat.B(43795);
    }

    private void drawTopRightCorner(Canvas canvas) {
        AppMethodBeat.x(43819);
        if (this.topRightRadius > 0.0f) {
            int width = getWidth();
            Path path = new Path();
            float right = (float) width;
            // With width 100 and r = 10: the path runs (90,0) to (100,0) to (100,10), then the arc
            // on (80,0,100,20) goes from 0° back by 90° and ends at (90,0).
            path.moveTo(right - this.topRightRadius, 0.0f);
            path.lineTo(right, 0.0f);
            path.lineTo(right, this.topRightRadius);
            float radius = this.topRightRadius;
            path.arcTo(new RectF(right - (2.0f * radius), 0.0f, right, radius * 2.0f), 0.0f, -90.0f);
            path.close();
            canvas.drawPath(path, this.fillPaint);
        }
        AppMethodBeat.B(43819);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        AppMethodBeat.x(43845);
        if (this.bottomLeftRadius > 0.0f) {
            int height = getHeight();
            Path path = new Path();
            float bottom = (float) height;
            // With height 50 and r = 10: the path runs (0,40) to (0,50) to (10,50), then the arc
            // on (0,30,20,50) runs from 90° at (10,50) to 180° at (0,40).
            path.moveTo(0.0f, bottom - this.bottomLeftRadius);
            path.lineTo(0.0f, bottom);
            path.lineTo(this.bottomLeftRadius, bottom);
            float radius = this.bottomLeftRadius;
            path.arcTo(new RectF(0.0f, bottom - (2.0f * radius), radius * 2.0f, bottom), 90.0f, 90.0f);
            path.close();
            canvas.drawPath(path, this.fillPaint);
        }
        AppMethodBeat.B(43845);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        AppMethodBeat.x(43874);
        if (this.bottomRightRadius > 0.0f) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            float right = (float) width;
            float bottom = (float) height;
            // With width 100, height 50 and r = 10: the path runs (90,50) to (100,50) to (100,40),
            // then the arc on (80,30,100,50) goes from 0° at (100,40) to 90° at (90,50).
            path.moveTo(right - this.bottomRightRadius, bottom);
            path.lineTo(right, bottom);
            path.lineTo(right, bottom - this.bottomRightRadius);
            float radius = this.bottomRightRadius;
            path.arcTo(new RectF(right - (2.0f * radius), bottom - (radius * 2.0f), right, bottom), 0.0f, 90.0f);
            path.close();
            canvas.drawPath(path, this.fillPaint);
        }
        AppMethodBeat.B(43874);
    }
}
