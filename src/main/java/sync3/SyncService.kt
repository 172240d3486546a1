/*
 * Answers sync data requests either from a local store of sync entities or from a remote web
 * service, and keeps that store's version fields up to date. fetchById records the latest
 * announced version for each stored sync type; an entity becomes dirty when that last version
 * differs from its current version. save then uses the request mode, whether a cached entity
 * exists, dirtiness and the mandatory flag to pick cacheResult, forceCacheResult or
 * fetchFromRemote. Rows fetched from the web go through parseSyncRow, which stores them so later
 * cache reads see them. Every outcome is an ApiResult holding a SyncDataResponse or a
 * SyncDataError.
 */
package sync3

import app.base.LanguageManager
import app.base.getFormattedString
import ir.welvotra.android.core.sync.data.local.entity.SyncEntity
import ir.welvotra.android.core.sync.data.local.entity.UpdateType
import ir.welvotra.android.core.sync.data.remote.RemoteSyncDataSource
import ir.welvotra.android.core.sync.domain.model.RequestMode
import app.lifecycle.Logger2 as Logger
import app.logging.AppLogger
import app.resources4.StringResources
import app.lifecycle2.ApiResult
import app.callbacks2.ItemRepository
import app.sync3.SyncDao
import app.service.SyncDataError
import app.service.SyncDataRequest
import app.service.SyncDataResponse
import app.service.Service2 as SyncType
import sync2.SyncRequests
import sync2.formatRequestVersion
import sync2.formatVersion
import sync2.isPreUpdate
import sync2.parseVersionTriple
import java.util.Locale

/**
 * Cache lookups and newly stored rows are scoped to languageManager.currentLanguage, so the same
 * service can hold a separate entity per language.
 */
class SyncService(
    private val languageManager: LanguageManager,
    private val localDataSource: SyncDao,
    private val remoteDataSource: RemoteSyncDataSource
) : ItemRepository {

    override suspend fun insert(service: SyncType) {
        localDataSource.update3(service)
    }

    override suspend fun update(service: SyncType) {
        // Each entity returned by delete5 gets currentVersion "0.0.0" and is written back. By
        // isDirty it is then dirty unless its lastVersion is also exactly "0.0.0".
        val items = localDataSource.delete5(service)
        items.forEach {
            it.currentVersion = "0.0.0"
            localDataSource.insert(it)
        }
    }

    override suspend fun fetchById(updates: String) {
        val updateStr = updates.trim()
        // Blank or whitespace-only input returns before any storage access or logging.
        if (updateStr.length <= 0) return

        // Entries are separated by ";" and fields by ",": sync number, version, update type name,
        // and a fourth field where "m" in any case marks mandatory. An entry with fewer than four
        // fields throws at the destructuring or at values[3]. It is logged in the catch, and the
        // other entries still run.
        val lastVersions = updateStr.split(";")
        val builder = StringBuilder(200)
        lastVersions.forEach {
            try {
                val values = it.split(",")
                val (syncNo, ver, typeName) = values
                val updateType = UpdateType.getInstance(typeName.lowercase(Locale.ROOT))
                val mandatory = values[3].lowercase(Locale.ROOT) == "m"
                // An unparsable sync number skips only this entry, with no log.
                val (type, subtype, varType) = parseVersionTriple(syncNo) ?: return@forEach
                val service = SyncType.resolve(type, subtype, varType)
                val items = localDataSource.delete5(service)

                // Only lastVersion, isMandatory and updatePolicy change; currentVersion is kept,
                // so the entity turns dirty whenever the announced version differs. Each entity
                // adds one line to the summary built here.
                items.forEach { item ->
                    builder.append(syncNo).append(".").append(item.language)
                        .append("  --  ").append(item.currentVersion)
                        .append(" ==> ").append(ver).append(" ==> ").append("mandatory: ")
                        .append(mandatory)

                    item.lastVersion = ver
                    item.isMandatory = mandatory
                    item.updatePolicy = updateType.typeId
                    builder.append(" ==> ").append(updateType.name).append("\n")
                    localDataSource.insert(item)
                }
            } catch (e: Exception) {
                Logger.logException(e)
                AppLogger.logException(e)
            }
        }
        // The summary is logged once, after every entry, including entries that failed or were
        // skipped.
        Logger.info("SyncService", "Syncs last version updated!\n%s", builder.toString())
    }

    /**
     * Collects services for entities that are dirty or default and also pre-update, in getAll
     * order. Nothing is deduplicated, so two entities with the same type triple in different
     * languages add the service twice.
     */
    override suspend fun fetchAll(): List<SyncType> {
        val list = ArrayList<SyncType>()
        localDataSource.getAll().forEach { entity: SyncEntity ->
            if (isDirty(entity) || entity.isDefault) {
                if (entity.isPreUpdate) {
                    SyncType.resolve(entity.type, entity.subType, entity.varType)
                        .let { list.add(it) }
                }
            }
        }
        return list
    }

    /**
     * Always goes to the web. The cached entity for the current language only supplies the version
     * sent and the mandatory flag used on failure.
     */
    override suspend fun delete(service: SyncType): ApiResult<*> {
        Logger.info(
            "SyncService",
            "Cache is dirty -> using webservice for %s",
            service.formatVersion
        )

        val cachedData = localDataSource.findByKey(service, languageManager.currentLanguage)
        val request = SyncRequests.createRequest(service)
        return fetchFromRemote(request, cachedData)
    }

    override suspend fun refresh() {
        localDataSource.deleteAll()
    }

    override suspend fun save(request: SyncDataRequest): ApiResult<*> {
        val source = request.formatRequestVersion
        Logger.info("SyncService", "Request sync with type %s", source)

        val service = request.zendeVik
        val cachedData = localDataSource.findByKey(service, languageManager.currentLanguage)
        // FORCE_CACHE returns before any mode check, even for dirty mandatory data. After that, a
        // missing cache always goes remote.
        if (request.mode == RequestMode.FORCE_CACHE) {
            return forceCacheResult(cachedData, source)
        }

        if (request.mode == RequestMode.FORCE_WEBSERVICE) {
            return fetchFromRemote(request, cachedData)
        } else {
            if (cachedData == null) {
                return fetchFromRemote(request, null)
            } else {
                if (isDirty(cachedData) && cachedData.isMandatory) {
                    // Mandatory updates are just can be sync from webService
                    return fetchFromRemote(request, cachedData)
                } else if (isDirty(cachedData)) {
                    // Only EXCLUDE_DIRTY refetches a dirty, non-mandatory entity; other modes
                    // serve it from the cache with needUpdate set.
                    if (request.mode == RequestMode.EXCLUDE_DIRTY) {
                        return fetchFromRemote(request, cachedData)
                    } else {
                        return cacheResult(cachedData, source)
                    }
                } else {
                    return cacheResult(cachedData, source)
                }
            }
        }
    }

    /**
     * Never calls the web. It fails with the empty-state message when there is no entity
     * (isMandatory false), when the entity has no data (the entity's flag), or when the data is
     * dirty and mandatory (true). Its success always has needUpdate false, unlike cacheResult.
     */
    private fun forceCacheResult(cachedData: SyncEntity?, source: String): ApiResult<*> {
        Logger.info("SyncService", "Force using cache for %s", source)
        // return cache if exist
        return if (cachedData == null) {
            ApiResult.Failure(
                SyncDataError(
                    message = getFormattedString(StringResources.ap_general_error_empty_state),
                    isMandatory = false
                )
            )
        } else {
            if (cachedData.data == null) {
                ApiResult.Failure(
                    SyncDataError(
                        message = getFormattedString(StringResources.ap_general_error_empty_state),
                        isMandatory = cachedData.isMandatory
                    )
                )
            } else {
                if (isDirty(cachedData) && cachedData.isMandatory) {
                    ApiResult.Failure(
                        SyncDataError(
                            message = getFormattedString(StringResources.ap_general_error_empty_state),
                            isMandatory = true
                        )
                    )
                } else {
                    val response = SyncDataResponse(
                        data = cachedData.data!!,
                        isDirty = isDirty(cachedData),
                        isMandatory = cachedData.isMandatory,
                        needUpdate = false
                    )
                    ApiResult.Success(response)
                }
            }
        }
    }

    private fun cacheResult(cachedData: SyncEntity, source: String): ApiResult<*> {
        Logger.info("SyncService", "Using cache for %s", source)
        val cacheDataString = cachedData.data
        if (cacheDataString != null) {
            // needUpdate is true for a dirty or a default entity. For example, a default entity
            // with equal versions gives isDirty false but needUpdate true.
            val response = SyncDataResponse(
                data = cacheDataString,
                isDirty = isDirty(cachedData),
                isMandatory = cachedData.isMandatory,
                needUpdate = isDirty(cachedData) || cachedData.isDefault
            )
            return ApiResult.Success(response)
        }
        return ApiResult.Failure(
            SyncDataError(
                message = getFormattedString(StringResources.ap_general_error_empty_state),
                isMandatory = cachedData.isMandatory
            )
        )
    }

    private suspend fun fetchFromRemote(
        request: SyncDataRequest,
        cachedData: SyncEntity?
    ): ApiResult<*> {
        Logger.info(
            "SyncService",
            "Using webservice for %s",
            request.formatRequestVersion
        )
        // With no cached entity, failures report isMandatory false.
        val isMandatory = cachedData?.isMandatory == true
        // Picks the version sent to the server. Example: no cache sends "0", a default entity
        // sends "0.0.0", and a non-default entity with currentVersion "2.1.0" sends "2.1.0" (or
        // "0" if that field is null).
        val webVersion = if (cachedData == null) {
            "0"
        } else {
            if (cachedData.isDefault) "0.0.0" else cachedData.currentVersion ?: "0"
        }

        return when (val result = remoteDataSource.fetchData(request, webVersion) as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                try {
                    // A success value that is not a string array, a row too short for
                    // parseSyncRow, or a non-integer in field five throws. The catch turns that
                    // into error 1002.
                    val array = result.value as Array<String>
                    val synEntity = parseSyncRow(array)
                    if (synEntity != null) {
                        // The !! holds because parseSyncRow returns null whenever data is null.
                        // isDirty is false because the stored current and last versions are both
                        // the row's version.
                        ApiResult.Success(
                            SyncDataResponse(
                                data = synEntity.data!!,
                                isDirty = false,
                                isMandatory = synEntity.isMandatory,
                                needUpdate = false
                            )
                        )
                    } else {
                        ApiResult.Failure(
                            SyncDataError(
                                message = getFormattedString(StringResources.ap_general_error_1002),
                                isMandatory = isMandatory
                            )
                        )
                    }
                } catch (ex: Exception) {
                    Logger.logException(ex)
                    AppLogger.logException(ex)
                    ApiResult.Failure(
                        SyncDataError(
                            message = getFormattedString(StringResources.ap_general_error_1002),
                            isMandatory = isMandatory
                        )
                    )
                }
            }

            is ApiResult.Failure<*> -> {
                // The failure value is used directly as the message, so it has to be a String or
                // the cast throws here.
                ApiResult.Failure(
                    SyncDataError(
                        message = (result.value as String),
                        isMandatory
                    )
                )
            }
        }
    }

    /**
     * Compares the strings exactly, so "1.0" against "1.0.0" counts as dirty, and two null
     * versions count as clean.
     */
    private fun isDirty(entity: SyncEntity) = entity.currentVersion != entity.lastVersion

    /**
     * Builds a sync entity from a row returned by the sync web service and stores it.
     * When the row carries no data ("N"), the data cached for the same sync type and language is reused.
     *
     * @return the stored entity, or null if the sync number can't be parsed or no data is available.
     */
    private suspend fun parseSyncRow(row: Array<String>): SyncEntity? {
        val entity = SyncEntity()
        // Row layout read here: 0 sync number, 1 version, 2 data or "N", 4 "1" for mandatory, 5
        // integer update type; index 3 is not read.
        val (type, subtype, varType) = parseVersionTriple(row[0]) ?: return null
        entity.type = type
        entity.subType = subtype
        entity.varType = varType
        entity.language = languageManager.currentLanguage
        // Setting current and last to the same version stores the entity as clean.
        entity.currentVersion = row[1]
        entity.lastVersion = row[1]
        entity.isMandatory = row[4] == "1"
        entity.updatePolicy = UpdateType.getInstance(row[5].toInt()).typeId
        entity.isDefault = false

        if (row[2] != "N") {
            entity.data = row[2]
        } else {
            // Reuses data cached for the same service and language. If that is also absent, the
            // method returns null below without storing anything.
            val service = SyncType.resolve(type, subtype, varType)
            val cacheData = localDataSource.findByKey(service, entity.language)
            entity.data = cacheData?.data
        }


        if (entity.data == null) return null

        // Stored before returning, so later cacheResult and forceCacheResult calls read this row.
        localDataSource.insert(entity)
        return entity
    }
}
