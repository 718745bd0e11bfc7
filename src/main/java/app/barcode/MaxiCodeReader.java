/*
 * Decodes a MaxiCode symbol by cropping the image's black matrix to the bounding box of its set
 * pixels and sampling one pixel per module into a 30 by 33 grid, which BarcodeDecoder then
 * decodes. The two-argument decode drives this path, and the one-argument form delegates to it
 * with no hints. The Result carries the decoded text and raw bytes, an empty result-point array
 * and, when the decoder reports one, the error-correction level as metadata.
 */
package app.barcode;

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
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Map;

import charset.BitMatrix;
import charset.DecoderResult;

import app.decoder.BarcodeDecoder;

public final class MaxiCodeReader implements Reader {
    /**
     * Shared zero-length array, because this reader reports no corner or finder points for the
     * symbol.
     */
    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    private final BarcodeDecoder decoder;

    public MaxiCodeReader() {
        AppMethodBeat.i(88793);
        this.decoder = new BarcodeDecoder();
        AppMethodBeat.o(88793);
    }

    @Override // com.google.zxing.Reader
    public void reset() {
    }

    // Samples the 30x33 MaxiCode grid from the code's bounding box; odd rows are shifted by half a cell.
    private static BitMatrix sampleGrid(BitMatrix image) throws NotFoundException {
        int cellWidth;
        int columns;
        int sum;
        AppMethodBeat.i(88836);
        // Throws NotFoundException when the image has no set pixel to bound. Otherwise the four
        // entries are read as left, top, width and height.
        int[] enclosingRectangle = image.getEnclosingRectangle();
        if (enclosingRectangle == null) {
            NotFoundException notFoundInstance = NotFoundException.getNotFoundInstance();
            AppMethodBeat.o(88836);
            throw notFoundInstance;
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];
        BitMatrix bits = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Samples the middle of each row. With height 330 and y 0, (165 + 0) / 33 gives top +
            // 5, and each later row adds 10.
            int imageY = (((height / 2) + (y * height)) / 33) + top;
            for (int x = 0; x < 30; x++) {
                int halfWidth = width / 2;
                if ((y & 1) == 0) {
                    cellWidth = width;
                    // Even rows sample cell centres. With width 300 and x 1, (300 + 150) / 30
                    // gives column left + 15.
                    sum = (x * cellWidth) + halfWidth;
                    columns = 30;
                } else {
                    cellWidth = width;
                    columns = 30;
                    // Odd rows add another half cell. With width 300 and x 0, (0 + 150 + 150) / 30
                    // gives left + 10.
                    sum = (x * cellWidth) + halfWidth + (cellWidth / 2);
                }
                if (image.get((sum / columns) + left, imageY)) {
                    bits.set(x, y);
                }
            }
        }
        AppMethodBeat.o(88836);
        return bits;
    }

    @Override // com.google.zxing.Reader
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        AppMethodBeat.i(88795);
        Result result = decode(image, null);
        AppMethodBeat.o(88795);
        return result;
    }

    @Override // com.google.zxing.Reader
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> map) throws NotFoundException, ChecksumException, FormatException {
        AppMethodBeat.i(88809);
        // Exceptions from sampleGrid or the decoder are not caught here and reach the caller.
        DecoderResult decoderResult = this.decoder.decode(sampleGrid(image.getBlackMatrix()), map);
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), EMPTY_POINTS, BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getEcLevel();
        // Only a non-null level is stored, so a Result without this metadata means the decoder
        // gave none.
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        AppMethodBeat.o(88809);
        return result;
    }
}
