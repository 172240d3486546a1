/*
 * Suspending registration of a name and value with a SignatureAlgorithm.
 */
package inquiry;

import app.signing.SignatureAlgorithm;

import kotlin.coroutines.Continuation;

public interface Registrar {
    Object register(String name, String value, SignatureAlgorithm signatureAlgorithm, Continuation continuation);
}
