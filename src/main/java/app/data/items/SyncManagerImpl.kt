/*
 * SyncManagerImpl fulfils ItemRepository by handing each call to exactly one injected collaborator
 * and adding only threading and casts. Every suspend method moves to dispatcherIO with withContext
 * and suspends the caller until the collaborator returns. The non-suspend methods call through on
 * the caller's thread. bind is the one method that starts its own coroutine: it runs fetchPage in
 * coroutineScope and delivers the outcome to the binder on Dispatchers.Main.
 */
package app.data.items

import app.core.binding.Binder
import app.domain.ObservableValue
import app.items.ItemStore
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataError
import app.service.SyncDataRequest
import app.service.SyncDataResult
import app.sync5.Dispatcher2
import app.sync5.EventHandler
import app.sync5.Fetcher
import app.sync5.Lookup
import app.sync5.Notifier
import app.sync5.Reader
import app.sync5.Refresher
import app.sync5.Subscriber
import app.sync5.UnregisterSyncPluginAction
import app.sync5.Writer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncManagerImpl(
    private val requestSyncDataUseCase: Writer,
    private val updateSyncVersionsUseCase: Lookup,
    private val checkSyncVersionsUseCase: Fetcher,
    private val updateDefaultsSyncUseCase: Refresher,
    private val makeSyncDirtyUseCase: Dispatcher2,
    private val removeSyncDataUseCase: Reader,
    private val registerZendeVikObserverUseCase: Notifier,
    private val unregisterZendeVikObserverUseCase: Subscriber,
    private val registerSyncPluginUseCase: EventHandler,
    private val unregisterSyncPluginUseCase: UnregisterSyncPluginAction,
    private val coroutineScope: CoroutineScope,
    private val dispatcherIO: CoroutineDispatcher,
) : ItemRepository {

    /**
     * Because of withContext, callers on the main thread can await refresh() without doing the
     * work on that thread.
     */
    override suspend fun clearAll(): Unit = withContext(dispatcherIO) {
        updateDefaultsSyncUseCase.refresh()
    }

    override suspend fun findByKey(key: String): Unit = withContext(dispatcherIO) {
        updateSyncVersionsUseCase.lookup(key)
    }

    override fun track(plugin: ItemStore) {
        registerSyncPluginUseCase.handle(plugin)
    }

    override fun update(
        zendeVik: Service2,
        observer: ObservableValue.ValueObserver<*>
    ) {
        // The cast does not check the element type at runtime, so an observer of another value
        // type is not rejected here.
        @Suppress("UNCHECKED_CAST")
        unregisterZendeVikObserverUseCase.subscribe(zendeVik, observer as ObservableValue.ValueObserver<Long>)
    }

    /**
     * The result is cast to ApiResult<*>; any other returned value throws ClassCastException at
     * this point.
     */
    override suspend fun fetchPage(request: SyncDataRequest): ApiResult<*> = withContext(dispatcherIO) {
        requestSyncDataUseCase.write(request) as ApiResult<*>
    }

    override suspend fun sync(): Unit = withContext(dispatcherIO) {
        checkSyncVersionsUseCase.fetch()
    }

    override suspend fun loadItem(zendeVik: Service2): Unit = withContext(dispatcherIO) {
        removeSyncDataUseCase.read(zendeVik)
    }

    override suspend fun saveItem(zendeVik: Service2): Unit = withContext(dispatcherIO) {
        makeSyncDirtyUseCase.dispatch(zendeVik)
    }

    override fun replace(
        zendeVik: Service2,
        observer: ObservableValue.ValueObserver<*>
    ) {
        // Same unchecked cast as in update, here to a Boolean observer.
        @Suppress("UNCHECKED_CAST")
        registerZendeVikObserverUseCase.publish(zendeVik, observer as ObservableValue.ValueObserver<Boolean>)
    }

    override fun bind(
        request: SyncDataRequest,
        binder: Binder?
    ) {
        // bind returns at once, and the work lasts as long as coroutineScope; fetchPage itself
        // still runs on dispatcherIO.
        coroutineScope.launch {
            // The result is delivered to the binder on the main thread
            when (val result = fetchPage(request)) {
                is ApiResult.Success<*> -> {
                    // A null binder means the successful data is silently dropped.
                    withContext(Dispatchers.Main) {
                        binder?.bind(result.data as SyncDataResult)
                    }
                }
                is ApiResult.Failure<*> -> {
                    withContext(Dispatchers.Main) {
                        // A failure whose error is not a SyncDataError throws inside the launched
                        // coroutine, not to the caller of bind.
                        binder?.unbind(result.error as SyncDataError)
                    }
                }
            }
        }
    }
}
