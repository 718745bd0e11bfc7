package qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

/**
 * Renders text as a QR code scaled into a requested pixel size.
 */
public final class QrCodeWriter implements Writer {
    /**
     * i and i2 are the requested width and height; i3 is the quiet zone in modules on each side.
     * The output is never smaller than code plus quiet zone. Modules are drawn at the largest
     * whole scale that fits, with the code centred. For example, 21 modules with margin 4 need 29.
     * A 200-pixel request gives scale 6, a 126-pixel code, and an offset of 37.
     */
    private static BitMatrix renderResult(QRCode qRCode, int i, int i2, int i3) {
        AppMethodBeat.i(95799);
        ByteMatrix matrix = qRCode.getMatrix();
        if (matrix != null) {
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int i4 = i3 * 2;
            int i5 = width + i4;
            int i6 = i4 + height;
            int max = Math.max(i, i5);
            int max2 = Math.max(i2, i6);
            int min = Math.min(max / i5, max2 / i6);
            // The offset uses the code size without the margin, so leftover space and margin
            // together are split evenly on both sides.
            int i7 = (max - (width * min)) / 2;
            int i8 = (max2 - (height * min)) / 2;
            BitMatrix bitMatrix = new BitMatrix(max, max2);
            int i9 = 0;
            int i10 = i8;
            while (i9 < height) {
                int i11 = i7;
                for (int i12 = 0; i12 < width; i12++) {
                    if (matrix.get(i12, i9) == 1) {
                        bitMatrix.setRegion(i11, i10, min, min);
                    }
                    i11 += min;
                }
                i10 += min;
                i9++;
            }
            AppMethodBeat.o(95799);
            return bitMatrix;
        }
        IllegalStateException illegalStateException = new IllegalStateException();
        AppMethodBeat.o(95799);
        throw illegalStateException;
    }

    @Override // com.google.zxing.Writer
    public BitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2) throws WriterException {
        AppMethodBeat.i(95787);
        BitMatrix encode = encode(str, barcodeFormat, i, i2, null);
        AppMethodBeat.o(95787);
        return encode;
    }

    @Override // com.google.zxing.Writer
    public BitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map<EncodeHintType, ?> map) throws WriterException {
        AppMethodBeat.i(95793);
        if (str.isEmpty()) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Found empty contents");
            AppMethodBeat.o(95793);
            throw illegalArgumentException;
        } else if (barcodeFormat != BarcodeFormat.QR_CODE) {
            IllegalArgumentException illegalArgumentException2 = new IllegalArgumentException("Can only encode QR_CODE, but got " + barcodeFormat);
            AppMethodBeat.o(95793);
            throw illegalArgumentException2;
        } else if (i < 0 || i2 < 0) {
            IllegalArgumentException illegalArgumentException3 = new IllegalArgumentException("Requested dimensions are too small: " + i + 'x' + i2);
            AppMethodBeat.o(95793);
            throw illegalArgumentException3;
        } else {
            // The defaults are error correction level L and a 4-module margin. Hint values go
            // through toString, so an enum or its name both work. An unknown level name makes
            // valueOf throw, and a non-numeric margin makes parseInt throw.
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
            int i3 = 4;
            if (map != null) {
                EncodeHintType encodeHintType = EncodeHintType.ERROR_CORRECTION;
                if (map.containsKey(encodeHintType)) {
                    errorCorrectionLevel = ErrorCorrectionLevel.valueOf(map.get(encodeHintType).toString());
                }
                EncodeHintType encodeHintType2 = EncodeHintType.MARGIN;
                if (map.containsKey(encodeHintType2)) {
                    i3 = Integer.parseInt(map.get(encodeHintType2).toString());
                }
            }
            BitMatrix renderResult = renderResult(Encoder.encode(str, errorCorrectionLevel, map), i, i2, i3);
            AppMethodBeat.o(95793);
            return renderResult;
        }
    }
}
