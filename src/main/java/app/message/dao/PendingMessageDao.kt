/*
 * Keeps a queue of pending message-box entries in an ORMLite table. Entries are appended one at a
 * time with addPending, and get drains the whole table. It returns every stored entry and deletes
 * all rows in one step.
 */
package app.message.dao

import app.lifecycle.logException
import db.dao.BaseDao
import di.module.AppDatabaseHelper
import ir.welvotra.android.core.message.data.local.entity.PendingMessageBoxEntity

class PendingMessageDao(
    baseDatabaseHelper: AppDatabaseHelper
) : BaseDao<PendingMessageBoxEntity>(
    baseDatabaseHelper,
    PendingMessageBoxEntity::class.java
), PendingMessageDao2 {

    /**
     * The rows are read before the unconditional delete, so the returned list still holds what the
     * table contained. After a successful call the table is empty.
     */
    override fun get(): List<PendingMessageBoxEntity> {
        try {
            val list = getDao().queryForAll()
                .filterNotNull()
            deletePrepared(newDeleteBuilder().prepare())
            return list
        } catch (ex: Exception) {
            // Any failure, in either the read or the delete, returns an empty list.
            ex.logException()
            return listOf()
        }
    }

    override fun addPending(pendingMessageBoxEntity: PendingMessageBoxEntity) {
        try {
            create(pendingMessageBoxEntity)
            return
        } catch (ex: Exception) {
            ex.logException()
        }
    }
}
