package domain.inquiry

import remote.RemoteCall

/**
 * Asks the back end which internet packages a mobile number can buy from an operator; the answer
 * is the repository's result (app.lifecycle2.ApiResult) as it comes.
 */
class InquiryUseCase(
    private val repository: RemoteCall
) {
    suspend fun execute(mobileNumber: String, operatorCode: String) =
        repository.sendRequest(mobileNumber, operatorCode) as app.lifecycle2.ApiResult<*>
}
