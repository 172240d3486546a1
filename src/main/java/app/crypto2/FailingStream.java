/*
 * A keyed buffer that holds a frame decoder and whose abort always throws a CipherException.
 */
package app.crypto2;

public final class FailingStream extends KeyedBuffer {

    public Carrier.FrameDecoder source;

    public FailingStream(Carrier.FrameDecoder source, byte[] key) {
        super(key);
        this.source = source;
    }

    @Override
    public final void abort() {
        throw new CipherException();
    }

}
