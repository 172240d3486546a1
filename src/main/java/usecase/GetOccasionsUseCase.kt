package usecase

import app.lifecycle2.ApiResult
import ir.welvotra.android.flight.data.remote.RemoteDataSource
import result.Result2
import ue.OccasionsHolder

/** The calendar's occasions (holidays) from the flight back end's sync page, as the picker's occasion list. */
class GetOccasionsUseCase internal constructor(private val remote: RemoteDataSource) {
    suspend fun execute(): Result2<OccasionsHolder> = when (val result = remote.getSyncData()) {
        is ApiResult.Success -> Result2.Success(OccasionsHolder(result.value?.toOccasionList() ?: ArrayList()))
        is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
    }
}
