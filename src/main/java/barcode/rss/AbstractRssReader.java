package barcode.rss;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

/**
 * The arrays are scratch state reused across decodes, so one instance must not decode
 * concurrently.
 */
public abstract class AbstractRssReader extends OneDReader {

    private final int[] counters;
    private final int[] dataCharacterCounters;
    private final float[] oddRoundingErrors;
    private final float[] evenRoundingErrors;
    private final int[] oddCounts;
    private final int[] evenCounts;

    protected AbstractRssReader() {
        counters = new int[4];
        dataCharacterCounters = new int[8];
        oddRoundingErrors = new float[4];
        evenRoundingErrors = new float[4];
        // 8 / 2 = 4 odd and 4 even counts.
        oddCounts = new int[dataCharacterCounters.length / 2];
        evenCounts = new int[dataCharacterCounters.length / 2];
    }

    /**
     * Decrements the counter with the smallest rounding error; ties go to the lowest index. fArr
     * must be at least as long as counterArr.
     */
    protected static void decrementMinimum(int[] counterArr,
                                           float[] fArr) {
        int i = 0;
        float f = fArr[0];
        for (int i2 = 1; i2 < counterArr.length; i2++) {
            float f2 = fArr[i2];
            if (f2 < f) {
                f = f2;
                i = i2;
            }
        }
        counterArr[i] = counterArr[i] - 1;
    }

    /**
     * Increments the counter with the largest rounding error; ties go to the lowest index.
     */
    protected static void incrementMaximum(int[] counterArr,
                                           float[] fArr) {
        int i = 0;
        float f = fArr[0];
        for (int i2 = 1; i2 < counterArr.length; i2++) {
            float f2 = fArr[i2];
            if (f2 > f) {
                f = f2;
                i = i2;
            }
        }
        counterArr[i] = counterArr[i] + 1;
    }

    /**
     * Uses exactly four counts. Example {3,9,1,1}: 12/14 = 0.857 is in range and max 9 < 10 × min
     * 1, so it passes. {3,8,2,1}: 11/14 = 0.786 fails.
     */
    protected static boolean isFinderRatioValid(int[] fArr) {
        boolean z = true;
        int i = fArr[0] + fArr[1];
        float f = ((float) i) / ((float) (fArr[2] + i + fArr[3]));
        if (f < 0.7916667f || f > 0.89285713f) {
            return false;
        }
        int i3 = Integer.MAX_VALUE;
        int i4 = Integer.MIN_VALUE;
        for (int i5 : fArr) {
            if (i5 > i4) {
                i4 = i5;
            }
            if (i5 < i3) {
                i3 = i5;
            }
        }
        if (i4 >= i3 * 10) {
            z = false;
        }
        return z;
    }

    /**
     * Returns the first pattern under variance 0.2, not the lowest, so table order matters.
     */
    protected static int findBestMatch(int[] iArr,
                                       int[][] iArr2) throws NotFoundException {
        for (int i = 0; i < iArr2.length; i++) {
            if (OneDReader.patternMatchVariance(iArr, iArr2[i], 0.45f) < 0.2f) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Returns the internal arrays themselves; subclasses fill them in place.
     */
    protected final int[] getDataCharacterCounters() {
        return dataCharacterCounters;
    }

    protected final int[] getCounters() {
        return counters;
    }

    protected final int[] getEvenCounts() {
        return evenCounts;
    }

    protected final float[] getEvenRoundingErrors() {
        return evenRoundingErrors;
    }

    protected final int[] getOddCounts() {
        return oddCounts;
    }

    protected final float[] getOddRoundingErrors() {
        return oddRoundingErrors;
    }
}
