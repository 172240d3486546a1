/*
 * Answers whether pk passes the data source's checkChecksum, letting NoSuchAlgorithmException
 * propagate to callers.
 */
package obmemex.usecase

import java.security.NoSuchAlgorithmException
import app.obmemex.data.ObmemexDataSource

class IsKeyStoredUseCase(private val repository: ObmemexDataSource) : StringCheck {
    @Throws(NoSuchAlgorithmException::class)
    override fun invoke(pk: String): Boolean = repository.checkChecksum(pk)
}
