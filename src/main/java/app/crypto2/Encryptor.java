package app.crypto2;

/* byte[] transformers that can derive keyed instances. */
public interface Encryptor extends ByteSink {
    Encryptor wrap(byte[] key);

    byte[] encrypt(byte[] input);

    byte[] decrypt(byte[] output);
}
