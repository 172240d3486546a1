/*
 * Forwards the verification id and otp unchanged to the data source's update call.
 */
package app.reverification.usecase

import app.remote3.RemoteDataSource

class ReVerifyUseCase(
    private val repository: RemoteDataSource
) {
    suspend fun execute(verificationId: String, otp: String) =
        repository.update(verificationId, otp)
}
