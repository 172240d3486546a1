package wd

import app.lifecycle2.ApiResult
import ir.welvotra.android.bus.data.remote.RemoteDataSource
import ir.welvotra.android.bus.domain.model.BusSyncModel
import result.Result2

/** The bus settings of the sync pages (whether passengers' national codes are inquired). */
class GetBusSyncUseCase internal constructor(private val remote: RemoteDataSource) {
    suspend fun execute(): Result2<BusSyncModel> = when (val result = remote.getBusSync()) {
        is ApiResult.Success -> Result2.Success(result.value)
        is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
    }
}
