/*
 * Turns a byte array plus a length into one untyped Object result.
 */
package obmemex.usecase;

public interface ByteChunkProcessor {
    Object processChunk(byte[] data, int length);
}
