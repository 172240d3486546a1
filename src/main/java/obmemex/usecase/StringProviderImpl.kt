/*
 * Supplies the token read from the data source each time invoke is called.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class StringProviderImpl(private val repository: ObmemexDataSource) : TextSupplier {

    override fun invoke() = repository.getToken()
}
