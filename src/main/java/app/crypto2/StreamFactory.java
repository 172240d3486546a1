/*
 * A cipher stream that gives out StreamWriter block buffers using its data and target engine, and
 * passes new session requests to the owning engine.
 */
package app.crypto2;

public final class StreamFactory extends CipherEngine.CipherStream {

    public CipherEngine owner2;
    public final CipherEngine target;
    public final byte[] data;

    public StreamFactory(CipherEngine owner, byte[] data, CipherEngine target) {
        owner.super();
        this.owner2 = owner;
        this.data = data;
        this.target = target;
    }

    @Override
    public final CipherEngine.BlockBuffer openBlock(CipherMode mode) {
        // Each call makes a new writer, which copies 16 bytes of data, so writers never share
        // chaining state.
        return new StreamWriter(this, mode);
    }

    @Override
    public final CipherEngine.CipherStream createSession(byte[] data) {
        return owner2.createSession(data);
    }

}
