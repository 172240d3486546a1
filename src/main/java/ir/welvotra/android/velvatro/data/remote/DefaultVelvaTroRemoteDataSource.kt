package ir.welvotra.android.velvatro.data.remote

import result.DataResult
import network.NetworkUtils
import datasource.ServiceIntroDataSource
import model.ServiceIntro
import android.content.Context
import com.google.gson.reflect.TypeToken
import ir.welvotra.android.core.json.Json
import kotlinx.coroutines.suspendCancellableCoroutine
import request.NetworkRequest
import request.RequestCallback
import app.base.LanguageManager
import app.logging.AppLogger
import kotlin.coroutines.resume

/**
 * Wraps a callback-based network request in a suspend call, so callers get one result; parse and
 * request failures come back as Empty, not exceptions.
 */
class DefaultVelvaTroRemoteDataSource(private val context: Context, private val languageManager: LanguageManager) :
    ServiceIntroDataSource {

    override suspend fun getVelvaTroList(): DataResult<List<ServiceIntro>> {
        // Without a connection no request is sent
        if (!NetworkUtils.isNetworkAvailable(context))
            return DataResult.Empty(Unit)
        // Suspends until a callback resumes the continuation; only the language varies per call.
        return suspendCancellableCoroutine { continuation ->
            NetworkRequest.newBuilder()
                .setServiceCode("255")
                .setRequestType("1")
                .setVersion("1")
                .setLanguage(languageManager.currentLanguage)
                .setCallback(object : RequestCallback {
                    override fun onDataReceived(data: String, fromCache: Boolean) {
                        // Forwards with sameAsCache false, so any received payload, cached or not,
                        // may resume the caller.
                        onDataReady(data, false, fromCache)
                    }

                    override fun onDataReady(data: String, sameAsCache: Boolean, fromCache: Boolean) {
                        // The isActive check stops a second callback from resuming an already
                        // resumed continuation, which would throw; payloads flagged as same as
                        // cache do not resume here.
                        if (continuation.isActive && !continuation.isCancelled && !sameAsCache) {
                            try {
                                // TypeToken keeps the List element type that erasure would
                                // otherwise drop.
                                val type = object : TypeToken<List<ServiceIntro>>() {}.type
                                continuation.resume(DataResult.Success(Json.fromJson(data, type)))
                            } catch (e: Exception) {
                                AppLogger.logException(e)
                                // Parse failures are logged and reported as Empty, the same as
                                // having no network.
                                continuation.resume(DataResult.Empty(Unit))
                            }
                        }
                    }

                    override fun onError(error: String?, fromCache: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled)
                            // The error text is dropped; callers see only Empty.
                            continuation.resume(DataResult.Empty(Unit))
                    }
                })
                .send(context)
        }
    }
}
