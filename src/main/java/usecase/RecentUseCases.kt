package usecase

import ir.welvotra.android.flight.data.local.db.DomesticRecentDao
import ir.welvotra.android.flight.data.remote.entity.RecentOrder

/** The stored recent domestic flight searches, newest first. */
class GetRecentUseCase(private val dao: DomesticRecentDao) {
    fun execute(): ArrayList<RecentOrder>? = dao.getAll()
}

/** Stores a search as the newest recent domestic flight search. */
class UpdateRecentUseCase(private val dao: DomesticRecentDao) {
    fun execute(order: RecentOrder) = dao.save(order)
}

/** Clears the recent domestic flight searches. */
class DeleteRecentUseCase(private val dao: DomesticRecentDao) {
    fun execute() = dao.deleteAll()
}
