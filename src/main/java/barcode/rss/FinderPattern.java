/*
 * Value object for a located RSS finder pattern: its decoded value, the caller's start/end array
 * and two result points on the scan row.
 */
package barcode.rss;

import com.google.zxing.ResultPoint;
import com.selrerio.apm.trace.core.AppMethodBeat;

public final class FinderPattern {
   private final int value;
   private final int[] startEnd;
   private final ResultPoint[] resultPoints;

   /**
    * start and end become the x of two points sharing y = rowNumber; startEnd is kept by reference.
    */
   public FinderPattern(int value, int[] startEnd, int start, int end, int rowNumber) {
      AppMethodBeat.x(85118);
      this.value = value;
      this.startEnd = startEnd;
      this.resultPoints = new ResultPoint[]{new ResultPoint(start, rowNumber), new ResultPoint(end, rowNumber)};

      AppMethodBeat.B(85118);
   }

   /**
    * Equality and hashCode use only value, so two patterns with the same value found at different
    * positions compare equal and count as one entry in a hash set.
    */
   public boolean equals(Object obj) {
      return !(obj instanceof FinderPattern) ? false : this.value == ((FinderPattern)obj).value;
   }

   public ResultPoint[] getResultPoints() {
      return this.resultPoints;
   }

   public int[] getStartEnd() {
      return this.startEnd;
   }

   public int getValue() {
      return this.value;
   }

   public int hashCode() {
      return this.value;
   }
}
