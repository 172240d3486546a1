package app.mobileoperator2

import app.lifecycle2.ApiResult
import app.mobileoperator.mapper.parseOperators
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import app.session4.SessionStore
import app.sync.service.MobileOperatorRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.locks.ReentrantLock

/**
 * Cache of mobile operators.
 * Fetches from the remote data source and replaces the cached list when the fetched list
 * is not empty; returns a copy of the current list.
 *
 * @property remoteDataSource Used to fetch operators.
 */
class MobileOperatorStore(
    private val remoteDataSource: MobileOperatorRemoteDataSource,
    private val coroutineScope: CoroutineScope
) : SessionStore {

    private val mOperators = mutableListOf<MobileOperator>()
    private val mutex = ReentrantLock()

    /**
     * Starts an asynchronous refetch and returns at once. The cached list is not emptied here and
     * stays as it was until the fetch succeeds.
     */
    override fun clearSession() {
        coroutineScope.launch {
            when (val response = remoteDataSource.runSync()) {
                is ApiResult.Success -> {
                    try {
                        mutex.lock()
                        val item = (response.data as String).parseOperators()
                        // A failed fetch, a parse exception, or a null or empty result all keep
                        // the previous list.
                        if (!item.isNullOrEmpty()){
                            mOperators.clear()
                            mOperators.addAll(item)
                        }
                    }catch (_: Exception) {}
                    finally {
                        mutex.unlock()
                    }
                }

                is ApiResult.Failure<*> -> {

                }
            }
        }
    }

    override fun getSessionKeys(): List<MobileOperator> =
        try {
            mutex.lock()
            // The copy is taken under the lock, so callers never see the list between clear and
            // addAll.
            mOperators.toList()
        }finally {
            mutex.unlock()
        }
}
