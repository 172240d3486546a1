/*
 * Builds a keystream by repeatedly transforming the input seed followed by a 4-byte counter. The
 * stream is XORed into an output array, and the working buffer is reused across calls.
 */
package app.crypto2;

public final class ChunkReader {

    public final BlockTransform source;
    public byte[] buffer;

    public ChunkReader(BlockTransform source) {
        this.source = source;
    }

    public void fillBuffer(byte[] input, int offset, int length,
                    byte[] output, int outputLength, int blocks) {
        // The four extra bytes hold the counter, so a 20-byte seed gives a 24-byte block.
        int blockSize = length + 4;
        if (buffer == null || buffer.length < blockSize) {
            buffer = new byte[blockSize];
        } else {
            // A reused buffer is cleared so that no bytes from an earlier seed remain past the
            // copied input.
            java.util.Arrays.fill(buffer, (byte) 0);
        }
        System.arraycopy(input, offset, buffer, 0, length);

        int count = 0;
        byte[] transformed = null;
        // Here `blocks` counts output bytes. For example, 30 bytes with 20-byte transform results
        // takes counters 0 and 1 and uses only 10 bytes of the second result.
        while (blocks > 0) {
            // the block counter is written right after the copied input
            ByteOps.writeInt(buffer, length, count);
            transformed = source.transformBlock(buffer, 0, blockSize, transformed);
            count++;
            for (byte b : transformed) {
                if (blocks <= 0) {
                    break;
                }
                // Bytes are XORed in place, so the output must already hold the data to be masked.
                output[outputLength] ^= b;
                --blocks;
                ++outputLength;
            }
        }
        ArrayUtils.zero(buffer);
    }

}
