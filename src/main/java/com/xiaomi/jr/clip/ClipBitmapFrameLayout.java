/*
 * Draws the child views and then, after each child, erases a strip at that child's bottom edge
 * using the alpha of a region bitmap. The region reaches the layout through applyRegionInfo, which
 * goes through postOrRun. An update is queued while no draw is in progress and runs at once during
 * a draw. The queue is drained at the start of each clip pass, so the newest region is in place
 * before it is used. The drawing flag is shared by postOrRun and drawClipRegion, and it blocks
 * nested clip passes. Failures in the clip path are logged through MifiLog via AspectJ closures.
 */
package com.xiaomi.jr.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.DensityUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import view.clip.BitmapClipRegion;
import view.clip.ClipRegionWrapper;
import view.clip.ViewUtils2;

import java.util.LinkedList;
import java.util.Queue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A ViewGroup that wraps any content within it and clip the content using bitmaps.
 *
 */
public class ClipBitmapFrameLayout extends FrameLayout {
    // Join points of the aspect-woven log calls
    private static JoinPoint.StaticPart errorLogPoint;
    private static JoinPoint.StaticPart debugLogPoint;

    /**
     * Set on every requestLayout and cleared at the next clip pass.
     */
    private boolean layoutRequested = false;
    /**
     * True only between the start and the end of a drawClipRegion pass on this view.
     */
    private boolean drawing = false;
    /**
     * Region updates waiting to run, kept in arrival order (FIFO).
     */
    private Queue<Runnable> pendingActions = new LinkedList<>();
    private ClipRegionWrapper regionInfo;
    /**
     * A single shared instance, so that removeCallbacks can find and drop an earlier scheduling of
     * it.
     */
    private Runnable pendingRunner = () -> flushPendingActions();
    private Matrix tempMatrix;
    private float[] tempPoint;

    static {
        AppMethodBeat.x(83622);
        // Must run before any draw, because drawClipRegion reads errorLogPoint and debugLogPoint.
        initLogPoints();
        AppMethodBeat.B(83622);
    }

    public ClipBitmapFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClipBitmapFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipBitmapFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(83498);
        AppMethodBeat.B(83498);
    }

    /**
     * Apply region information to this view.
     *
     * @param region            the bitmap region
     */
    public void applyRegionInfo(ClipRegionWrapper region) {
        AppMethodBeat.x(83508);
        // The region is stored through postOrRun rather than directly, so it only changes at a
        // flush or inside a draw.
        postOrRun(() -> setRegionInfo(region));
        AppMethodBeat.B(83508);
    }

    /**
     * Store the region info and redraw.
     *
     * @param region            the region info
     */
    private void setRegionInfo(ClipRegionWrapper region) {
        AppMethodBeat.x(83618);
        this.regionInfo = region;
        invalidate();
        AppMethodBeat.B(83618);
    }

    /**
     * Flush pending actions.
     */
    private void flushPendingActions() {
        AppMethodBeat.x(83619);
        runPendingActions();
        AppMethodBeat.B(83619);
    }

    /**
     * Run the action at once while drawing, otherwise queue it and schedule a flush of the queue.
     *
     * @param action {@link Runnable} the action
     */
    private void postOrRun(Runnable action) {
        AppMethodBeat.x(83565);
        // Outside a draw, the action is queued and a flush is scheduled. Inside a draw, it runs at
        // once, so the current pass sees it.
        if (!drawing) {
            pendingActions.add(action);
            // Drops any copy of pendingRunner already posted to this view's queue before it is
            // handed over again.
            removeCallbacks(pendingRunner);
            ViewUtils2.runOnLayout(this, pendingRunner);
        } else {
            action.run();
        }
        AppMethodBeat.B(83565);
    }

    /**
     * Run all the pending actions synchronously.
     */
    private void runPendingActions() {
        AppMethodBeat.x(83567);
        // Polls until the queue is empty. An action that queues another action gets it run in the
        // same loop.
        while (pendingActions.size() > 0) {
            pendingActions.poll().run();
        }
        AppMethodBeat.B(83567);
    }

    @Override
    public void requestLayout() {
        AppMethodBeat.x(83507);
        super.requestLayout();
        layoutRequested = true;
        AppMethodBeat.B(83507);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        AppMethodBeat.x(83503);
        // The clip runs after each child is drawn, so the erase acts on that child's pixels and on
        // whatever lies under it.
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        drawClipRegion(canvas, child, drawingTime);
        AppMethodBeat.B(83503);
        return drawn;
    }

    private void drawClipRegion(Canvas canvas, View child, long drawingTime) {
        try {
            AppMethodBeat.x(83559);
            // A nested call only logs an error and returns, leaving the outer pass to finish.
            if (drawing) {
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(errorLogPoint, this, null,
                        "afterDrawChild: can not recursive call this method", options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {this, "afterDrawChild: can not recursive call this method", options, joinPoint};
                aspect.aroundCallAutoTaggedMifiLog(new RecursiveCallLogClosure(state).linkClosureAndJoinPoint(4096));
                AppMethodBeat.B(83559);
                return;
            }
            drawing = true;
            // Applies queued region updates first, so this pass uses the newest region info.
            runPendingActions();
            if (layoutRequested) {
                layoutRequested = false;
            }
            if (regionInfo != null) {
                ClipRegion region = regionInfo.getRegion();
                // Only a BitmapClipRegion is drawn. Any other region, or a null one, is logged at
                // debug level instead.
                if (region != null && region instanceof BitmapClipRegion) {
                    Paint p = new Paint();
                    p.setStyle(Paint.Style.FILL);
                    p.setAntiAlias(true);
                    // DST_OUT clears destination pixels where the bitmap is opaque, cutting the
                    // bitmap's shape out of the drawn content.
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    BitmapClipRegion bitmapClipRegion = (BitmapClipRegion) region;
                    Bitmap bitmap = bitmapClipRegion.getBitmap();
                    RectF rectF = bitmapClipRegion.getBounds();
                    // The bitmap is scaled to the bounds' width while keeping its aspect ratio.
                    // For example, bounds 200 wide and a 100×50 bitmap give 200/100×50 = 100.
                    float scaleBitmapHeight = rectF.width() / bitmap.getWidth() * bitmap.getHeight();
                    // The strip is shifted down by 1 dp in pixels (3 px at density 3). With a
                    // height of 100 it then spans child.getBottom()−97 to child.getBottom()+3.
                    float delta = DensityUtils.dpToPx(getContext(), 1);
                    canvas.drawBitmap(bitmap, null, new RectF(rectF.left,
                            child.getBottom() - scaleBitmapHeight + delta,
                            rectF.right, child.getBottom() + delta), p);
                    p.setXfermode(null);
                } else {
                    String message = "afterDrawChild: clipRegion is null , hash code : " + regionInfo.hashCode();
                    String[] options = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(debugLogPoint, this, null, message, options);
                    MifiLogAspect aspect = MifiLogAspect.aspectOf();
                    Object[] state = {this, message, options, joinPoint};
                    aspect.aroundCallAutoTaggedMifiLog(new ClipRegionLogClosure(state).linkClosureAndJoinPoint(4096));
                }
            }
            drawing = false;
            AppMethodBeat.B(83559);
        } catch (Throwable thrown) {
            // Rethrows whatever the logging calls or the drawing threw, unchanged.
            throw sneakyThrow(thrown);
        }
    }

    private static void initLogPoints() {
        AppMethodBeat.x(83633);
        // Both join points describe static MifiLog calls that take (String message, String[]
        // options) and return void, one for e and one for d.
        Factory factory = new Factory("ClipBitmapFrameLayout.java", ClipBitmapFrameLayout.class);
        errorLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog",
                "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 77);
        debugLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog",
                "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 105);
        AppMethodBeat.B(83633);
    }

    static final void logDebug(ClipBitmapFrameLayout layout, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(83628);
        MifiLog.d(message, options);
        AppMethodBeat.B(83628);
    }

    static final void logError(ClipBitmapFrameLayout layout, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(83626);
        MifiLog.e(message, options);
        AppMethodBeat.B(83626);
    }

    private Matrix getTempMatrix() {
        AppMethodBeat.x(83616);
        // Allocated on first use and then reused on later calls.
        if (tempMatrix == null) {
            tempMatrix = new Matrix();
        }
        Matrix matrix = tempMatrix;
        AppMethodBeat.B(83616);
        return matrix;
    }

    private float[] getTempPoint() {
        if (tempPoint == null) {
            tempPoint = new float[2];
        }
        return tempPoint;
    }

    // Rethrows a throwable from the logging aspect unchanged, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without being declared. This method
        // never returns normally.
        throw (T) thrown;
    }
}
