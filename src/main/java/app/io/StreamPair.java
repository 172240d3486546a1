package app.io;

/**
 * A pair of {@code StreamSink} and {@code StreamSource}.
 *
 */
public interface StreamPair extends StreamSink, StreamSource {

}
