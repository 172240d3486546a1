/*
 * Exposes an Encoding object for whatever implements it.
 */
package font.program;

import encoding.Encoding;

public interface TextEncodingProvider {
    Encoding getEncoding();
}
