package app.bits;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * A block of bits, stored one bit per byte.
 */
final class BitBlock {

    /**
     * One byte per bit, holding 1 or 0.
     */
    private final byte[] bits;
    private int position;

    /**
     * Create a block with a fixed size equal to size
     */
    BitBlock(int size) {
        AppMethodBeat.x(88150);
        this.bits = new byte[size];
        this.position = 0;
        AppMethodBeat.B(88150);
    }

    /**
     * Appends count copies of the value at position and moves position on. Nothing resets it, and
     * writing past the size throws ArrayIndexOutOfBoundsException.
     */
    void writeBits(boolean dbgBlack, int count) {
        AppMethodBeat.x(88165);
        for (int i = 0; i < count; i++) {
            setBit(position++, dbgBlack);
        }
        AppMethodBeat.B(88165);
    }

    /**
     * Produces a horizontally upscaled version of this block, where every bit is repeated pixelWidth times.
     *
     * @return new byte array of size bits.length * pixelWidth
     */
    byte[] upscale(int pixelWidth) {
        int newBlockSize = bits.length * pixelWidth;
        byte[] block = new byte[newBlockSize];
        for (int i = 0; i < newBlockSize; i++) {
            // Example: pixelWidth 3 maps output indices 0 to 2 to bits[0] and 3 to 5 to bits[1].
            int originalIndex = i / pixelWidth;
            block[i] = bits[originalIndex];
        }
        return block;
    }


    private void setBit(int index, boolean set) {
        bits[index] = (byte) (set ? 1 : 0);
    }

}
