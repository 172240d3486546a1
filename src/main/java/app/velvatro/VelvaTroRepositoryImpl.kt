/*
 * Fetches intro items from a remote action and returns the first one the user has not yet seen,
 * optionally recording it as seen. Seen ids live in preferences as a string list under one key.
 * getSeenServiceIds parses that list, and markServiceIdSeen rewrites it with the new id appended.
 * getUnseenVelvaTro drives the flow: fetch, filter with findUnseenItem, map to a VelvaTroItem,
 * then record it if asked.
 */
package app.velvatro

import app.async.action.SuspendAction
import app.lifecycle2.ApiResult
import velvatro.VelvaTroResponseDto as IntroResponseDto
import di.module.SettingsStore
import ir.welvotra.android.velvatro.data.mapper.toVelvaTroItem
import ir.welvotra.android.velvatro.domain.model.VelvaTroItem

internal class VelvaTroRepositoryImpl(
    private val velvaTroRemoteDataSource: SuspendAction,
    private val preference: SettingsStore,
) : VelvaTroRepository {

    override suspend fun getUnseenVelvaTro(
        services: List<Int>,
        markSeen: Boolean
    ): ApiResult<VelvaTroItem> {
        // A non-Success result, no matching intro, or a mapping that returns null all collapse
        // into Failure(Unit).
        return when (val result = velvaTroRemoteDataSource.execute()) {
            is ApiResult.Success<*> -> {
                // Only unseen intros whose menu id is in the provided services list are considered.
                findUnseenItem(result.data as List<IntroResponseDto>, services)
                    ?.let { intro ->
                        intro.toVelvaTroItem()?.let {
                            // The item is recorded only after mapping succeeds, and the mapped
                            // item's id is what gets stored.
                            if (markSeen) {
                                markServiceIdSeen(it.id)
                            }
                            ApiResult.Success(it)
                        }
                    } ?: ApiResult.Failure(Unit)
            }
            else -> ApiResult.Failure(Unit)
        }
    }

    fun findUnseenItem(
        list: List<IntroResponseDto>,
        services: List<Int>
    ): IntroResponseDto? {
        val seenIds = getSeenServiceIds()
        // Takes unseen intros whose menuId is in services, then picks the first that has not
        // expired. A null expireDate counts as 0, so such an intro is always treated as expired.
        return list.filter { intro ->
            intro.id !in seenIds && intro.menuId in services
        }.firstOrNull {
            (it.expireDate ?: 0) > System.currentTimeMillis()
        }
    }

    fun getSeenServiceIds(): List<Long> {
        return preference.getList(
            "prefVelvaTroSeenServicesIdList",
            emptyList<String>()
        ).mapNotNull {
            // Stored entries that fail to parse as Long are skipped, so one bad entry does not
            // make the whole read fail.
            try {
                it.toLong()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Read-modify-write with no duplicate check, so marking the same id twice stores it twice.
     */
    fun markServiceIdSeen(serviceId: Long) {
        val seenList = getSeenServiceIds().toMutableList()
        seenList.add(serviceId)
        preference.putList(
            "prefVelvaTroSeenServicesIdList",
            seenList.map { it.toString() }
        )
    }

}
