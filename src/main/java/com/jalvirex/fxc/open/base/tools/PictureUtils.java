package com.jalvirex.fxc.open.base.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtils {
    /** The drawable (a mutated copy) tinted in the given colour, such as "#2F85FF". */
    public static Drawable setDrawableColor(Drawable drawable, String color) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        return tinted;
    }

    public static Bitmap loadBitmapWithFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes the image at the largest power-of-two reduction that keeps it at least width x height. */
    public static Bitmap getSmallBitmap(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Saves the picture as a JPEG named fileName in the folder, with the watermark (when given)
     * drawn over its bottom-right corner; answers the file's path, or null when it cannot be written.
     */
    public static String saveBitmap(Bitmap src, Bitmap watermark, String folder, String fileName) {
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            new Canvas(out).drawBitmap(watermark, Math.max(0, out.getWidth() - watermark.getWidth()),
                    Math.max(0, out.getHeight() - watermark.getHeight()), null);
        }
        File dir = new File(folder);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
