/*
 * Declares an encoder that produces header and body bytes, merges field maps and returns its final
 * bytes.
 */
package app.codec;

import java.util.LinkedHashMap;

public interface BlockCodec {
    byte[] encodeHeader();
    byte[] encodeBody();
    LinkedHashMap mergeFields(LinkedHashMap fields);
    byte[] finish();
}
