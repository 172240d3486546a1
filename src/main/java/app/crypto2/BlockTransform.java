/*
 * Sink contract: transform an input slice into output, report block size.
 */
package app.crypto2;

public interface BlockTransform extends ByteSink {
    byte[] transformBlock(byte[] input, int offset, int len, byte[] output);

    @Override
    void close();

    int blockSize();
}
