package wd

import ir.welvotra.android.bus.data.local.db.BusRecentDao
import ir.welvotra.android.bus.domain.model.BusRecentOrder

/** Stores a search as the newest recent bus search. */
class UpdateRecentUseCase(private val dao: BusRecentDao) {
    fun execute(order: BusRecentOrder) = dao.save(order)
}
