/*
 * Stores message-box entries in an ORMLite table through BaseDao and soft-deletes them by setting
 * is_removed rather than removing rows. Before the reads and the insert lookup, rows whose
 * expire_at is at or before the current time are first flagged as removed, so callers never see
 * expired entries. Every public method catches any exception, logs it, and returns an empty list
 * or nothing instead of throwing.
 */
package app.message.dao

import app.lifecycle.logException
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.UpdateBuilder
import db.dao.BaseDao
import di.module.AppDatabaseHelper
import ir.welvotra.android.core.message.data.local.entity.MessageBoxEntity

class MessageBoxDao(
    baseDatabaseHelper: AppDatabaseHelper
) : BaseDao<MessageBoxEntity>(
    baseDatabaseHelper,
    MessageBoxEntity::class.java
), MessageBoxDao2 {

    /**
     * Looks up the first row with this message_id that is not soft-deleted, so an upsert never
     * reuses the id of a removed or expired row. Returns null both when nothing matches and on
     * error.
     */
    private suspend fun findByMessageId(messageId: String): MessageBoxEntity? {
        try {
            if (hasExpiredMessages()) {
                removeExpiredMessages()
            }

            val entity: MessageBoxEntity? = queryForFirst(
                newQueryBuilder()
                    .where()
                    .eq("message_id", messageId)
                    .and()
                    .eq("is_removed", false)
                    .prepare()
            )
            return entity
        } catch (ex: Exception) {
            ex.logException()
        }
        return null
    }

    /**
     * A count query is run first so that removeExpiredMessages issues an update only when at least
     * one row qualifies. Returns false on error, which skips the cleanup.
     */
    private fun hasExpiredMessages(): Boolean {
        try {
            val count = newQueryBuilder().where()
                .le("expire_at", System.currentTimeMillis())
                .countOf()
            return count > 0
        } catch (ex: Exception) {
            ex.logException()
        }
        return false
    }
    /**
     * For example, a row with expire_at 5000 is flagged removed once the clock reaches 5000 ms.
     */
    private fun removeExpiredMessages() {
        try {
            val builder: UpdateBuilder<MessageBoxEntity, Any> = newUpdateBuilder()
            builder.where().le("expire_at", System.currentTimeMillis())
            builder.updateColumnValue("is_removed", true)
            update(builder.prepare())
            return
        } catch (ex: Exception) {
            ex.logException()
        }
    }

    /**
     * Returns live entries with the newest created_at first. The `!!` assumes query yields a list;
     * any failure lands in the catch and gives an empty list.
     */
    override suspend fun loadAll(): List<MessageBoxEntity> {
        try {
            if (hasExpiredMessages()) {
                removeExpiredMessages()
            }
            val builder = newQueryBuilder()
            builder.where().eq("is_removed", false)
            builder.orderBy("created_at", false)

            return query(builder.prepare())!!
        } catch (ex: Exception) {
            ex.logException()
        }
        return listOf()
    }

    override suspend fun deleteById(id: Long) {
        try {
            val builder = newDeleteBuilder()
            builder.where().eq("_id", id)
            delete(builder.prepare())
            return
        } catch (ex: Exception) {
            ex.logException()
        }
    }

    /**
     * Despite its name, this returns nothing and sets is_read to true for the row with this _id.
     */
    override suspend fun getById(id: Long) {
        try {
            val builder = newUpdateBuilder()
            builder.where().eq("_id", id)
            builder.updateColumnValue("is_read", true)
            update(builder.prepare())
            return
        } catch (ex: Exception) {
            ex.logException()
        }
    }

    /**
     * Filters by the key against both tag_fa and tag_en together with is_removed, and returns the
     * newest entries first.
     */
    override suspend fun findByKey(key: String?): List<MessageBoxEntity> {
        try {
            if (hasExpiredMessages()) {
                removeExpiredMessages()
            }
            val builder: QueryBuilder<MessageBoxEntity, Any> =
                newQueryBuilder()
            builder.where().eq("tag_fa", key)
                .or().eq("tag_en", key)
                .and().eq("is_removed", false)
            builder.orderBy("created_at", false)
            return query(builder.prepare())!!
        } catch (ex: Exception) {
            ex.logException()
        }
        return listOf()
    }

    /**
     * Sets the is_backup column to true, not is_read.
     */
    override suspend fun markRead(id: Long) {
        try {
            val update = newUpdateBuilder()
            update.where().eq("_id", id)
            update.updateColumnValue("is_backup", true)
            update(update.prepare())
            return
        } catch (ex: Exception) {
            ex.logException()
        }
    }

    /**
     * Upserts by message_id. When createdAt is zero or negative, it is stamped with the current
     * time before saving, so the created_at ordering has a value to work with.
     */
    override suspend fun insert(entity: MessageBoxEntity) {
        try {
            if (entity.createdAt <= 0) {
                entity.createdAt = System.currentTimeMillis()
            }
            // Copying the existing row's id onto the new entity makes update overwrite that row
            // instead of adding a duplicate for the same message_id.
            val existEntity = findByMessageId(entity.messageId)
            if (existEntity != null) {
                entity.id = existEntity.id
                update(entity)
            } else {
                create(entity)
            }
            return
        } catch (ex: Exception) {
            ex.logException()
        }
    }

    /**
     * Despite its name, this returns the soft-deleted rows themselves rather than a number, after
     * first moving newly expired rows into that set.
     */
    override suspend fun count(): List<MessageBoxEntity> {
        try {
            if (hasExpiredMessages()) {
                removeExpiredMessages()
            }

            return query(
                newQueryBuilder().where()
                    .eq("is_removed", true).prepare()
            )!!
        } catch (ex: Exception) {
            ex.logException()
            return listOf()
        }
    }
}
