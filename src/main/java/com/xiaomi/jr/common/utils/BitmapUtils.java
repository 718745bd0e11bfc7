/*
 * Static helpers that convert images between Base64 text, JPEG bytes, files and content URIs, and
 * that size, crop, rotate and scale Bitmaps. The sampled decoders share one pattern. A bounds-only
 * decode fills the Options size fields. calculateInSampleSize turns those sizes and the requested
 * size into a power-of-two sample factor, and a second decode produces the reduced Bitmap.
 * decodeSampledBitmapFromPath and resampleBitmap are thin wrappers over that pattern.
 * bitmapToBase64 builds on bitmapToJpegBytes, so its output is JPEG at quality 70, the same
 * quality saveBitmapAsJpeg writes to disk.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.opt.UncheckedException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    public static Bitmap decodeBase64(String str) {
        AppMethodBeat.x(11978);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.B(11978);
            return null;
        }
        // A data URI such as "data:image/png;base64,<payload>" has a header before the first
        // comma, and only the text after that comma is the Base64 payload.
        if (str.startsWith("data:image")) {
            str = str.split(",")[1];
        }

        // The decoded bytes go to BitmapFactory, which returns null when they are not a decodable
        // image, so a non-image payload also yields null.
        byte[] imageBytes = Base64.decode(str, Base64.DEFAULT);
        if (imageBytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            AppMethodBeat.B(11978);
            return bitmap;
        }

        AppMethodBeat.B(11978);
        return null;
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        AppMethodBeat.x(11967);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so any transparency in the bitmap is lost, and quality 70
        // trades fidelity for a smaller output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bout);
        byte[] ret = bout.toByteArray();
        AppMethodBeat.B(11967);
        return ret;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        AppMethodBeat.x(11973);
        String base64 = null;
        byte[] imageBytes = bitmapToJpegBytes(bitmap);
        if (imageBytes != null) {
            // NO_WRAP keeps the result on one line with no trailing newline, so it can be embedded
            // directly in a data URI or a JSON string.
            base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        }
        AppMethodBeat.B(11973);
        return base64;
    }

    /**
     * compute the scale and target region to resample the bitmap to req size and
     * keep the aspect ratio
     */
    public static CropInfo computeCropInfo(Bitmap src, int reqWidth, int reqHeight) {
        AppMethodBeat.x(11935);
        CropInfo cropInfo = new CropInfo();
        float width = src.getWidth();
        float height = src.getHeight();
        float widthRatio = width / reqWidth;
        float heightRatio = height / reqHeight;
        // Taking the smaller ratio makes the region span one whole source dimension and be
        // centered along the other. Example: a 400x300 source requested at 200x200 gives ratios
        // 2.0 and 1.5. Ratio 1.5 yields a 300x300 region at x=50, y=0, with scale 1/1.5 ≈ 0.667
        // mapping it back to 200x200.
        float ratio = widthRatio <= heightRatio ? widthRatio : heightRatio;

        float sampledWidth = reqWidth * ratio;
        float sampledHeight = reqHeight * ratio;
        float marginW, marginH;
        marginW = (width - sampledWidth) / 2;
        marginH = (height - sampledHeight) / 2;
        cropInfo.scale = 1.0f / ratio;
        // The casts truncate toward zero, so the region can be a pixel short of the exact float
        // values.
        cropInfo.x = (int) marginW;
        cropInfo.y = (int) marginH;
        cropInfo.width = (int) sampledWidth;
        cropInfo.height = (int) sampledHeight;
        AppMethodBeat.B(11935);
        return cropInfo;
    }

    /**
     * Returns a power of two, at least 1, for Options.inSampleSize, using the outWidth and
     * outHeight left by a bounds-only decode. Example: 4000x3000 requested at 1000x750 gives
     * halves of 2000x1500. 2000>=1000 and 1500>=750 raise it to 2, then 1000>=1000 and 750>=750
     * raise it to 4, then 500<1000 stops. The result is 4, which decodes to 1000x750.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // ignore reqHeight or reqWidth <=0 invalid case
        if (reqWidth > 0 || reqHeight > 0) {
            // When only one requested size is positive, the other is 0, and its loop condition
            // holds for any non-negative size, so only the positive one limits the factor.
            if (height > reqHeight || width > reqWidth) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= reqHeight
                        && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
        }

        return inSampleSize;
    }

    /**
     * @param srcRegion    Rect in original image
     * @param scaledBitmap scaled bitmap
     * @param scaledInfo   scaled infos
     * @return cropped bitmap
     */
    public static Bitmap cropScaledBitmap(Rect srcRegion, Bitmap scaledBitmap, Point scaledInfo) {
        AppMethodBeat.x(12039);
        int cropWidth = srcRegion.right - srcRegion.left;
        int cropHeight = srcRegion.bottom - srcRegion.top;
        // The bitmap is first resized, without filtering, to scaledInfo.x by scaledInfo.y, and
        // srcRegion is then cut from the resized copy. So the region's coordinates are read in the
        // resized pixel space and must lie inside it, or createBitmap throws.
        scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, scaledInfo.x, scaledInfo.y, false);
        Bitmap bitmap = Bitmap.createBitmap(scaledBitmap, srcRegion.left, srcRegion.top, cropWidth, cropHeight);
        AppMethodBeat.B(12039);
        return bitmap;
    }

    public static int readImageDegree(String path) {
        AppMethodBeat.x(12073);
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag defaults to ORIENTATION_NORMAL, and any other value,
            // including the mirrored or transposed ones, falls through the switch and leaves
            // degree at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
            MifiLog.w("parseImageDegree: " + e);
        }
        AppMethodBeat.B(12073);
        return degree;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        AppMethodBeat.x(12027);
        // Null and already-recycled bitmaps are skipped, so calling this twice on the same bitmap
        // has no further effect.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        AppMethodBeat.B(12027);
    }

    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        AppMethodBeat.x(11989);
        // Only negative sizes are rejected here. When both sizes are zero, calculateInSampleSize
        // returns 1 and the image decodes at full size.
        if (null == context
                || null == uri
                || reqWidth < 0
                || reqHeight < 0) {
            AppMethodBeat.B(11989);
            return null;
        }

        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
            // outWidth and outHeight, so the size is known before the costly decode.
            options.inJustDecodeBounds = true;

            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            // The bounds pass has consumed this stream, so the URI is opened a second time for the
            // real decode.
            inputStream.close();

            // Check if the size is valid
            if (options.outWidth == -1 || options.outHeight == -1) {
                AppMethodBeat.B(11989);
                return null;
            }

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth,
                    reqHeight);

            // Decode bitmap with inSampleSize set

            options.inJustDecodeBounds = false;
            inputStream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            MifiLog.e("compressBitmapWithoutCrop throw exception", e);
        }

        // Closes whichever stream inputStream last held, both after a successful decode and after
        // an IOException.
        Utils.closeSafely(inputStream);
        AppMethodBeat.B(11989);
        return bitmap;
    }

    public static Bitmap decodeSampledBitmapFromPath(Context context, String filePath, int reqWidth, int reqHeight) {
        AppMethodBeat.x(11979);
        if (TextUtils.isEmpty(filePath)) {
            AppMethodBeat.B(11979);
            return null;
        }
        Bitmap bitmap = decodeSampledBitmapFromUri(context, Uri.fromFile(new File(filePath)), reqWidth, reqHeight);
        AppMethodBeat.B(11979);
        return bitmap;
    }

    /**
     * The byte-array decoder runs the same bounds-then-decode passes as the URI variant. Because
     * the data is in memory, nothing has to be reopened between the passes.
     */
    @UncheckedException
    public static Bitmap resampleBitmap(Context context, byte[] data, int reqWidth, int reqHeight) {
        AppMethodBeat.x(11996);
        Bitmap instance = doDecodeSampledBytes(context, data, reqWidth, reqHeight);
        AppMethodBeat.B(11996);
        return instance;
    }

    private static Bitmap doDecodeSampledBytes(Context context, byte[] data, int reqWidth, int reqHeight) {
        AppMethodBeat.x(12151);
        Bitmap bitmap = null;
        if (null == context
                || null == data
                || reqWidth < 0
                || reqHeight < 0) {
            AppMethodBeat.B(12151);
            return null;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // The full decode runs only when the bounds pass recognised an image; otherwise the result
        // stays null.
        if (options.outWidth != -1 && options.outHeight != -1) {
            options.inSampleSize = calculateInSampleSize(options, reqWidth,
                    reqHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }

        AppMethodBeat.B(12151);
        return bitmap;
    }

    /**
     * rotate bitmap, it would recycle the old one if successfully rotate bitmap
     *
     * @param bitmap bitmap to be rotated
     * @param degree rotate degress
     * @return new bitmap if successfully rotated, the old one if failed.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        AppMethodBeat.x(12099);
        Bitmap newBm = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // With the rotation matrix and filtering on, the new bitmap's bounds fit the rotated
            // image. For example, 90 degrees on a 400x300 bitmap yields 300x400.
            newBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // just bypass
        }
        // An OutOfMemoryError leaves newBm null, so the rotation counts as failed and the original
        // bitmap is kept.
        if (newBm == null) {
            newBm = bitmap;
        }
        // The source is recycled only when a distinct bitmap came back. If createBitmap returned
        // the same instance, the caller's bitmap stays usable.
        if (bitmap != newBm) {
            bitmap.recycle();
            bitmap = newBm;
        }
        AppMethodBeat.B(12099);
        return bitmap;
    }

    public static boolean saveBitmapAsJpeg(Bitmap bitmap, String filePath) {
        AppMethodBeat.x(11960);
        // FileUtils.prepareFile must succeed before anything is written; when it fails, the method
        // returns false without compressing.
        if (!FileUtils.prepareFile(filePath)) {
            AppMethodBeat.B(11960);
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
            fileOutputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs on both the true return and the IOException path, so the stream is closed
            // either way.
            Utils.closeSafely(fileOutputStream);
            AppMethodBeat.B(11960);
        }
        return false;
    }

    public static Bitmap decodeThumbnailFromUri(final Context context, final Uri uri) {
        AppMethodBeat.x(12022);
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A fixed sample size of 2 halves each dimension, leaving a quarter of the pixels, and
            // needs no bounds pass first.
            options.inSampleSize = 2;
            options.inJustDecodeBounds = false;
            inputStream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception ignored) {
        }
        Utils.closeSafely(inputStream);
        AppMethodBeat.B(12022);
        return bitmap;
    }

    public static Bitmap scaleUpToMinSize(Bitmap bitmap, int minWidth, int minHeight) {
        AppMethodBeat.x(12015);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap that already meets both minimums is returned as the same instance, not copied.
        if (width >= minWidth && height >= minHeight) {
            AppMethodBeat.B(12015);
            return bitmap;
        }

        Matrix matrix = new Matrix();

        // The larger of the two ratios lifts both dimensions to at least their minimum while
        // keeping the aspect ratio. Example: 100x200 with minimums 300x300 gives max(3.0, 1.5) =
        // 3.0, so the result is 300x600. The original bitmap is not recycled.
        float scale = Math.max((float) minWidth * 1.0f / (float) width, (float) minHeight * 1.0f / (float) height);
        matrix.preScale(scale, scale);
        Bitmap sizeAdjustBitmap = Bitmap
                .createBitmap(bitmap, 0, 0, width, height, matrix, false);
        AppMethodBeat.B(12015);

        return sizeAdjustBitmap;
    }

    /**
     * Holds the result of computeCropInfo. x, y, width and height give the centered region in
     * source pixels, and scale maps that region to the requested size.
     */
    public static class CropInfo {

        public float scale;

        public int x;

        public int y;

        public int width;

        public int height;

    }

    /** The bitmap scaled to exactly width x height, filtered. */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
