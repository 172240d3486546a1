/*
 * Hashing delegates to the data source's findCardByNumber and returns its result unchanged.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class PinVerifierImpl(
    private val repository: ObmemexDataSource,
) : StringHasher {
    override fun hash(pin: String) = repository.findCardByNumber(pin)
}
