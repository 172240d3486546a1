package api.request

import app.lifecycle.logException
import com.j256.ormlite.dao.RuntimeExceptionDao
import com.j256.ormlite.misc.TransactionManager
import di.module.AppDatabaseHelper
import ir.welvotra.android.core.persist.entity.LastTransactionEntity

class TransactionCounter(baseDatabaseHelper: AppDatabaseHelper) : TimestampProvider {

    private val dao = lazy { createDao(baseDatabaseHelper) }

    private fun createDao(baseDatabaseHelper: AppDatabaseHelper): RuntimeExceptionDao<LastTransactionEntity, *> {
        return baseDatabaseHelper.getRuntimeExceptionDao(LastTransactionEntity::class.java)
    }

    // The id handed out last; ids handed out by this instance only grow.
    private var lastTimestamp = 0L

    /**
     * Synchronized and run in a transaction so concurrent calls on this instance don't share a
     * value. Returns the stored value before the increment: stored 41 returns 41 and saves 42.
     * When the stored counter cannot be read or written, the failure is logged and the id after
     * the last one handed out is returned, so no id is returned twice.
     */
    @Synchronized
    override fun getTimestamp(): Long {
        lastTimestamp = try {
            maxOf(
                TransactionManager.callInTransaction(dao.value.connectionSource) {
                    incrementCounter(this)
                }.toLong(),
                lastTimestamp + 1
            )
        } catch (e: Exception) {
            e.logException()
            lastTimestamp + 1
        }
        return lastTimestamp
    }

    private fun incrementCounter(counter: TransactionCounter): Long {
        val prepare = counter.dao.value.queryBuilder().prepare()
        // With no row yet, a new entity starts from its default tranId.
        val entity = counter.dao.value.queryForFirst(prepare) ?: LastTransactionEntity()
        val ufer = entity.tranId
        entity.tranId = 1L + ufer
        counter.dao.value.createOrUpdate(entity)
        return ufer
    }

}
