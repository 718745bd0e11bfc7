package barcode.rss;

import com.google.zxing.ResultPoint;
import com.selrerio.apm.trace.core.AppMethodBeat;

public final class FinderPattern {
   private final int value;
   private final int[] startEnd;
   private final ResultPoint[] resultPoints;

   /**
    * i2 and i3 become the x of two points sharing y = i4; startEnd is kept by reference.
    */
   public FinderPattern(int i, int[] iArr, int i2, int i3, int i4) {
      AppMethodBeat.x(85118);
      this.value = i;
      this.startEnd = iArr;
      this.resultPoints = new ResultPoint[]{new ResultPoint((float)i2, (float)i4), new ResultPoint(
                (float)i3, (float)i4)};

      AppMethodBeat.B(85118);
   }

   /**
    * Equality and hash use value only, so patterns at different positions with the same value
    * compare equal.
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
