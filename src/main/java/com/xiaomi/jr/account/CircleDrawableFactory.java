package com.xiaomi.jr.account;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

import com.selrerio.apm.trace.core.AppMethodBeat;

class CircleDrawableFactory {
    /**
     * Builds an oval drawable filled with the bitmap, scaled to a size by size square. For example, a
     * 200x100 bitmap with size = 96 becomes 96x96.
     */
    public static Drawable createCircleDrawable(Bitmap bitmap, int size) {
        AppMethodBeat.x(3949);
        Shape shape = new OvalShape();
        shape.resize(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaledBitmap = scaleBitmap(bitmap, size);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        // CLAMP repeats edge pixels if the drawable is drawn larger than the bitmap.
        shapeDrawable.getPaint().setShader(new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Bounds and intrinsic size follow the scaled bitmap, so layouts measure size by size.
        shapeDrawable.setBounds(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
        shapeDrawable.setIntrinsicWidth(scaledBitmap.getWidth());
        shapeDrawable.setIntrinsicHeight(scaledBitmap.getHeight());
        AppMethodBeat.B(3949);
        return shapeDrawable;
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        AppMethodBeat.x(3957);
        // Only the width is compared. A bitmap already size wide is returned as is, whatever its
        // height.
        if (bitmap.getWidth() != size) {
            // Aspect ratio is not kept, and filtering is on to smooth the resize.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
            AppMethodBeat.B(3957);
            return scaled;
        }
        AppMethodBeat.B(3957);
        return bitmap;
    }
}
