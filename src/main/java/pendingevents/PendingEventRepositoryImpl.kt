/*
 * Implements RemoteApi by sending events through the remote source and using the local DAO as a
 * store for unsent events. submitForm and sendRequest store a new entity with the retry strategy's
 * expiry when the remote call fails. login and register act only on ids still stored, and delete
 * them after a successful send. refresh returns stored entries as PendingEvent objects.
 */
package pendingevents

import app.event.PendingEventDao
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.event.data.remote.RemoteEventSource
import ir.welvotra.android.core.event.domain.model.PendingEvent
import app.remote.RemoteApi
import cache.createDataEvent
import cache.createRawEvent
import cache.toPendingEvent
import events.retry.EventRetryStrategy

class PendingEventRepositoryImpl(
    private val remoteDataSource: RemoteEventSource,
    private val localDataSource: PendingEventDao
) : RemoteApi {

    override suspend fun login(
        id: String,
        tag: String,
        data: Map<*, *>?
    ): Boolean {
        // Nothing left to send when the event is no longer stored locally
        if (!localDataSource.findById(id)) return true

        // The && short-circuits, so delete2 runs only after a successful submit. A failed submit
        // returns false and keeps the row for another attempt. let { true } ignores delete2's
        // result.
        return remoteDataSource
            .submitEvent(tag, data as Map<String, Any?>)
            .let { success ->
                success && localDataSource.delete2(id).let { true }
            }
    }

    override suspend fun register(
        id: String,
        tag: String
    ): Boolean =
        localDataSource
            .findById(id)
            .takeIf { it }
            ?.let {
                // Reached only when findById returns true; takeIf turns false into null, so the
                // elvis returns true without a network call.
                remoteDataSource
                    .loadEvent(tag)
                    .also { success ->
                        if (success)
                            localDataSource.delete2(id)
                    }
            } ?: true

    override suspend fun submitForm(
        id: String,
        payload: Map<*, *>?,
        retryStrategy: EventRetryStrategy
    ): ApiResult<Unit> =
        remoteDataSource
            .submitEvent(id, payload as Map<String, Any?>)
            .let { success ->
                if (success) {
                    ApiResult.Success(Unit)
                } else {
                    // Keep the event locally so it can be sent again later
                    createDataEvent(id, payload, retryStrategy.expireAt)
                        .let { entity ->
                            localDataSource.insert(entity)
                            // The Failure carries the stored entity's uniqueId rather than the id
                            // argument.
                            ApiResult.Failure(entity.uniqueId)
                        }
                }
            }

    override suspend fun logout(id: String) {
        localDataSource.delete2(id)
    }

    override suspend fun setFlag(
        id: String,
        archived: Boolean
    ) {
        localDataSource.updateStatus(id, archived)
    }

    /**
     * Entries whose conversion yields null are dropped rather than failing the whole list.
     */
    override suspend fun refresh(): List<PendingEvent> =
        localDataSource.clearAll()
            .mapNotNull { it.toPendingEvent() }

    override suspend fun sendRequest(
        id: String,
        retryStrategy: EventRetryStrategy
    ): ApiResult<Unit> =
        remoteDataSource.loadEvent(id)
            .let { success ->
                if (success) {
                    ApiResult.Success(Unit)
                } else {
                    // Keep the event locally so it can be sent again later
                    createRawEvent(id, retryStrategy.expireAt)
                        .let { entity ->
                            localDataSource.insert(entity)
                            // Same failure path as submitForm, but createRawEvent builds the
                            // entity without a payload.
                            ApiResult.Failure(entity.uniqueId)
                        }
                }
            }
}
