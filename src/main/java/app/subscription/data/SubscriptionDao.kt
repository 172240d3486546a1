/*
 * Accesses SubscriptionEntity rows through an OrmLite RuntimeExceptionDao that is created lazily
 * on first use. One query returns the newest active row, an insert adds a row, and an update marks
 * every active row inactive. The read and the update log errors and return null or false, while
 * the insert logs and rethrows.
 */
package app.subscription.data

import app.lifecycle.Logger2
import com.j256.ormlite.dao.RuntimeExceptionDao
import di.module.AppDatabaseHelper
import ir.welvotra.android.core.subscription.data.local.entity.SubscriptionEntity

class SubscriptionDao(private val databaseHelper: AppDatabaseHelper) : SubscriptionDao2 {

    private val dao by lazy<RuntimeExceptionDao<SubscriptionEntity, *>> {
        databaseHelper.getRuntimeExceptionDao(SubscriptionEntity::class.java)
    }

    override suspend fun deleteAll(): SubscriptionEntity? {
        try {
            // Sorting by id in descending order makes queryForFirst return the active row with the
            // highest id, or null when no row is active.
            val query = dao.queryBuilder().orderBy("id", false).where().eq("active", true)
            return dao.queryForFirst(query.prepare())
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return null
    }

    override suspend fun insertSubscription(subscriptionEntity: SubscriptionEntity) {
        try {
            dao.create(subscriptionEntity)
        } catch (e: Exception) {
            Logger2.logException(e)
            throw e
        }
    }

    override suspend fun getAllSubscriptions(): Boolean {
        try {
            val updateBuilder = dao.updateBuilder()
            updateBuilder.where().eq("active", true)
            updateBuilder.updateColumnValue("active", false)
            // Returns true only if at least one active row was changed to inactive; with no active
            // rows the count is 0 and the result is false.
            val updateCount = dao.update(updateBuilder.prepare())
            return updateCount > 0
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
        return false
    }
}
