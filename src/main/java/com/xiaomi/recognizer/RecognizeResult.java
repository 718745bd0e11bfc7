/*
 * Data holder filled by the native detector and then completed by PredictControll with the cropped
 * frame, the raw frame and the rotation. result() builds the card number text by using posFlags to
 * choose, at each position, between the predicted digit and a space. A cardType of -1 means the
 * card type is not decided.
 */
package com.xiaomi.recognizer;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.List;

public class RecognizeResult {
    public static final int CANDIDATE_COUNT = 4;
    public static final int CARD_NUMBER_COUNT = 19;
    public static final double CERTAIN_THRESHOLD = 0.9;
    public static final int UNCERTAIN_COUNT_THRESHOLD = 3;
    public static final double UNCERTAIN_THRESHOLD = -0.9;
    public List<List<Result>> analyseData;
    public String bankName;
    public int[] cardArea;
    public int cardType;
    public int degree;
    public int[] digitsArea;
    public int[] hisgramtValue;
    public boolean[] uncertainFlags;
    public int[] posFlags;
    public int[] predictCardNumbers;
    public byte[] raw;
    public float[] recogResult;
    public byte[] recogData;
    public int[] recogResultNumber;
    public boolean resultValid;
    public int splitIndex;
    public long time;
    public int uncertainDigitCount;
    public int uncertainPosCount;
    public boolean hasResult;

    public RecognizeResult() {
        // Defaults: no result, not valid, card type undecided.
        this.splitIndex = 0;
        this.hasResult = false;
        this.resultValid = false;
        this.cardType = -1;
    }

    public boolean cardTypeDecided() {
        return this.cardType != -1;
    }

    class Result {
        int digit;
        double prob;

        Result(int digit, double prob) {
            this.digit = digit;
            this.prob = prob;
        }
    }

    public boolean isDigitPos(int pos) {
        // Returns false whenever hasResult is false, so posFlags is ignored until a result exists.
        return this.hasResult && pos >= 0 && pos < this.posFlags.length && this.posFlags[pos] == 1;
    }

    public String result() {
        AppMethodBeat.x(25553);
        int[] posFlags = this.posFlags;
        int i = 0;
        String result = "";
        // When predictCardNumbers is set, posFlags must be at least as long as it. When
        // predictCardNumbers is null, the empty string is returned.
        if (this.predictCardNumbers != null) {
            while (true) {
                int[] predictCardNumbers = this.predictCardNumbers;
                if (i >= predictCardNumbers.length) {
                    break;
                }
                // Positions flagged 1 add their digit; any other position adds a space, except the
                // last one. For example, digits {1,2,3,4} with flags {1,1,0,1} give "12 4", while
                // flags {1,1,1,0} give "123".
                if (posFlags[i] == 1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(result);
                    sb.append(predictCardNumbers[i]);
                    result = sb.toString();
                } else if (i != predictCardNumbers.length - 1) {
                    result = result + " ";
                }
                i++;
            }
        }
        AppMethodBeat.B(25553);
        return result;
    }
}
