package occasions

import app.lifecycle2.ApiResult
import ir.welvotra.android.interflight.data.local.db.InternationalRecentDao
import ir.welvotra.android.interflight.data.remote.RemoteDataSource
import ir.welvotra.android.interflight.data.remote.entity.InternationalRecentOrder
import result.Result2

/** The stored recent international flight searches, newest first. */
class GetRecentUseCase(private val dao: InternationalRecentDao) {
    operator fun invoke(): ArrayList<InternationalRecentOrder>? = dao.getAll()
}

/** Stores a search as the newest recent international flight search. */
class UpdateRecentUseCase(private val dao: InternationalRecentDao) {
    operator fun invoke(order: InternationalRecentOrder) = dao.save(order)
}

/** Clears the recent international flight searches. */
class DeleteRecentUseCase(private val dao: InternationalRecentDao) {
    operator fun invoke() = dao.deleteAll()
}

/** The calendar's occasions (holidays) from the back end's sync page: success carries the OccasionsSyncData. */
class GetOccasionsUseCase internal constructor(private val remote: RemoteDataSource) {
    suspend operator fun invoke(): Result2<*> = when (val result = remote.getOccasionsSync()) {
        is ApiResult.Success<*> -> Result2.Success(result.value)
        is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
    }
}

/** The international flight settings (cabin classes, default class) from the back end's sync page. */
class GetSyncUseCase internal constructor(private val remote: RemoteDataSource) {
    suspend operator fun invoke(): Result2<*> = when (val result = remote.getInternationalFlightSync()) {
        is ApiResult.Success<*> -> Result2.Success(result.value)
        is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
    }
}
