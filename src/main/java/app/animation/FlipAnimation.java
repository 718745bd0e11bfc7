/*
 * Rotates a view about its X or Y axis with a Camera while shifting it along the depth axis. The
 * constructor fixes the angle range, pivot, depth and direction. initialize creates the Camera
 * that applyTransformation reads, so frames must come after initialization. Each frame
 * interpolates the angle, builds the camera matrix, scales its perspective terms by screen
 * density, and moves the pivot so the turn happens about (pivotX, pivotY).
 */
package app.animation;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private Camera camera;

    private final float startDegrees, endDegrees, pivotX, pivotY;

    private final boolean reverse;

    /**
     * Screen density from the context, used to divide the matrix's perspective terms.
     */
    private final float density;

    private final float depth;

    /**
     * 2 rotates about Y and any other value about X; the constructor sets 1.
     */
    private int axis;

    public FlipAnimation(Context context, float startDegrees, float endDegrees,
            float pivotX, float pivotY, float depth, boolean reverse) {
        this.startDegrees = startDegrees;
        this.endDegrees = endDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depth = depth;
        this.reverse = reverse;
        density = context.getResources().getDisplayMetrics().density;
        axis = 1;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float startDegrees = this.startDegrees;
        // Linear interpolation: with start 0, end 180 and interpolatedTime 0.25, degrees is 45.
        final float degrees = startDegrees + (endDegrees - startDegrees) * interpolatedTime;
        final float pivotX = this.pivotX;
        final float pivotY = this.pivotY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        Log.i("interpolatedTime", String.valueOf(interpolatedTime));
        // save and restore undo this frame's translate and rotate, so the reused Camera starts
        // each frame clean.
        camera.save();

        // With reverse false the z offset falls from depth to 0 over the run; with reverse true it
        // rises from 0 to depth.
        if (reverse) {
            camera.translate(0, 0, depth * interpolatedTime);
        } else {
            camera.translate(0, 0, depth * (1.0f - interpolatedTime));
        }

        if (axis == 2) {
            camera.rotateY(degrees);
        } else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();

        // 按屏幕密度修正透视分量
        final float[] mValues = new float[9];
        matrix.getValues(mValues);
        mValues[6] = mValues[6]/density;
        mValues[7] = mValues[7]/density;
        matrix.setValues(mValues);

        // preTranslate moves the pivot to the origin before the rotation and postTranslate moves
        // it back, so the view turns about the pivot, not its top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }


}
