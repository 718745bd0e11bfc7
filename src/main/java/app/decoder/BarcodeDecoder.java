/*
 * Decodes a MaxiCode symbol. Codewords are read from the bit matrix, error-corrected with
 * Reed-Solomon over the 64-element field, and the data codewords are passed to PayloadParser. The
 * first 20 codewords form a primary block that is corrected as a whole, and its first codeword
 * carries the mode in its low four bits. The remaining codewords are corrected as two interleaved
 * halves whose sizes depend on the mode.
 */
package app.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Map;

import charset.BitMatrix;
import charset.DecoderResult;
import reedsolomon.GenericGF;
import reedsolomon.ReedSolomonDecoder;

public final class BarcodeDecoder {

    private final ReedSolomonDecoder rsDecoder;

    public BarcodeDecoder() {
        AppMethodBeat.x(94529);
        this.rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
        AppMethodBeat.B(94529);
    }

    /**
     * Runs Reed-Solomon correction in place. A mode of 0 corrects every byte,
     * 1 and 2 correct only the even or odd positions respectively.
     */
    private void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
        AppMethodBeat.x(94540);
        int total = dataCodewords + ecCodewords;
        int divisor = mode == 0 ? 1 : 2;
        // Example: mode 1 with 84 data and 40 error codewords copies the 62 even offsets 0, 2,
        // ..., 122 into codewords[0..61] and corrects with 20 error codewords.
        int[] codewords = new int[total / divisor];
        for (int i = 0; i < total; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewords[i / divisor] = codewordBytes[i + start] & 255;
            }
        }
        try {
            this.rsDecoder.decode(codewords, ecCodewords / divisor);
            // Only data positions are written back; the corrected error-correction codewords are
            // discarded.
            for (int i = 0; i < dataCodewords; i++) {
                if (mode == 0 || i % 2 == mode - 1) {
                    codewordBytes[i + start] = (byte) codewords[i / divisor];
                }
            }
            AppMethodBeat.B(94540);
        } catch (ReedSolomonException e) {
            // A Reed-Solomon failure surfaces as ChecksumException and leaves this block's bytes
            // unchanged.
            ChecksumException checksumInstance = ChecksumException.getChecksumInstance();
            AppMethodBeat.B(94540);
            throw checksumInstance;
        }
    }

    public DecoderResult decode(BitMatrix bits, Map<DecodeHintType, ?> map) throws FormatException, ChecksumException {
        byte[] datawords;
        AppMethodBeat.x(94534);
        BitMatrixReader bitMatrixReader = new BitMatrixReader(bits);
        byte[] codewords = bitMatrixReader.read();
        // Primary block: 10 data and 10 error codewords at offsets 0 to 19.
        correctErrors(codewords, 0, 10, 10, 0);
        // The mode is read only after the primary block has been corrected.
        int mode = codewords[0] & 15;
        if (mode == 2 || mode == 3 || mode == 4) {
            // Modes 2 to 4 use 84 data and 40 error codewords from offset 20, split into even and
            // odd halves; 10 primary plus 84 secondary data bytes give 94.
            correctErrors(codewords, 20, 84, 40, 1);
            correctErrors(codewords, 20, 84, 40, 2);
            datawords = new byte[94];
        } else if (mode != 5) {
            FormatException formatInstance = FormatException.getFormatInstance();
            AppMethodBeat.B(94534);
            throw formatInstance;
        } else {
            // Mode 5 uses 68 data and 56 error codewords, giving 10 + 68 = 78 output bytes.
            correctErrors(codewords, 20, 68, 56, 1);
            correctErrors(codewords, 20, 68, 56, 2);
            datawords = new byte[78];
        }
        // Skips the primary block's error codewords at offsets 10 to 19 when joining the two data
        // parts.
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        DecoderResult result = PayloadParser.parse(datawords, mode);
        AppMethodBeat.B(94534);
        return result;
    }
}
