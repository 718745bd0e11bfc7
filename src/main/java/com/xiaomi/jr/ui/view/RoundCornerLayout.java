/*
 * Rounds the corners of its children by erasing, after they draw, the small area outside each
 * corner arc. dispatchDraw draws the children into an offscreen layer. Each corner helper then
 * fills the path between the view's corner and a quarter-circle arc with a DST_OUT paint, and
 * restore puts the layer back. Radii come only from XML attributes read in the constructor, and a
 * corner with radius 0 or less stays square.
 */
package com.xiaomi.jr.ui.view;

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
import android.widget.RelativeLayout;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.ui.R;

public class RoundCornerLayout extends RelativeLayout {
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private Paint paint;
    private Paint layerPaint;

    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        AppMethodBeat.x(81083);
        if (bottomLeftRadius > 0) {
            int height = getHeight();

            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // Angles start at the right and grow clockwise on screen: 90 is the oval's bottom
            // point (r, height), where the line ended, and the sweep ends at 180, its left point.
            path.arcTo(new RectF(0, height - 2 * bottomLeftRadius, 2 * bottomLeftRadius, height), 90, 90);
            path.close();
            canvas.drawPath(path, paint);
        }
        AppMethodBeat.B(81083);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        AppMethodBeat.x(81111);
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();

            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // The arc runs clockwise from 0 degrees, the right point (width, height - r), to 90,
            // the bottom point where the path started.
            path.arcTo(new RectF(width - 2 * bottomRightRadius, height - 2 * bottomRightRadius,
                    width, height), 0, 90);
            path.close();
            canvas.drawPath(path, paint);
        }
        AppMethodBeat.B(81111);
    }

    private void drawTopLeftCorner(Canvas canvas) {
        AppMethodBeat.x(81034);
        if (topLeftRadius > 0) {
            // For r = 20 the path goes (0,20), (0,0), (20,0), then follows the oval (0,0,40,40)
            // from -90 degrees, its top point (20,0), back to 180, its left point (0,20). It
            // encloses the 20 by 20 corner square minus the quarter disc.
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, 2 * topLeftRadius, 2 * topLeftRadius), -90, -90);
            path.close();
            canvas.drawPath(path, paint);
        }
        AppMethodBeat.B(81034);
    }

    private void drawTopRightCorner(Canvas canvas) {
        AppMethodBeat.x(81061);
        if (topRightRadius > 0) {
            int width = getWidth();

            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(new RectF(width - 2 * topRightRadius, 0,
                    width, 2 * topRightRadius), 0, -90);
            path.close();
            canvas.drawPath(path, paint);
        }
        AppMethodBeat.B(81061);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        AppMethodBeat.x(81012);
        // The layer keeps DST_OUT local; without it the corner paint would also clear what the
        // window drew below this view. layerPaint has no xfermode, so restore composites the layer
        // normally.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // Corners are erased after super.dispatchDraw so that they cut into the children's pixels;
        // drawn first, they would be painted over.
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
        AppMethodBeat.B(81012);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(80992);
        // With no attributes, as from the one-argument constructor, all radii stay 0 and no corner
        // is erased.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
            float radius = typedArray.getDimension(R.styleable.RoundCornerLayout_android_radius, 0);
            // A specific corner attribute overrides the shared radius: radius 8dp with
            // topLeftRadius 0 gives a square top-left corner and 8dp on the other three.
            topLeftRadius = typedArray.getDimension(R.styleable.RoundCornerLayout_android_topLeftRadius, radius);
            topRightRadius = typedArray.getDimension(R.styleable.RoundCornerLayout_android_topRightRadius, radius);
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundCornerLayout_android_bottomLeftRadius, radius);
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundCornerLayout_android_bottomRightRadius, radius);
            typedArray.recycle();
        }

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // DST_OUT keeps the destination scaled by one minus the source alpha, so this opaque paint
        // fully clears the path and its colour never shows. The 1-pixel stroke widens the erased
        // area slightly past the path edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
        AppMethodBeat.B(80992);
    }
}
