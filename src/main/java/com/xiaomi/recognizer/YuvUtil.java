/*
 * Rotates and centre-crops NV21 camera frames for the recognizer. rotateAndCrop chooses a rotation
 * helper for 90, 180 or 270 degrees and skips rotation for any other value. It then crops a
 * centred rectangle from the result, with width and height swapped after 90 or 270. save
 * compresses a buffer to a quality-80 JPEG in the app's files directory.
 */
package com.xiaomi.recognizer;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.selrerio.apm.trace.core.AppMethodBeat;
import plugin.base.BundleApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Buffers are NV21 (ImageFormat.NV21 in save): a full-size luma plane followed by interleaved chroma at
 * half height, width*height*3/2 bytes in total.
 */
public class YuvUtil {
    private static byte[] crop(byte[] data, int width, int height, int left, int top, int cropWidth, int cropHeight) {
        AppMethodBeat.x(25665);
        // Returns null if the rectangle would run past the right or bottom edge, or if left or top
        // lies beyond the image.
        if (left > width || top > height || left + cropWidth > width || top + cropHeight > height) {
            AppMethodBeat.B(25665);
            return null;
        }
        // Align the crop rectangle to multiples of 4.
        int left2 = (left / 4) * 4;
        int top2 = (top / 4) * 4;
        int cropWidth2 = (cropWidth / 4) * 4;
        int cropHeight2 = (cropHeight / 4) * 4;
        // Rounding down can shrink the output. For example, a 250 by 158 request becomes 248 by
        // 156, so dataSize is 38688 and the buffer holds 58032 bytes.
        int dataSize = cropWidth2 * cropHeight2;
        byte[] cropData = new byte[((dataSize / 2) + dataSize)];
        // Chosen so that, for an even source row h, (h/2)*cropWidth2 + uOffset equals dataSize +
        // ((h - top2)/2)*cropWidth2. This places the cropped chroma rows directly after the
        // cropped luma plane.
        int uOffset = dataSize - ((top2 / 2) * cropWidth2);
        // Start of the source chroma plane shifted by left2. left2 is a multiple of 4, so each
        // interleaved chroma pair is copied whole. For example, 640x480 with left2 100 gives
        // 307300.
        int vOffset = (width * height) + left2;
        for (int h = top2; h < top2 + cropHeight2; h++) {
            System.arraycopy(data, (h * width) + left2, cropData, (h - top2) * cropWidth2, cropWidth2);
            // Chroma rows are shared by two luma rows.
            if (h % 2 == 0) {
                System.arraycopy(data, ((h >> 1) * width) + vOffset, cropData, ((h >> 1) * cropWidth2) + uOffset, cropWidth2);
            }
        }
        AppMethodBeat.B(25665);
        return cropData;
    }

    /**
     * Reverses the luma plane byte by byte, then walks the chroma pairs from the end. Each pair
     * keeps its internal byte order, so the two chroma channels are not swapped.
     */
    private static byte[] rotate180(byte[] input, int width, int height) {
        byte[] output = new byte[((width * height * 3) / 2)];
        int count = 0;
        int yuvSize = width * height;
        int i = yuvSize - 1;
        while (i >= 0) {
            output[count] = input[i];
            count++;
            i--;
        }
        int count2 = count;
        int chromaIndex = ((width * height * 3) / 2) - 1;
        while (chromaIndex >= yuvSize) {
            int count3 = count2 + 1;
            output[count2] = input[chromaIndex - 1];
            output[count3] = input[chromaIndex];
            chromaIndex -= 2;
            count2 = count3 + 1;
        }
        return output;
    }

    /**
     * Counter-clockwise turn: output row r is source column width-1-r read top to bottom, so the
     * result is height wide and width tall. Chroma is read in column pairs from the right, again
     * keeping each pair's byte order.
     */
    private static byte[] rotate270(byte[] input, int width, int height) {
        int yuvSize = width * height;
        byte[] output = new byte[((yuvSize * 3) >> 1)];
        int count = 0;
        int halfHeight = height >> 1;
        int column = width - 1;
        while (column >= 0) {
            for (int h = 0; h < height; h++) {
                output[count] = input[(h * width) + column];
                count++;
            }
            column--;
        }
        int count2 = count;
        int chromaColumn = width - 1;
        // Stopping at chromaColumn > 0 means each step reads the pair at columns c-1 and c, from
        // the right edge down to columns 0 and 1.
        while (chromaColumn > 0) {
            for (int chromaRow = 0; chromaRow < halfHeight; chromaRow++) {
                int count3 = count2 + 1;
                output[count2] = input[(chromaRow * width) + yuvSize + (chromaColumn - 1)];
                output[count3] = input[(chromaRow * width) + yuvSize + chromaColumn];
                count2 = count3 + 1;
            }
            chromaColumn -= 2;
        }
        return output;
    }

    /**
     * Clockwise turn: output row i is source column i read from bottom to top, giving an image
     * height wide and width tall.
     */
    private static byte[] rotate90(byte[] input, int width, int height) {
        byte[] output = new byte[((width * height * 3) / 2)];
        int count = 0;
        for (int i = 0; i < width; i++) {
            for (int j = height - 1; j >= 0; j--) {
                output[count] = input[(j * width) + i];
                count++;
            }
        }
        // The chroma plane is filled from the end of the buffer backwards.
        int count2 = ((width * height * 3) / 2) - 1;
        int yuvSize = width * height;
        int chromaColumn = width - 1;
        // Each pair is written high byte first while moving backwards, so its two bytes keep their
        // source order.
        while (chromaColumn > 0) {
            for (int chromaRow = 0; chromaRow < height / 2; chromaRow++) {
                output[count2] = input[yuvSize + (chromaRow * width) + chromaColumn];
                count2--;
                output[count2] = input[yuvSize + (chromaRow * width) + (chromaColumn - 1)];
                count2--;
            }
            chromaColumn -= 2;
        }
        return output;
    }

    public static byte[] rotateAndCrop(byte[] data, int width, int height, int cropWidth, int cropHeight, int degree) {
        int left;
        int top;
        AppMethodBeat.x(25634);
        if (degree != 90) {
            if (degree != 180) {
                if (degree != 270) {
                    // Unrotated case, cropped from the centre. For example, a 1280x720 frame with
                    // a 800x500 crop starts at left 240, top 110.
                    byte[] cropped = crop(data, width, height, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
                    AppMethodBeat.B(25634);
                    return cropped;
                }
                byte[] rotateData = rotate270(data, width, height);
                // After rotation the image is height wide and width tall, so the centre is
                // measured against the swapped sizes. For example, a 1280x720 frame with a 600x800
                // crop gives left 60 and top 240.
                int left2 = (height - cropWidth) / 2;
                int top2 = (width - cropHeight) / 2;
                AppMethodBeat.B(25634);
                return crop(rotateData, height, width, left2, top2, cropWidth, cropHeight);
            }
            // A 180-degree turn keeps the frame size, so the centre offsets are the same as in the
            // unrotated case.
            left = (width - cropWidth) / 2;
            top = (height - cropHeight) / 2;
            AppMethodBeat.B(25634);
            return crop(rotate180(data, width, height), width, height, left, top, cropWidth, cropHeight);
        }
        byte[] rotateData2 = rotate90(data, width, height);
        // Same swapped-size centring as the 270 case, since a 90-degree turn also swaps width and
        // height.
        int left3 = (height - cropWidth) / 2;
        int top3 = (width - cropHeight) / 2;
        AppMethodBeat.B(25634);
        return crop(rotateData2, height, width, left3, top3, cropWidth, cropHeight);
    }

    public static void save(byte[] data, int width, int height, String fileName) {
        AppMethodBeat.x(25606);
        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            // The file is fileName plus ".jpg" in the app files directory; an existing file with
            // that name is overwritten.
            File file = new File(BundleApplication.getAppContext().getFilesDir() + File.separator + fileName + ".jpg");
            FileOutputStream outstr = new FileOutputStream(file);
            try {
                // The stream is flushed only if compression succeeds and is always closed. Any
                // exception is printed rather than thrown to the caller.
                if (image.compressToJpeg(new Rect(0, 0, width, height), 80, outstr)) {
                    outstr.flush();
                }
            } finally {
                outstr.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppMethodBeat.B(25606);
    }
}
