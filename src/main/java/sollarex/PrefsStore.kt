/*
 * Exposes SharedPreferences as a SyncSource: one call snapshots every entry as sorted string
 * pairs, the other deletes one key. Both run on the injected dispatcher and turn exceptions into
 * logged failures carrying the message.
 */
package sollarex

import android.content.SharedPreferences
import app.diagnostics.PreferenceItem
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import storage.SyncSource
import java.util.Locale

internal class PrefsStore(
    private val prefs: SharedPreferences,
    private val dispatcher: CoroutineDispatcher
) : SyncSource {

    override suspend fun syncAll(): ApiResult<List<PreferenceItem>> {
        try {
            return withContext(dispatcher) {
                ApiResult.Success(prefs.all
                    .map {
                        // Null values become the text "null", so every item has a non-null value.
                        val value = it.value?.toString() ?: "null"

                        PreferenceItem(it.key, value)
                    }
                    .sortedBy {
                        // Locale.ROOT keeps the order independent of device language; keys "b" and
                        // "A" sort as "A", "b".
                        it.key.lowercase(Locale.ROOT)
                    })
            }
        } catch (e: Exception) {
            Logger2.logException(e)

            return ApiResult.Failure(e.message)
        }
    }

    override suspend fun syncItem(key: String): ApiResult<Unit> {
        try {
            val committed = withContext(dispatcher) {
                prefs.edit().remove(key).commit()
            }

            if (committed) {
                return ApiResult.Success(Unit)
            }

            // A false commit throws nothing, so the failure carries null.
            return ApiResult.Failure(null)
        } catch (e: Exception) {
            Logger2.logException(e)

            return ApiResult.Failure(e.message)
        }
    }
}
