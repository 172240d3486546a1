package wd

import ir.welvotra.android.bus.data.local.db.BusRecentDao
import ir.welvotra.android.bus.domain.model.BusRecentOrder

/** The stored recent bus searches, newest first. */
class GetRecentUseCase(private val dao: BusRecentDao) {
    fun execute(): ArrayList<BusRecentOrder>? = dao.getAll()
}
