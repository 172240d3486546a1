package app.crypto2;

import java.util.Arrays;

public final class StreamWriter extends CipherEngine.BlockBuffer {

    public StreamFactory owner;
    public byte[] buffer;

    public StreamWriter(StreamFactory owner, CipherMode mode) {
        super(mode);
        this.owner = owner;
        final byte[] key = this.owner.data;
        // At most 16 bytes of data are used, zero-padded if shorter. Null data gives a fresh
        // 16-byte buffer.
        this.buffer = key == null ? new byte[16] : Arrays.copyOf(key, 16);
    }

    @Override
    public final void advance(int lastBlockSize) {
        // chain the input with the previous block, encrypt it and keep the result for the next block
        ByteOps.xor(inputBlock, 0, lastBlockSize, buffer);
        owner.target.encryptBlock(inputBlock, buffer);
        // Only lastBlockSize bytes are copied out; buffer keeps the full block.
        System.arraycopy(buffer, 0, outputBlock, 0, lastBlockSize);
    }

    @Override
    public final void seek(int lastBlockSize) {
        // decrypt, undo the chaining and remember this input block for the next one
        owner.target.decryptBlock(inputBlock, outputBlock);
        ByteOps.xor(outputBlock, 0, lastBlockSize, buffer);
        // This must come after decryption, because it overwrites the chaining value used above.
        System.arraycopy(inputBlock, 0, buffer, 0, lastBlockSize);
    }

    @Override
    public final void close() {
        // Wipes the chaining state.
        ArrayUtils.zero(buffer);
    }

}
