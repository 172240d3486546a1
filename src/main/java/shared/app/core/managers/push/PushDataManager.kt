package shared.app.core.managers.push

import androidx.annotation.Keep
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult
import api.request.RequestType
import app.api.ApiRequestConfig
import app.api.ServiceFactory
import app.api.buildApiRequest
import app.logging.AppLogger
import ir.welvotra.android.core.notification.entity.Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.app.core.callback.PushListCallback
import store.NotificationStore

/**
 * The user's push list from the back end (GetPushList, op 121): the answer's notifications ("nts", each in
 * the push payload's form) that are not stored yet are kept in the notification store and handed to the
 * callback on the main thread.
 */
class PushDataManager(
    private val services: ServiceFactory,
    private val store: NotificationStore,
    private val scope: CoroutineScope
) {

    @Keep
    interface PushListService {
        suspend fun getPushList(params: ApiRequestConfig): ApiResult
    }

    fun requestPushList(callback: PushListCallback) {
        scope.launch {
            val received = ArrayList<Notification>()
            var error: String? = null
            try {
                val result = services.create(PushListService::class.java)
                    .getPushList(buildApiRequest { opcode = RequestType.GetPushList })
                if (result is ApiResponse) {
                    val list = result.errorJson?.optJSONArray("nts")
                    for (i in 0 until (list?.length() ?: 0)) {
                        val notification = Notification.fromJson(list!!.optJSONObject(i)) ?: continue
                        // Ones already kept (the same call id) are not handed on again.
                        if (notification.callId == null || store.findByCallId(notification.callId) != null) continue
                        store.save(notification)
                        received.add(notification)
                    }
                } else {
                    error = (result as? ApiError)?.message ?: "no push list"
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
                error = e.message ?: "no push list"
            }
            withContext(Dispatchers.Main) {
                if (error != null) callback.onError(error) else callback.onLoaded(received)
            }
        }
    }
}
