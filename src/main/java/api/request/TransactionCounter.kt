package api.request

import com.j256.ormlite.dao.RuntimeExceptionDao
import com.j256.ormlite.misc.TransactionManager
import di.module.AppDatabaseHelper
import ir.welvotra.android.core.persist.entity.LastTransactionEntity

class TransactionCounter(baseDatabaseHelper: AppDatabaseHelper) : TimestampProvider {

    private val dao = lazy { createDao(baseDatabaseHelper) }

    private fun createDao(baseDatabaseHelper: AppDatabaseHelper): RuntimeExceptionDao<LastTransactionEntity, *> {
        return baseDatabaseHelper.getRuntimeExceptionDao(LastTransactionEntity::class.java)
    }

    /**
     * Synchronized and run in a transaction so concurrent calls on this instance don't share a
     * value. Returns the stored value before the increment: stored 41 returns 41 and saves 42.
     */
    @Synchronized
    override fun getTimestamp(): Long =
        try {
            TransactionManager.callInTransaction(dao.value.connectionSource) {
                incrementCounter(this)
            }.toLong()
        } catch (ignore: Exception) {
            // Any failure yields the fixed 1500, so repeated failures return equal values.
            1500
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
