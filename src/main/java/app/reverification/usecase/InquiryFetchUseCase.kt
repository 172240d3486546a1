/*
 * Passes the mobile number to the data source's getByName and returns its result.
 */
package app.reverification.usecase

import app.remote3.RemoteDataSource

class InquiryFetchUseCase(
    private val repository: RemoteDataSource
) {
    suspend fun execute(mobileNumber: String) = repository.getByName(mobileNumber)
}
