/*
 * Reads a QR code from a binarized image and returns its text, raw bytes, corner points and
 * metadata as a Result. The two-argument decode chooses between two paths. Without the
 * PURE_BARCODE hint, a Detector locates the code in the black matrix and supplies both a sampled
 * bit grid and its finder points. With the hint, extractPureBitMatrix assumes the image holds only
 * an upright code and samples it directly, using computeModuleSize to measure one module from the
 * top-left finder pattern. Either grid goes to the one Decoder the reader holds, and its result is
 * copied into the Result.
 */
package qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

public class QrCodeReader implements Reader {
    /**
     * Zero-length array shared as the point list for pure-barcode results, where no finder points
     * are located.
     */
    private static final ResultPoint[] EMPTY_RESULT_ARRAY;
    private final Decoder decoder;

    static {
        EMPTY_RESULT_ARRAY = new ResultPoint[0];
    }

    public QrCodeReader() {
        AppMethodBeat.i(86190);
        this.decoder = new Decoder();
        AppMethodBeat.o(86190);
    }

    /**
     * Treats the outermost black pixels as the code's bounding box and samples one pixel per
     * module near its centre; every failed check throws NotFoundException instead of returning a
     * partial grid.
     */
    private static BitMatrix extractPureBitMatrix(BitMatrix image) throws NotFoundException {
        AppMethodBeat.i(86318);
        int[] topLeft = image.getTopLeftOnBit();
        int[] bottomRight = image.getBottomRightOnBit();
        // A blank image has no on bit, so either corner can be null.
        if (topLeft == null || bottomRight == null) {
            NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(86318);
            throw notFoundInstance;
        }
        float moduleSize = computeModuleSize(topLeft, image);
        int top = topLeft[1];
        int bottom = bottomRight[1];
        int left = topLeft[0];
        int right = bottomRight[0];
        if (left >= right || top >= bottom) {
            NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(86318);
            throw notFoundInstance;
        }
        // A box taller than it is wide is squared up by moving the right edge; if that pushes past
        // the image width, no square code fits.
        if (bottom - top != right - left) {
            right = left + (bottom - top);
            if (right >= image.getWidth()) {
                NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
                AppMethodBeat.o(86318);
                throw notFoundInstance;
            }
        }
        // With a module of 4 pixels and a box from 10 to 93 on both axes, the width is round(84 /
        // 4) = 21 modules.
        int matrixWidth = Math.round(((float) (right - left + 1)) / moduleSize);
        int matrixHeight = Math.round(((float) (bottom - top + 1)) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(86318);
            throw notFoundInstance;
        } else if (matrixHeight != matrixWidth) {
            NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(86318);
            throw notFoundInstance;
        } else {
            // Sampling starts half a module in so each read lands near a module's centre; for
            // module size 4 the nudge is 2, and the first column in the example is read at pixel
            // 12.
            int nudge = (int) (moduleSize / 2.0f);
            int nudgedTop = top + nudge;
            int nudgedLeft = nudge + left;
            // This is how far the last sample column would land beyond the right edge: (21 - 1) *
            // 4 + 12 - 93 = -1 in the example, so no shift is needed. An overshoot of up to one
            // nudge is absorbed by moving the start left; more than that means the size estimate
            // is off.
            int nudgedTooFarRight = (((int) (((float) (matrixWidth - 1)) * moduleSize)) + nudgedLeft) - right;
            if (nudgedTooFarRight > 0) {
                if (nudgedTooFarRight > nudge) {
                    NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
                    AppMethodBeat.o(86318);
                    throw notFoundInstance;
                }
                nudgedLeft -= nudgedTooFarRight;
            }
            // The same check is made for the last sample row against the bottom edge.
            int nudgedTooFarDown = (((int) (((float) (matrixHeight - 1)) * moduleSize)) + nudgedTop) - bottom;
            if (nudgedTooFarDown > 0) {
                if (nudgedTooFarDown > nudge) {
                    NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
                    AppMethodBeat.o(86318);
                    throw notFoundInstance;
                }
                nudgedTop -= nudgedTooFarDown;
            }
            // The output holds one bit per module: column x, row y.
            BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
            for (int y = 0; y < matrixHeight; y++) {
                int sampleY = nudgedTop + ((int) (((float) y) * moduleSize));
                for (int x = 0; x < matrixWidth; x++) {
                    if (image.get(nudgedLeft + ((int) (((float) x) * moduleSize)), sampleY)) {
                        bits.set(x, y);
                    }
                }
            }
            AppMethodBeat.o(86318);
            return bits;
        }
    }

    /**
     * Walks the diagonal from the top-left black pixel through the finder pattern, whose rings run
     * black, white, black, white, black in widths of 1, 1, 3, 1 and 1 modules. The fifth colour
     * change is the first pixel past the pattern, so the distance covered spans 7 modules; 28
     * pixels gives a module size of 4.0.
     */
    private static float computeModuleSize(int[] topLeft, BitMatrix image) throws NotFoundException {
        AppMethodBeat.i(86348);
        int height = image.getHeight();
        int width = image.getWidth();
        int x = topLeft[0];
        int y = topLeft[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                transitions++;
                if (transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // Reaching either image edge before the fifth change means no complete finder pattern lies
        // on the diagonal.
        if (x == width || y == height) {
            NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(86348);
            throw notFoundInstance;
        }
        float moduleSize = ((float) (x - topLeft[0])) / 7.0f;
        AppMethodBeat.o(86348);
        return moduleSize;
    }

    @Override // com.google.zxing.Reader
    public Result decode(BinaryBitmap binaryBitmap) throws NotFoundException, ChecksumException, FormatException {
        AppMethodBeat.i(86197);
        Result result = decode(binaryBitmap, null);
        AppMethodBeat.o(86197);
        return result;
    }

    @Override // com.google.zxing.Reader
    public final Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        AppMethodBeat.i(86240);
        // Only the presence of the key is tested, so any value for PURE_BARCODE selects the
        // direct-sampling path.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            DetectorResult detectorResult = new Detector(binaryBitmap.getBlackMatrix()).detect(hints);
            decoderResult = this.decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();
        } else {
            decoderResult = this.decoder.decode(extractPureBitMatrix(binaryBitmap.getBlackMatrix()), hints);
            points = EMPTY_RESULT_ARRAY;
        }
        // When the decoder reports that the code was read mirrored, this adjusts the points array
        // in place to match the image; on the pure path the array is empty.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        // Byte segments, error-correction level and structured-append fields are attached only
        // when the decoder produced them, so callers must expect absent keys.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String eCLevelName = decoderResult.getECLevel();
        if (eCLevelName != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, eCLevelName);
        }
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, Integer.valueOf(decoderResult.getStructuredAppendSequenceNumber()));
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, Integer.valueOf(decoderResult.getStructuredAppendParity()));
        }
        AppMethodBeat.o(86240);
        return result;
    }

    /**
     * No reset work is done; the reader's own fields are a constant array and the decoder set once
     * in the constructor.
     */
    @Override // com.google.zxing.Reader
    public void reset() {
    }
}
