/*
 * Uses a bitmap as a clip mask: a point lies in the region when the pixel under it is exactly
 * Color.TRANSPARENT. Points past the right or bottom edge also count as inside, while negative
 * points or a missing bitmap fall outside.
 */
package view.clip;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.clip.ClipRegion;

/** Clip region using bitmap */
public class BitmapClipRegion implements ClipRegion {
    private Bitmap mBitmap;
    private RectF mBounds;

    public BitmapClipRegion(Bitmap bitmap, RectF bounds) {
        AppMethodBeat.x(83441);
        // With null bounds neither field is set, so isInRegion then always returns false.
        if (bounds != null) {
            mBitmap = bitmap;
            mBounds = bounds;
        }
        AppMethodBeat.B(83441);
    }

    @Override
    public boolean isInRegion(float x, float y) {
        AppMethodBeat.x(83453);
        if (x < 0f || y < 0f) {
            AppMethodBeat.B(83453);
            return false;
        }

        if (mBitmap == null) {
            AppMethodBeat.B(83453);
            return false;
        }

        // Truncates toward zero, so x = 3.9 samples column 3.
        int intX = (int) x;
        int intY = (int) y;
        if (intX >= mBitmap.getWidth() || intY >= mBitmap.getHeight()) {
            AppMethodBeat.B(83453);
            return true;
        }

        boolean returnValue = mBitmap.getPixel(intX, intY) == Color.TRANSPARENT;
        AppMethodBeat.B(83453);
        return returnValue;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public RectF getBounds() {
        return mBounds;
    }
}
