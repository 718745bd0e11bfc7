/*
 * Allocates a fixed row of bit blocks, lets callers step through them one at a time, and finally
 * renders every block into a scaled, vertically flipped byte grid. currentIndex starts before the
 * first block, so advance() must run before each getCurrentBlock() call.
 */
package app.bits;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.Array;

/**
 * Supports writes into a set of bit blocks. Keeps track of the current block.
 */
public final class BlockWriter {
    private final BitBlock[] blocks;
    private final int blockSize;
    private final int blockCount;
    private int currentIndex;

    BlockWriter(int blockCount, int blockSize) {
        AppMethodBeat.x(82930);
        this.blocks = new BitBlock[blockCount];
        for (int i = 0, length = blocks.length; i < length; i++) {
            // Each block is larger than the stored width: for blockSize 10 it holds (10 + 4) * 17
            // + 1 = 239 entries, while the field below becomes 170.
            blocks[i] = new BitBlock((blockSize + 4) * 17 + 1);
        }
        this.blockSize = blockSize * 17;
        this.blockCount = blockCount;
        this.currentIndex = -1;
        AppMethodBeat.B(82930);
    }

    public byte[][] toByteArrays(int pixelWidth, int pixelHeight) {
        AppMethodBeat.x(82963);
        int height = blockCount * pixelHeight;
        int pixelBlockSize = blockSize * pixelWidth;

        byte[][] output = (byte[][]) Array.newInstance(byte.class, height, pixelBlockSize);

        int blockCount = this.blockCount * pixelHeight;
        for (int rowIndex = 0; rowIndex < blockCount; rowIndex++) {
            // With pixelHeight 3, rows 0 to 2 read block 0 and rows 3 to 5 read block 1; the flip
            // then puts block 0 into the last three output rows, each row a separate array from
            // upscale().
            int blockIndex = rowIndex / pixelHeight;
            BitBlock block = blocks[blockIndex];
            // invert while outputting
            output[blockCount - rowIndex - 1] = block.upscale(pixelWidth);
        }
        AppMethodBeat.B(82963);
        return output;
    }

    BitBlock getCurrentBlock() {
        return blocks[currentIndex];
    }

    void advance() {
        currentIndex++;
    }
}
