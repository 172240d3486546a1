package app.password.data

import app.account.api.AccountApi
import app.data.remote.RemoteDataService
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import auth.password.AuthenticatedSession
import auth.password.InitAuthenticatedSession
import auth.password.OtpResponse
import auth.password.PasswordRules
import ir.welvotra.android.password.data.remote.entity.AuthenticatedSessionDto
import ir.welvotra.android.password.data.remote.entity.InitAuthenticatedSessionResponse as InitAuthenticatedSessionDto
import ir.welvotra.android.password.data.remote.entity.OtpResponseDto
import ir.welvotra.android.password.data.remote.entity.PasswordErrorDto
import ir.welvotra.android.password.data.remote.entity.PasswordRulesDto
import password.auth.AuthDtoMapper

/**
 * Turns RemoteDataService results into AccountApi results. Calls that return Unit drop the payload
 * and convert errors with toPasswordError. Calls that return data map the value but pass the error
 * on unchanged.
 */
internal class PasswordRepositoryImpl(
    private val passwordRemoteDataSource: RemoteDataService
) : AccountApi {

    /**
     * Only success or failure reaches the caller; the response value is discarded.
     */
    override suspend fun submitRegistration(fCode: String, id: String, oCode: String): ApiResult<Unit> = when (
        val result = passwordRemoteDataSource.requestToken(fCode, id, oCode) as ApiResult<*>
    ) {
        is ApiResult.Success<*> -> ApiResult.Success(Unit)
        is ApiResult.Failure<*> -> ApiResult.Failure(AuthDtoMapper.toPasswordError(result.error as PasswordErrorDto))
    }

    override suspend fun fetchProfile(id: String): ApiResult<Unit> = when (
        val result = passwordRemoteDataSource.fetchCardDetails(id) as ApiResult<*>
    ) {
        is ApiResult.Success<*> -> ApiResult.Success(Unit)
        is ApiResult.Failure<*> -> ApiResult.Failure(AuthDtoMapper.toPasswordError(result.error as PasswordErrorDto))
    }

    /**
     * Unlike the Unit-returning calls, the error is returned as is and not passed through
     * toPasswordError.
     */
    override suspend fun requestOtp(dataId: String): ApiResult<AuthenticatedSession> = when (
        val result = passwordRemoteDataSource.fetchBalance(dataId) as ApiResult<*>
    ) {
        is ApiResult.Success<*> -> ApiResult.Success(AuthDtoMapper.toAuthenticatedSession(result.value as AuthenticatedSessionDto))
        is ApiResult.Failure<*> -> ApiResult.Failure(result.error)
    }

    override suspend fun fetchAccounts(): ApiResult<PasswordRules> = when (
        val result = passwordRemoteDataSource.fetchAll() as ApiResult<*>
    ) {
        is ApiResult.Success<*> -> ApiResult.Success(AuthDtoMapper.toPasswordRules(result.value as PasswordRulesDto))
        is ApiResult.Failure<*> -> ApiResult.Failure(result.error)
    }

    override suspend fun updateAccount(dataId: String, subjectLabel: String, otp: String): ApiResult<Unit> =
        when (val result = passwordRemoteDataSource.sendRequest(dataId, subjectLabel, otp) as ApiResult<*>) {
            is ApiResult.Success<*> -> ApiResult.Success(Unit)
            is ApiResult.Failure<*> -> ApiResult.Failure(AuthDtoMapper.toPasswordError(result.error as PasswordErrorDto))
        }

    override suspend fun syncAccounts(metaData: List<*>): ApiResult<InitAuthenticatedSession> = when (
        val result = passwordRemoteDataSource.fetchList(metaData) as ApiResult<*>
    ) {
        is ApiResult.Success<*> -> {
            // A null value and a mapper exception both become Failure(null), so the caller gets no
            // error detail. The exception is logged and not rethrown.
            try {
                (result.value as InitAuthenticatedSessionDto?)
                    ?.let(AuthDtoMapper::toInitSession)
                    ?.let { ApiResult.Success(it) }
                    ?: ApiResult.Failure(null)
            } catch (e: Exception) {
                Logger2.logException(e)
                ApiResult.Failure(null)
            }
        }

        is ApiResult.Failure<*> -> ApiResult.Failure(result.error)
    }

    override suspend fun changePassword(newPassword: String, uniqueKey: String): ApiResult<Unit> = when (
        val result = passwordRemoteDataSource.verifyCode(newPassword, uniqueKey) as ApiResult<*>
    ) {
        is ApiResult.Success<*> -> ApiResult.Success(Unit)
        is ApiResult.Failure<*> -> ApiResult.Failure(AuthDtoMapper.toPasswordError(result.error as PasswordErrorDto))
    }

    override suspend fun checkStatus(otp: String): ApiResult<OtpResponse> = when (
        val result = passwordRemoteDataSource.fetchSettings(otp) as ApiResult<*>
    ) {
        is ApiResult.Success<*> -> ApiResult.Success(AuthDtoMapper.toOtpResponse(result.value as OtpResponseDto))
        is ApiResult.Failure<*> -> ApiResult.Failure(result.error)
    }

}
