/*
 * Turns text into a QR code image. The five-argument encode validates its arguments and reads the
 * error-correction level and margin from the hints, defaulting to level L and a 4-module margin.
 * Encoder then builds the module grid, and renderResult scales that grid into a BitMatrix at least
 * as large as requested. The four-argument encode passes no hints.
 */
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

public final class QrCodeWriter implements Writer {
    /**
     * width and height are the requested size; quietZone is the quiet zone in modules on each side.
     * The output is never smaller than code plus quiet zone. Modules are drawn at the largest
     * whole scale that fits, with the code centred. For example, 21 modules with margin 4 need 29.
     * A 200-pixel request gives scale 6, a 126-pixel code, and an offset of 37.
     */
    private static BitMatrix renderResult(QRCode code, int width, int height, int quietZone) {
        AppMethodBeat.i(95799);
        ByteMatrix input = code.getMatrix();
        // A code without a module matrix cannot be drawn, so this case ends in
        // IllegalStateException.
        if (input != null) {
            int inputWidth = input.getWidth();
            int inputHeight = input.getHeight();
            int bothMargins = quietZone * 2;
            int qrWidth = inputWidth + bothMargins;
            int qrHeight = bothMargins + inputHeight;
            int outputWidth = Math.max(width, qrWidth);
            int outputHeight = Math.max(height, qrHeight);
            int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
            // Padding is computed from the bare code width, so the quiet zone is never drawn as
            // bits; it is the unset border left around the centred modules. With a 0-pixel
            // request, 21 modules and margin 4, the output is 29 wide, the scale is 1 and the
            // padding is (29 - 21) / 2 = 4.
            int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
            int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);
            int inputY = 0;
            int outputY = topPadding;
            while (inputY < inputHeight) {
                int outputX = leftPadding;
                for (int inputX = 0; inputX < inputWidth; inputX++) {
                    // Each dark module, value 1, fills a square one scale wide and one scale high;
                    // all other cells stay unset.
                    if (input.get(inputX, inputY) == 1) {
                        output.setRegion(outputX, outputY, multiple, multiple);
                    }
                    outputX += multiple;
                }
                outputY += multiple;
                inputY++;
            }
            AppMethodBeat.o(95799);
            return output;
        }
        IllegalStateException illegalStateException = new IllegalStateException();
        AppMethodBeat.o(95799);
        throw illegalStateException;
    }

    @Override // com.google.zxing.Writer
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        AppMethodBeat.i(95787);
        BitMatrix bitMatrix = encode(contents, format, width, height, null);
        AppMethodBeat.o(95787);
        return bitMatrix;
    }

    @Override // com.google.zxing.Writer
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        AppMethodBeat.i(95793);
        if (contents.isEmpty()) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Found empty contents");
            AppMethodBeat.o(95793);
            throw illegalArgumentException;
        } else if (format != BarcodeFormat.QR_CODE) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
            AppMethodBeat.o(95793);
            throw illegalArgumentException;
        } else if (width < 0 || height < 0) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
            AppMethodBeat.o(95793);
            throw illegalArgumentException;
        } else {
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
            int quietZone = 4;
            if (hints != null) {
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    // Hint values are read through toString, so either an ErrorCorrectionLevel or
                    // its name such as "M" works; an unknown name makes valueOf throw
                    // IllegalArgumentException.
                    errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    // The margin is parsed the same way, so an Integer or a numeric string is
                    // accepted; anything else throws NumberFormatException.
                    quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
                }
            }
            // The same hints map, possibly null, is also passed to Encoder.
            BitMatrix bitMatrix = renderResult(Encoder.encode(contents, errorCorrectionLevel, hints), width, height, quietZone);
            AppMethodBeat.o(95793);
            return bitMatrix;
        }
    }
}
