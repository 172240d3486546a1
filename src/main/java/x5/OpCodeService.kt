package x5

import app.dashboard4.GetAllServicesUseCase
import app.lifecycle2.ApiResult
import app.logging.AppLogger
import ck.Callback
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.dashboard.domain.model.Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The services the app offers (all service groups, as the dashboard keeps them), handed to the
 * callback on the main thread; the older transaction list takes their op codes for its filters.
 * A failed load hands over an empty list.
 */
class OpCodeService(private val allServices: GetAllServicesUseCase) {

    fun fetchOpCodes(callback: Callback<List<Service>>) {
        CoroutineScope(Dispatchers.Main).launch {
            val services = try {
                when (val result = allServices.getAllServices(RequestMode.EXCLUDE_DIRTY)) {
                    is ApiResult.Success -> result.value.flatMap { it.services }
                    else -> emptyList()
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
                emptyList()
            }
            callback.onSuccess(services)
        }
    }
}
