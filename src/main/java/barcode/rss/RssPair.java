/*
 * Immutable pair of a decoded value and its checksum portion, compared on both fields.
 */
package barcode.rss;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class RssPair {

   private final int value;
   private final int checksumPortion;

   public RssPair(int value, int checksumPortion) {
      this.value = value;
      this.checksumPortion = checksumPortion;
   }

   public final boolean equals(Object obj) {
      return !(obj instanceof RssPair) ? false : (((RssPair)obj).value == this.value) && (((RssPair)obj).checksumPortion == this.checksumPortion);
   }

   public final String toString() {
      AppMethodBeat.x(96721);
      String result = value + "(" + checksumPortion + ")";
      AppMethodBeat.B(96721);
      return  result;
   }

   public final int getChecksumPortion() {
      return this.checksumPortion;
   }

   public final int getValue() {
      return this.value;
   }

   /**
    * XOR keeps equal pairs on equal hashes. For example, value 12 and checksum 3 hash to 15 and
    * print as "12(3)".
    */
   public final int hashCode() {
      return this.value ^ this.checksumPortion;
   }
}
