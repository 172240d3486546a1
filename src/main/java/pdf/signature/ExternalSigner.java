/*
 * Returns signature bytes computed over the content read from the given stream.
 */
package pdf.signature;

import java.io.IOException;
import java.io.InputStream;

public interface ExternalSigner {
    byte[] sign(InputStream content) throws IOException;
}
