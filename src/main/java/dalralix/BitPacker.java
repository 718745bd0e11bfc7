/*
 * Packs a list of Triplet entries into a zxing BitArray of 12-bit fields, writing the most
 * significant bit first. The first entry contributes only its second value. Every later entry
 * contributes its first value and then its second value, if it has one. The array is sized to
 * exactly the number of fields written.
 */
package dalralix;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.google.zxing.common.BitArray;

import java.util.List;

final class BitPacker {

    static BitArray pack(List<Triplet> pairs) {
        AppMethodBeat.x(93476);
        // Each entry gives two fields, minus one for the first entry's unused first value. For
        // three entries whose last has no second value: (3<<1)-1 = 5, minus 1 = 4 fields, so 48
        // bits.
        int charsNeeded = (pairs.size() << 1) - 1;
        int lastIndex = pairs.size() - 1;
        if (pairs.get(lastIndex).getSecond() == null) {
            charsNeeded--;
        }

        BitArray binary = new BitArray(12 * charsNeeded);
        // Writes the second value of the first entry
        int valueBinary = pairs.get(0).getSecond().getValue();

        int bitIndexCounter = 0;
        // Bits above position 11 are dropped. For a value of 5 (binary 101), only bit indexes 9
        // and 11 of the field are set.
        for (int aPosition = 11; aPosition >= 0; aPosition--) {
            if ((valueBinary & 1 << aPosition) != 0) {
                binary.set(bitIndexCounter);
            }

            bitIndexCounter++;
        }

        // Writes the first and second values of every following entry, 12 bits each
        for (int i = 1; i < pairs.size(); i++) {

            Triplet triplet = pairs.get(i);

            int aValue = triplet.getFirst().getValue();
            for (int aPosition = 11; aPosition >= 0; aPosition--) {
                if ((aValue & 1 << aPosition) != 0) {
                    binary.set(bitIndexCounter);
                }

                bitIndexCounter++;
            }

            // An entry may have no second value; it is skipped then.
            if (triplet.getSecond() != null) {
                int cValue = triplet.getSecond().getValue();
                for (int aPosition = 11; aPosition >= 0; aPosition--) {
                    if ((cValue & 1 << aPosition) != 0) {
                        binary.set(bitIndexCounter);
                    }

                    bitIndexCounter++;
                }
            }
        }
        AppMethodBeat.B(93476);
        return binary;
    }
}
