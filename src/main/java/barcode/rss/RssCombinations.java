/*
 * Combinatorial helpers for RSS decoding. countValidCombinations turns a list of element widths
 * into a number by counting, position by position, the alternatives with a narrower element there.
 * It uses binomial to count the ways to fill the remaining elements.
 */
package barcode.rss;

import com.selrerio.apm.trace.core.AppMethodBeat;

public final class RssCombinations {

   // Number of ways to choose r items out of n.
   private static int binomial(int n, int r) {
      int maxDenom = n - r;
      int minDenom = r;
      if (maxDenom <= minDenom) {
         int temp = maxDenom;
         maxDenom = minDenom;
         minDenom = temp;
      }

      int result = 1;
      int divisor = 1;
      // Divisions are interleaved with the multiplications. After k factors, the product of k
      // consecutive integers is divisible by k!, so each division is exact and intermediates stay
      // small. For example, binomial(5,2) runs 5/1=5, then 5*4/2=10.
      for (int i = n; i > maxDenom; i--) {
         result *= i;
         if (divisor <= minDenom) {
            result /= divisor;
            divisor++;
         }
      }

      for (; divisor <= minDenom; divisor++) {
         result /= divisor;
      }

      return result;
   }

   public static int countValidCombinations(int[] widths, int maxWidth, boolean noNarrow) {
      AppMethodBeat.x(95614);
      int remainingWidth = 0;
      for (int width : widths) {
         remainingWidth += width;
      }

      int elements = widths.length;
      int value = 0;
      int narrowMask = 0;

      for (int bar = 0; bar < elements - 1; bar++) {
         int barBit = 1 << bar;
         narrowMask |= barBit;
         int elementWidth = 1;
         // Each trial width below the actual one adds the count of ways to spread the remaining
         // width over the remaining elements, minus cases excluded by maxWidth and noNarrow. For
         // example, with maxWidth 8, widths {2, 1} give 1 and {1, 2} give 0.
         while (elementWidth < widths[bar]) {
            int rest = remainingWidth - elementWidth;
            int barsLeft = elements - bar;
            int choose = barsLeft - 2;
            int subValue = binomial(rest - 1, choose);
            if (noNarrow && narrowMask == 0) {
               int others = barsLeft - 1;
               if (rest - others >= others) {
                  subValue -= binomial(rest - barsLeft, choose);
               }
            }

            if (barsLeft - 1 > 1) {
               int lessValue = 0;
               for (int widest = rest - choose; widest > maxWidth; widest--) {
                  lessValue += binomial(rest - widest - 1, barsLeft - 3);
               }
               subValue -= lessValue * (elements - 1 - bar);
            } else if (rest > maxWidth) {
               subValue--;
            }

            value += subValue;
            elementWidth++;
            // Clears this element's bit after its first trial width. The noNarrow subtraction
            // therefore runs only for trial widths of two or more, and only while every earlier
            // element is wider than one.
            narrowMask &= ~barBit;
         }

         // For widths of at least one, elementWidth equals widths[bar] here, so the element's real
         // width is removed before the next position.
         remainingWidth -= elementWidth;
      }

      AppMethodBeat.B(95614);
      return value;
   }
}
