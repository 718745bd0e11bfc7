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

/**
 * Reads QR codes. By default it locates the code with the Detector. When the PURE_BARCODE hint is
 * present it instead samples the image as an unrotated, unskewed code that fills the whole
 * picture.
 */
public class QrCodeReader implements Reader {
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
     * Treats the box spanned by the outermost on bits as the code. Each module is sampled near its
     * centre, so the image must hold nothing but the code.
     */
    private static BitMatrix extractPureBitMatrix(BitMatrix bitMatrix) throws NotFoundException {
        AppMethodBeat.i(86318);
        int[] iArr = bitMatrix.getTopLeftOnBit();
        int[] iArr2 = bitMatrix.getBottomRightOnBit();
        if (iArr == null || iArr2 == null) {
            NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(86318);
            throw notFoundInstance;
        }
        float computeModuleSize = computeModuleSize(iArr, bitMatrix);
        int i = iArr[1];
        int i2 = iArr2[1];
        int i3 = iArr[0];
        int i4 = iArr2[0];
        if (i3 >= i4 || i >= i2) {
            NotFoundException notFoundInstance2 = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(86318);
            throw notFoundInstance2;
        }
        // A QR symbol is square, so when the box is taller than it is wide (or the reverse), the
        // width is forced to match the height. This fails if the widened box would run past the
        // right edge.
        if (i2 - i != i4 - i3) {
            i4 = i3 + (i2 - i);
            if (i4 >= bitMatrix.getWidth()) {
                NotFoundException notFoundInstance3 = NotFoundException.getNotFoundInstance();
                AppMethodBeat.o(86318);
                throw notFoundInstance3;
            }
        }
        // Modules per side is pixels divided by module size. For example, a 210-pixel side with
        // 10-pixel modules gives 21 modules.
        int round = Math.round(((float) (i4 - i3 + 1)) / computeModuleSize);
        int round2 = Math.round(((float) (i2 - i + 1)) / computeModuleSize);
        if (round <= 0 || round2 <= 0) {
            NotFoundException notFoundInstance4 = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(86318);
            throw notFoundInstance4;
        } else if (round2 != round) {
            NotFoundException notFoundInstance5 = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(86318);
            throw notFoundInstance5;
        } else {
            // Half a module, added to the start so sampling lands in each module's centre rather
            // than on its edge.
            int i5 = (int) (computeModuleSize / 2.0f);
            int i6 = i + i5;
            int i7 = i5 + i3;
            // How far the last sample column would fall past the right edge. An overshoot up to
            // half a module is pulled back; anything more fails.
            int i8 = (((int) (((float) (round - 1)) * computeModuleSize)) + i7) - i4;
            if (i8 > 0) {
                if (i8 > i5) {
                    NotFoundException notFoundInstance6 = NotFoundException.getNotFoundInstance();
                    AppMethodBeat.o(86318);
                    throw notFoundInstance6;
                }
                i7 -= i8;
            }
            int i9 = (((int) (((float) (round2 - 1)) * computeModuleSize)) + i6) - i2;
            if (i9 > 0) {
                if (i9 > i5) {
                    NotFoundException notFoundInstance7 = NotFoundException.getNotFoundInstance();
                    AppMethodBeat.o(86318);
                    throw notFoundInstance7;
                }
                i6 -= i9;
            }
            // The output holds one bit per module: column i12, row i10.
            BitMatrix bitMatrix2 = new BitMatrix(round, round2);
            for (int i10 = 0; i10 < round2; i10++) {
                int i11 = i6 + ((int) (((float) i10) * computeModuleSize));
                for (int i12 = 0; i12 < round; i12++) {
                    if (bitMatrix.get(i7 + ((int) (((float) i12) * computeModuleSize)), i11)) {
                        bitMatrix2.set(i12, i10);
                    }
                }
            }
            AppMethodBeat.o(86318);
            return bitMatrix2;
        }
    }

    /**
     * Walks diagonally from the top-left on bit through the finder pattern. Its ring, gap, centre,
     * gap, ring span 1:1:3:1:1, so the fifth colour change comes 7 modules in. For example, a
     * change found 70 pixels along gives 10 pixels per module.
     */
    private static float computeModuleSize(int[] iArr, BitMatrix bitMatrix) throws NotFoundException {
        AppMethodBeat.i(86348);
        int height = bitMatrix.getHeight();
        int width = bitMatrix.getWidth();
        int i = iArr[0];
        int i2 = iArr[1];
        boolean z = true;
        int i3 = 0;
        while (i < width && i2 < height) {
            if (z != bitMatrix.get(i, i2)) {
                i3++;
                if (i3 == 5) {
                    break;
                }
                z = !z;
            }
            i++;
            i2++;
        }
        // Reaching an edge before the fifth change means no finder pattern was crossed.
        if (i == width || i2 == height) {
            NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(86348);
            throw notFoundInstance;
        }
        float f = ((float) (i - iArr[0])) / 7.0f;
        AppMethodBeat.o(86348);
        return f;
    }

    @Override // com.google.zxing.Reader
    public Result decode(BinaryBitmap binaryBitmap) throws NotFoundException, ChecksumException, FormatException {
        AppMethodBeat.i(86197);
        Result decode = decode(binaryBitmap, null);
        AppMethodBeat.o(86197);
        return decode;
    }

    @Override // com.google.zxing.Reader
    public final Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws NotFoundException, ChecksumException, FormatException {
        BitMatrix bitMatrix;
        DecoderResult decoderResult;
        ResultPoint[] resultPointArr;
        AppMethodBeat.i(86240);
        // Only the presence of PURE_BARCODE matters; its value is never read.
        if (map == null || !map.containsKey(DecodeHintType.PURE_BARCODE)) {
            DetectorResult detect = new Detector(binaryBitmap.getBlackMatrix()).detect(map);
            decoderResult = this.decoder.decode(detect.getBits(), map);
            resultPointArr = detect.getPoints();
        } else {
            bitMatrix = extractPureBitMatrix(binaryBitmap.getBlackMatrix());
            decoderResult = this.decoder.decode(bitMatrix, map);
            // The pure path reports no corner points.
            resultPointArr = EMPTY_RESULT_ARRAY;
        }
        // For a mirrored code, the reported points are corrected in place. The empty array from
        // the pure path is left as is.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(resultPointArr);
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), resultPointArr, BarcodeFormat.QR_CODE);
        // Each metadata entry is added only when the decoder produced it.
        List<byte[]> byteSegments = decoderResult.getByteSegments();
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

    @Override // com.google.zxing.Reader
    public void reset() {
    }
}
