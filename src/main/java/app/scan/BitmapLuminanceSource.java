/*
 * Adapts an Android Bitmap for ZXing decoding by copying one byte per pixel into a row-major array
 * that getMatrix and getRow read.
 */
package app.scan;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.selrerio.apm.trace.core.AppMethodBeat;

public class BitmapLuminanceSource extends LuminanceSource {
    private byte[] pixels;

    @Override // com.google.zxing.LuminanceSource
    public byte[] getMatrix() {
        // Returns the internal array itself, so changes made by a caller change this source.
        return this.pixels;
    }

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        AppMethodBeat.i(74228);
        int[] argb = new int[(bitmap.getWidth() * bitmap.getHeight())];
        this.pixels = new byte[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(argb, 0, getWidth(), 0, 0, getWidth(), getHeight());
        // Keeps only the lowest byte of each ARGB pixel.
        for (int i = 0; i < argb.length; i++) {
            // In ARGB ints that byte is the blue channel, which equals the gray level only when R,
            // G and B match.
            this.pixels[i] = (byte) argb[i];
        }
        AppMethodBeat.o(74228);
    }

    @Override // com.google.zxing.LuminanceSource
    public byte[] getRow(int y, byte[] row) {
        AppMethodBeat.i(74240);
        // row must hold width bytes; with width 640 and y 2, the copy starts at offset 1280.
        System.arraycopy(this.pixels, getWidth() * y, row, 0, getWidth());
        AppMethodBeat.o(74240);
        return row;
    }
}
