/*
 * Hands the key to the data source's saveHashedPassword and returns its result.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource
import java.security.NoSuchAlgorithmException

class KeyRemoverImpl(
    private val repository: ObmemexDataSource,
) : StringDigestCallback {
    /**
     * Declares the checked NoSuchAlgorithmException to Java callers of invoke.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun invoke(key: String) = repository.saveHashedPassword(key)
}
