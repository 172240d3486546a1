/*
 * Maps a String to an untyped Object synchronously, with no Continuation involved.
 */
package obmemex.usecase;

public interface StringHasher {
    Object hash(String value);
}
