package usecase

import app.lifecycle2.ApiResult
import ir.welvotra.android.bus.data.remote.RemoteDataSource
import ir.welvotra.android.bus.data.remote.entity.TerminalSearchResponse
import result.Result2

/**
 * The bus terminal search of the terminal list: one page (from, to) of the terminals matching the
 * query, for a round trip or not, near the terminal of the given code. A failure carries the
 * server's message.
 */
class TerminalsUseCase internal constructor(private val remote: RemoteDataSource) {

    suspend operator fun invoke(
        from: Int,
        to: Int,
        query: String,
        isRound: Boolean?,
        terminalCode: Int?
    ): Result2<TerminalSearchResponse> =
        when (val result = remote.getAirports(from, to, query, isRound, terminalCode)) {
            is ApiResult.Success -> Result2.Success(result.value)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
