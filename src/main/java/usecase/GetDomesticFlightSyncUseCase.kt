package usecase

import app.lifecycle2.ApiResult
import ir.welvotra.android.flight.data.remote.RemoteDataSource
import ir.welvotra.android.flight.data.remote.entity.DomesticSyncModel
import result.Result2

/** The domestic flight settings from the back end's sync page (whether passengers are looked up by id). */
class GetDomesticFlightSyncUseCase internal constructor(private val remote: RemoteDataSource) {
    suspend fun execute(): Result2<DomesticSyncModel> = when (val result = remote.getDomesticSync()) {
        is ApiResult.Success -> Result2.Success(result.value ?: DomesticSyncModel())
        is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
    }
}
