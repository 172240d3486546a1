/*
 * Answers whether pk matches via the data source's matchesHash, letting NoSuchAlgorithmException
 * reach the caller.
 */
package obmemex.usecase

import java.security.NoSuchAlgorithmException
import app.obmemex.data.ObmemexDataSource

class IsCardRegisteredUseCase(private val repository: ObmemexDataSource) : StringCheckB {
    @Throws(NoSuchAlgorithmException::class)
    override fun invoke(pk: String): Boolean = repository.matchesHash(pk)
}
