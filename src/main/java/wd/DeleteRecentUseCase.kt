package wd

import ir.welvotra.android.bus.data.local.db.BusRecentDao

/** Clears the recent bus searches. */
class DeleteRecentUseCase(private val dao: BusRecentDao) {
    fun execute() = dao.deleteAll()
}
