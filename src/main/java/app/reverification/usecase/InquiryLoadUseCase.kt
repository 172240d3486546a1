/*
 * Returns whatever the data source's getAll returns, with no processing.
 */
package app.reverification.usecase

import app.remote3.RemoteDataSource

class InquiryLoadUseCase(
    private val repository: RemoteDataSource
) {
    suspend fun execute() = repository.getAll()
}
