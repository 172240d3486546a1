/*
 * Stores sync entries in a database table and looks them up by type, sub type, var type and
 * language. The insert method upserts: it finds the stored row with the same key and reuses its
 * id. The bulk pass in deleteAll checks a bundled list against the stored rows and passes the
 * missing or newer entries to insert. Each overriding method catches exceptions, logs them and
 * returns null, an empty list or nothing.
 */
package app.sync3

import android.content.Context
import app.base.LanguageManager
import app.lifecycle.Logger2
import app.logging.AppLogger
import app.service.Service2
import db.dao.BaseDao
import di.module.AppDatabaseHelper
import ir.welvotra.android.core.sync.data.local.entity.SyncEntity
import sync.config.SyncConfigEntity
import sync2.loadSyncList
import kotlin.math.max

class SyncRepository(
    private val context: Context,
    private val languageManager: LanguageManager,
    baseDatabaseHelper: AppDatabaseHelper,
) : BaseDao<SyncEntity?>(baseDatabaseHelper, SyncEntity::class.java), SyncDao {
    override suspend fun findByKey(service: Service2, language: String?): SyncEntity? {
        try {
            // A blank type cannot select a row, so no query runs, and insert then creates a new
            // row.
            if (service.type.isBlank()) return null
            val qb = newQueryBuilder()
            val where = qb.where()
            where.eq("language", language)
            where.and().eq("type", service.type)
            // The key is the whole triple, so a blank sub or var type matches only a blank one.
            where.and().eq("sub_type", service.subType)
            where.and().eq("var_type", service.varType)
            return queryForFirst(where.prepare())
        } catch (e: Exception) {
            Logger2.logException(e)
            AppLogger.logException(e)
        }
        return null
    }

    override suspend fun update3(service: Service2) {
        // The matching rows are fetched first and then removed in one batch, and nothing is
        // removed when none match.
        val oldList = delete5(service)
        try {
            if (oldList.isNotEmpty()) deleteAll(oldList)
        } catch (e: Exception) {
            AppLogger.logException(e)
            Logger2.logException(e)
        }
    }

    /**
     * The filter is looser than findByKey's: it ignores language, and a blank sub type or var type
     * drops that condition. Type "a" with a blank sub type therefore matches every sub type of
     * "a". It only returns the rows and deletes nothing.
     */
    override suspend fun delete5(service: Service2): List<SyncEntity?> {
        if (service.type.isNotBlank()) {
            try {
                val deleteBuilder = newQueryBuilder()
                val where = deleteBuilder.where()
                where.eq("type", service.type)
                if (service.subType.isNotBlank()) {
                    where.and()
                        .eq("sub_type", service.subType)
                }
                if (service.varType.isNotBlank()) {
                    where.and()
                        .eq("var_type", service.varType)
                }
                return query(where.prepare()) ?: emptyList()
            } catch (e: Exception) {
                Logger2.logException(e)
                AppLogger.logException(e)
            }
        }
        return emptyList()
    }

    override suspend fun insert(sync: SyncEntity) {
        // The key is built from the entity's own fields, so each type, sub type, var type and
        // language keeps a single row.
        val key = Service2.resolve(sync.type, sync.subType, sync.varType)
        val old = findByKey(key, sync.language)
        try {
            if (old == null) {
                create2(sync)
            } else {
                // Copying the stored id makes update overwrite that row rather than add a
                // duplicate.
                sync.id = old.id
                update(sync)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            Logger2.logException(e)
        }
    }

    override suspend fun getAll(): List<SyncEntity> {
        try {
            val language = languageManager.currentLanguage
            val qb = newQueryBuilder()
            val where = qb.where()
            where.eq("language", language)
            // The DAO is typed with nullable entities, so nulls are filtered out.
            return query(where.prepare())?.filterNotNull() ?: emptyList()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return emptyList()
    }

    /**
     * Stores every entry of the bundled sync list that is missing for the current
     * language or whose version is newer than the stored one.
     */
    override suspend fun deleteAll() {
        // A read pass collects configs and a write pass inserts them. If the read pass throws, the
        // configs already collected are still written.
        val needInsert: MutableList<SyncConfigEntity> = ArrayList<SyncConfigEntity>()
        val l = languageManager.currentLanguage
        try {
            val list: List<SyncConfigEntity> = loadSyncList(context, languageManager)
            for (config in list) {
                val syncEntity = queryForFirst(
                    newQueryBuilder().where()
                        .eq("type", config.type).and()
                        .eq("sub_type", config.subType).and()
                        .eq("var_type", config.varType).and()
                        .eq("language", l)
                        .prepare()
                )
                if (syncEntity != null) {
                    // A negative result means the stored version is older, for example "1.2"
                    // against "1.3". Stored versions that are equal or newer are kept.
                    if ((compareVersions(syncEntity.currentVersion, config.version) < 0)) {
                        needInsert.add(config)
                    }
                } else {
                    needInsert.add(config)
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
            AppLogger.logException(e)
        }
        try {
            for (config in needInsert) {
                val entity = toSyncEntity(config, l)
                // Each config is upserted through insert, and insert catches its own errors, so
                // one failing entry does not stop the loop.
                insert(entity)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
            AppLogger.logException(e)
        }
    }

    /**
     * Compares dotted version strings part by part; missing or non-numeric parts count as 0.
     */
    private fun compareVersions(v1: String, v2: String): Int {
        val parts1 = v1.split(".")
        val parts2 = v2.split(".")
        val length = max(parts1.size, parts2.size)
        // "1.2" against "1.10.0" compares 1 with 1, then 2 with 10, and returns a negative value.
        // "1.0" against "1" treats the missing part as 0 and returns 0.
        for (i in 0..<length) {
            val num1 = parts1.getOrNull(i)?.toIntOrNull() ?: 0
            val num2 = parts2.getOrNull(i)?.toIntOrNull() ?: 0
            if (num1 != num2) return num1.compareTo(num2)
        }
        return 0
    }

    /**
     * The entity has no stored id, so insert decides between creating a row and updating the row
     * with its key. Current and last version both start at the bundled version.
     */
    private fun toSyncEntity(config: SyncConfigEntity, language: String?): SyncEntity {
        val entity = SyncEntity()
        entity.type = config.type
        entity.subType = config.subType
        entity.varType = config.varType
        entity.currentVersion = config.version
        entity.lastVersion = config.version
        entity.isMandatory = config.mandatory
        entity.language = language.orEmpty()
        entity.updatePolicy = config.updateType
        entity.data = config.data
        entity.isDefault = true
        return entity
    }
}
