/*
 * Base for RSS barcode readers built on ZXing's OneDReader. It owns scratch arrays that subclasses
 * fill while measuring bar widths. Its static helpers validate finder ratios, match counters
 * against patterns and nudge rounded module counts. The getters return the live arrays, so every
 * decode on one instance writes into the same buffers.
 */
package barcode.rss;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class AbstractRssReader extends OneDReader {

    private final int[] counters;
    private final int[] dataCharacterCounters;
    private final float[] oddRoundingErrors;
    private final float[] evenRoundingErrors;
    private final int[] oddCounts;
    private final int[] evenCounts;

    /**
     * Four finder counters and eight data-character counters; the odd and even count arrays each
     * take half of the eight, which gives four each.
     */
    protected AbstractRssReader() {
        counters = new int[4];
        dataCharacterCounters = new int[8];
        oddRoundingErrors = new float[4];
        evenRoundingErrors = new float[4];
        oddCounts = new int[dataCharacterCounters.length / 2];
        evenCounts = new int[dataCharacterCounters.length / 2];
    }

    /**
     * Decrements the counter with the smallest rounding error; ties go to the lowest index.
     * roundingErrors must be at least as long as counts.
     */
    protected static void decrementMinimum(int[] counts,
                                           float[] roundingErrors) {
        int minIndex = 0;
        float minError = roundingErrors[0];
        for (int index = 1; index < counts.length; index++) {
            float error = roundingErrors[index];
            if (error < minError) {
                minError = error;
                minIndex = index;
            }
        }
        counts[minIndex] = counts[minIndex] - 1;
    }

    /**
     * Mirror of decrementMinimum: adds one to the counter with the largest rounding error, with
     * ties going to the lowest index. For example, errors {0.1, 0.4, 0.4, 0.2} raise counts[1].
     */
    protected static void incrementMaximum(int[] counts,
                                           float[] roundingErrors) {
        int maxIndex = 0;
        float maxError = roundingErrors[0];
        for (int index = 1; index < counts.length; index++) {
            float error = roundingErrors[index];
            if (error > maxError) {
                maxError = error;
                maxIndex = index;
            }
        }
        counts[maxIndex] = counts[maxIndex] + 1;
    }

    protected static boolean isFinderRatioValid(int[] counters) {
        boolean valid = true;
        int firstTwoSum = counters[0] + counters[1];
        // The first two counters must make up 0.7916667 to 0.89285713 of the total of all four.
        // For example, {5, 6, 1, 1} gives 11/13 ≈ 0.846 and passes.
        float ratio = ((float) firstTwoSum) / ((float) (counters[2] + firstTwoSum + counters[3]));
        if (ratio < 0.7916667f || ratio > 0.89285713f) {
            return false;
        }
        // All-zero counters give a NaN ratio that passes the range test, but min and max are then
        // both 0, and 0 >= 0 rejects them.
        int minCounter = Integer.MAX_VALUE;
        int maxCounter = Integer.MIN_VALUE;
        for (int counter : counters) {
            if (counter > maxCounter) {
                maxCounter = counter;
            }
            if (counter < minCounter) {
                minCounter = counter;
            }
        }
        // Rejects a spread of ten times or more. For example, {1, 18, 2, 2} passes the ratio at
        // 19/23, but 18 >= 10 fails here.
        if (maxCounter >= minCounter * 10) {
            valid = false;
        }
        return valid;
    }

    protected static int findBestMatch(int[] counters,
                                       int[][] patterns) throws NotFoundException {
        for (int value = 0; value < patterns.length; value++) {
            // Returns the first pattern under the 0.2 total-variance limit, not the
            // lowest-variance one, so pattern order decides between matches. The 0.45 caps the
            // variance of any single element.
            if (OneDReader.patternMatchVariance(counters, patterns[value], 0.45f) < 0.2f) {
                return value;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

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
