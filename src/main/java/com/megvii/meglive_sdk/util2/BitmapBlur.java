/*
 * Blurs a bitmap with a RenderScript intrinsic and returns the result in a new bitmap.
 */
package com.megvii.meglive_sdk.util2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.selrerio.apm.trace.core.AppMethodBeat;

public final class BitmapBlur {
    /**
     * Returns a copy of bitmap blurred with radius 20. Every RenderScript object created here is
     * destroyed before returning, so each call builds and tears down its own context.
     * ScriptIntrinsicBlur requires API 17, which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blur(Context context, Bitmap bitmap) {
        AppMethodBeat.x(67351);
        // With a scale of 1.0 the scaled copy keeps the source size: a 300x200 input rounds to
        // 300x200.
        final float scale = 1.0f;
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(scale * ((float) bitmap.getWidth())), Math.round(scale * ((float) bitmap.getHeight())), false);
        // A second bitmap of the same size backs the output allocation and is what gets returned.
        Bitmap blurImg = Bitmap.createBitmap(scaleBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation allIn = Allocation.createFromBitmap(rs, scaleBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, blurImg);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
        blurScript.setRadius(20F);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        allOut.copyTo(blurImg);
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        AppMethodBeat.B(67351);
        return blurImg;
    }
}
