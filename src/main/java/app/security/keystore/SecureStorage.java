package app.security.keystore;

/**
 * Minimal persistence interface for binary blobs stored by name.
 */
public interface SecureStorage {
    byte[] read(String name);

    /**
     * Reports success as a boolean rather than throwing, so callers must check it.
     */
    boolean store(String name, byte[] data);

    boolean exists(String name);

    boolean delete(String name);
}
