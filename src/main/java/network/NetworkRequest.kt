package network

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataResult
import com.cyvirel.app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sync2.SyncRequests

/**
 * A request of the older screens for one synced page of the server, named by its host, API version
 * and protocol version (e.g. 242.1.1, the privacy policy's links): sent through the app's sync
 * service, its data comes back to the callback on the main thread. The sync service sends the app's
 * language itself. An app that still has to verify its number (needVerification) sends nothing and
 * gets onError.
 */
class NetworkRequest private constructor() {
    var host: String = ""
        private set
    var apiVersion: String = "1"
        private set
    var protocolVersion: String = "1"
        private set
    var language: String? = null
        private set
    var needVerification: Boolean = false
        private set
    var callback: RequestCallback? = null
        private set

    fun setHost(host: String) = apply { this.host = host }
    fun setApiVersion(version: String) = apply { this.apiVersion = version }
    fun setProtocolVersion(version: String) = apply { this.protocolVersion = version }
    fun setLanguage(language: String?) = apply { this.language = language }
    fun setNeedVerification(need: Boolean) = apply { this.needVerification = need }
    fun setCallback(callback: RequestCallback?) = apply { this.callback = callback }

    fun send(context: Context) {
        val scope = (context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
        scope.launch {
            if (needVerification) {
                callback?.onError("The app has to verify its number first.", false)
                return@launch
            }
            val service = Service2.resolve(host, apiVersion, protocolVersion)
            val result = withContext(Dispatchers.IO) {
                try {
                    App.getComponent().getSyncManager().fetchPage(SyncRequests.createRequest(service)) as ApiResult<*>
                } catch (e: Exception) {
                    ApiResult.Failure(e.message ?: e.toString())
                }
            }
            if (result is ApiResult.Success<*>) {
                val data = (result.value as SyncDataResult).data
                callback?.onSuccess(data, data.trimStart().startsWith("["), false)
            } else {
                callback?.onError((result as ApiResult.Failure<*>).value.toString(), false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun create() = NetworkRequest()
    }
}
