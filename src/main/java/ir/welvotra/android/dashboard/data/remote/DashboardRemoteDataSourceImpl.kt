/*
 * Loads and sends dashboard data through two transports and wraps each outcome in DataResult. The
 * first is a lazily created service built from the nested DashboardRemoteDataSource interface.
 * Requests to it are built with RequestParamsFactory, and its responses are checked with
 * ApiResultHelper. The second is a NetworkRequest builder keyed by module, action and version
 * strings, with the current language attached. Its RequestCallback is turned into a suspending
 * call with suspendCancellableCoroutine, except in fetchDashboardData, which stays callback-based
 * and reports through onResult. Parsing uses Json.b with a class or Json.c with a TypeToken type,
 * and parse exceptions are caught and turned into DataResult.Empty.
 */
package ir.welvotra.android.dashboard.data.remote

import android.content.Context
import androidx.annotation.Keep
import C5.DataResult
import J6.ApiRequestParams
import J6.LightRequestParams
import J6.Post
import J6.RequestParamsFactory
import J6.ServiceFactory
import S9.DashboardDataSource
import com.google.gson.reflect.TypeToken
import ir.welvotra.android.core.gps.domain.model.Location
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.dashboard.core.DashboardBanners
import ir.welvotra.android.dashboard.data.remote.entity.AllServicesDtoItem
import ir.welvotra.android.dashboard.data.remote.entity.CategoriesDtoItem
import ir.welvotra.android.dashboard.data.remote.entity.InnerHomeDto
import ir.welvotra.android.dashboard.data.remote.entity.ServicesPackDto
import ir.welvotra.android.dashboard.data.remote.entity.UpdateNoticeDto
import ir.welvotra.android.dashboard.domain.model.BannerPack
import ir.welvotra.android.dashboard.domain.model.BannerSync
import ir.welvotra.android.dashboard.domain.model.CrispChatData
import ir.welvotra.android.dashboard.domain.model.HomeModelItem
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import m8.ApiResult
import m8.ApiResultHelper
import n8.JsonBody
import n9.NetworkRequest
import n9.RequestCallback
import org.json.JSONArray
import org.json.JSONObject
import q8.LocationResponse
import app.base.LanguageManager

/**
 * The context is used only to execute NetworkRequest calls, and doctorNetwork only to build the
 * service interface on first use.
 */
class DashboardRemoteDataSourceImpl(
    private val context: Context,
    doctorNetwork: ServiceFactory,
    private val languageManager: LanguageManager
) : DashboardDataSource {

    /**
     * Kotlin's default lazy is synchronized, so doctorNetwork.create runs once, on first access,
     * and later calls reuse that instance.
     */
    private val lazyRemoteSource = lazy {
        doctorNetwork.create(DashboardRemoteDataSource::class.java)
    }

    /**
     * Each access goes through the lazy value, so the first remote call pays the creation cost and
     * the rest share one service.
     */
    private val remoteSource get() = lazyRemoteSource.value

    /**
     * Sends the icon IDs as request type 1551 and parses the reply as ServicesPackDto. For
     * example, [3, 7] becomes the body {"icons":[3,7]}, and an empty array sends {"icons":[]}.
     */
    override suspend fun setFavoriteServices(iconIDs: Array<Int>): DataResult {

        val jsonarry = JSONArray()

        iconIDs.forEach {
            jsonarry.put(it)
        }

        // The body is given as a JsonBody whose json() builds the object from the captured array
        // each time it is called.
        return RequestParamsFactory.apiParams {
            setRequestType(1551)
            setBody(object : JsonBody {
                override fun json(): JSONObject? {
                    return JSONObject().put("icons", jsonarry)
                }
            })
        }.let { parms ->
            remoteSource.setFavoriteServices(parms)
        }.let { result ->
            try {
                // A non-success result carries the server's error message, which may be null. An
                // exception thrown during parsing yields Empty with the exception's message
                // instead.
                if (ApiResultHelper.isSuccess(result)) {
                    val json = result.body()?.json()?.toString()

                    DataResult.Success(Json.b(json, ServicesPackDto::class.java))
                } else {
                    DataResult.Empty(result.error()?.message())
                }
            } catch (e: Exception) {
                DataResult.Empty(e.message)
            }
        }
    }

    /**
     * Posts latitude and longitude as request type 5 with light params. The LocationResponse is
     * discarded, and with no try block, any exception from the call reaches the caller.
     */
    override suspend fun sendLocation(location: Location) {

        RequestParamsFactory.lightParams {
            setRequestType(5)
            setBody(object : JsonBody {
                override fun json(): JSONObject? {
                    return JSONObject().put("la", location.latitude)
                        .put("lo", location.longitude)
                }
            })
        }.let { parms ->
            remoteSource.sendLocationData(parms)
        }
    }


    /**
     * Uses module 204, action 2 and version 10. getCategories and fetchDashboardData use the same
     * module and action and differ only in version and in the type they parse.
     */
    override suspend fun getAllServices(): DataResult {
        return suspendCancellableCoroutine { continuation ->
            NetworkRequest.builder()
                .module("204")
                .action("2")
                .version("10")
                .language(languageManager.currentLanguage)
                .callback(object : RequestCallback {
                    // Success is forwarded to onDataReady with hasError false, so both callbacks
                    // share one parsing path.
                    override fun onSuccess(data: String, isCached: Boolean) {
                        // Once a continuation has been resumed it is no longer active, so this
                        // check keeps a later callback from resuming it a second time, which would
                        // throw.
                        if (continuation.isActive && !continuation.isCancelled) {
                            onDataReady(data, false, isCached)
                        }
                    }

                    override fun onDataReady(data: String, hasError: Boolean, isCached: Boolean) {
                        // When hasError is true, nothing resumes here, and the coroutine keeps
                        // waiting for another callback or for cancellation.
                        if (continuation.isActive && !continuation.isCancelled && !hasError) {
                            try {
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // which a plain List class would lose to erasure, so Json.c can
                                // build AllServicesDtoItem elements.
                                val type = object : TypeToken<List<AllServicesDtoItem>>() {}.type
                                continuation.resume(DataResult.Success(Json.c(data, type)))
                            } catch (e: Exception) {
                                // A parse failure resumes with Empty(null), with no message,
                                // whereas onFailure passes on the message it received.
                                continuation.resume(DataResult.Empty(null))
                            }
                        }
                    }

                    override fun onFailure(message: String?, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            continuation.resume(DataResult.Empty(message))
                        }
                    }
                })
                .execute(context)
        }
    }


    /**
     * Requests type 1552 with the section in the body; for example, sectionId 4 sends
     * {"section_id":4}. The reply is parsed straight into BannerPack.
     */
    override suspend fun getSectionBanners(sectionId:Int): DataResult {

        return RequestParamsFactory.apiParams {
            setRequestType(1552)
            setBody(object : JsonBody {
                override fun json(): JSONObject? {
                    return JSONObject().put("section_id", sectionId)
                }
            })
        }.let { parms ->
            remoteSource.getBanners(parms)
        }.let { result ->
            try {
                if (ApiResultHelper.isSuccess(result)) {
                    val json = result.body()?.json()?.toString()

                    DataResult.Success(Json.b(json, BannerPack::class.java))
                } else {
                    DataResult.Empty(result.error()?.message())
                }
            } catch (e: Exception) {
                DataResult.Empty(e.message)
            }
        }
    }

    /**
     * Follows the same path as getAllServices, but sends version 20 and parses a list of
     * CategoriesDtoItem.
     */
    override suspend fun getCategories(): DataResult {
        return suspendCancellableCoroutine { continuation ->
            NetworkRequest.builder()
                .module("204")
                .action("2")
                .version("20")
                .language(languageManager.currentLanguage)
                .callback(object : RequestCallback {
                    override fun onSuccess(data: String, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            onDataReady(data, false, isCached)
                        }
                    }

                    override fun onDataReady(data: String, hasError: Boolean, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled && !hasError) {
                            try {
                                val type = object : TypeToken<List<CategoriesDtoItem>>() {}.type
                                continuation.resume(DataResult.Success(Json.c(data, type)))
                            } catch (e: Exception) {
                                continuation.resume(DataResult.Empty(null))
                            }
                        }
                    }

                    override fun onFailure(message: String?, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            continuation.resume(DataResult.Empty(message))
                        }
                    }
                })
                .execute(context)
        }
    }

    /**
     * Request type 1550 is sent with no body. The reply is parsed into ServicesPackDto, the same
     * type setFavoriteServices returns, so both give callers one shape.
     */
    override suspend fun getFavorite(): DataResult {

        return RequestParamsFactory.apiParams {
            setRequestType(1550)
        }.let { parms ->
            remoteSource.getFavorite(parms)
        }.let { result ->
            try {
                if (ApiResultHelper.isSuccess(result)) {
                    val json = result.body()?.json()?.toString()

                    DataResult.Success(Json.b(json, ServicesPackDto::class.java))
                } else {
                    DataResult.Empty(result.error()?.message())
                }
            } catch (e: Exception) {
                DataResult.Empty(e.message)
            }
        }
    }

    /**
     * Uses module 210, action 1 and version 1, and parses a single UpdateNoticeDto object. Both
     * the parse-failure and onFailure paths resume Empty(Unit), so callers get no error text.
     */
    override suspend fun getUpdateNotice(): DataResult {
        return suspendCancellableCoroutine { continuation ->
            NetworkRequest.builder()
                .module("210")
                .action("1")
                .version("1")
                .language(languageManager.currentLanguage)
                .callback(object : RequestCallback {
                    override fun onSuccess(data: String, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            onDataReady(data, false, isCached)
                        }
                    }

                    override fun onDataReady(data: String, hasError: Boolean, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled && !hasError) {
                            try {
                                continuation.resume(
                                    DataResult.Success(
                                        Json.b(
                                            data,
                                            UpdateNoticeDto::class.java
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                continuation.resume(DataResult.Empty(Unit))
                            }
                        }
                    }

                    override fun onFailure(message: String?, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            continuation.resume(DataResult.Empty(Unit))
                        }
                    }

                }).execute(context)
        }
    }


    /**
     * Uses module 226, action 1 and version 1. The TypeToken here wraps the non-generic
     * CrispChatData, so the reply is parsed as one object, not a list.
     */
    override suspend fun fetchChatData(): DataResult {
        return suspendCancellableCoroutine { continuation ->
            NetworkRequest.builder()
                .module("226")
                .action("1")
                .version("1")
                .language(languageManager.currentLanguage)
                .callback(object : RequestCallback {
                    override fun onSuccess(data: String, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            onDataReady(data, false, isCached)
                        }
                    }

                    override fun onDataReady(data: String, hasError: Boolean, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled && !hasError) {
                            try {
                                continuation.resume(
                                    DataResult.Success(
                                        Json.c(
                                            data,
                                            object : TypeToken<CrispChatData>() {}.type
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                continuation.resume(DataResult.Empty(null))
                            }
                        }
                    }

                    override fun onFailure(message: String?, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            continuation.resume(DataResult.Empty(message))
                        }
                    }

                }).execute(context)
        }

    }


    /**
     * The caller supplies module, action and version, so one method serves any endpoint whose
     * reply is a list of InnerHomeDto.
     */
    override suspend fun getCategory(
        module: String,
        action: String,
        version: String
    ): DataResult {
        return suspendCancellableCoroutine { continuation ->
            NetworkRequest.builder()
                .module(module)
                .action(action)
                .version(version)
                .language(languageManager.currentLanguage)
                .callback(object : RequestCallback {
                    override fun onSuccess(data: String, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            onDataReady(data, false, isCached)
                        }
                    }

                    override fun onDataReady(data: String, hasError: Boolean, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled && !hasError) {
                            try {
                                val type = object : TypeToken<List<InnerHomeDto>>() {}.type
                                continuation.resume(DataResult.Success(Json.c(data, type)))
                            } catch (e: Exception) {
                                continuation.resume(DataResult.Empty(null))
                            }
                        }
                    }

                    override fun onFailure(message: String?, isCached: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            continuation.resume(DataResult.Empty(message))
                        }
                    }
                })
                .execute(context)
        }
    }

    /**
     * Not suspending and with no continuation to guard, so each callback invocation calls onResult
     * directly. The arguments are the items, an error flag and a message.
     */
    override fun fetchDashboardData(onResult: (List<HomeModelItem>, Boolean, String) -> Unit) {

        NetworkRequest.builder()
            .module("204")
            .action("2")
            .version("1")
            .language(languageManager.currentLanguage)
            .callback(object : RequestCallback {
                override fun onSuccess(data: String, isCached: Boolean) {
                    onDataReady(data, false, isCached)
                }

                override fun onDataReady(data: String, hasError: Boolean, isCached: Boolean) {
                    try {
                        val result = Json.c(
                            data,
                            object : TypeToken<List<HomeModelItem>>() {}.type
                        )
                        // hasError is passed through unchanged, so a list that parsed can still
                        // arrive flagged as an error. The message is always empty on this path.
                        onResult(result, hasError, "")
                    } catch (e: Exception) {
                        // A parse failure reports an empty list flagged as an error, so the caller
                        // can tell it apart from a genuinely empty list.
                        onResult(emptyList(), true, "")
                    }
                }

                // A null failure message is turned into an empty string, because onResult's
                // message parameter is non-null.
                override fun onFailure(message: String?, isCached: Boolean) {
                    onResult(emptyList(), true, message ?: "")
                }

            }).execute(context)
    }

    /**
     * Maps bannerType to a cache id, loads that banner JSON through DashboardBanners, parses it as
     * BannerSync, and wraps its banners in a BannerPack. For example, -11 selects
     * "dashboard_bot_banner" with slide true, while 11 or 5 leave slide false.
     */
    override suspend fun getBannerSync(bannerType: Int): DataResult {
        return suspendCancellableCoroutine { continuation ->

            // Only type -11 maps to a cached banner set, the bottom dashboard slider.
            var isSlideBanner = false
            val cacheId = when (bannerType) {
                -11 -> {
                    isSlideBanner = true
                    "dashboard_bot_banner"
                }

                // 11 gives the same cache id as the else branch, and isSlideBanner stays false.
                11 -> ""
                else -> ""
            }

            // The continuation is resumed from inside this callback, so the coroutine stays
            // suspended until DashboardBanners invokes it or the caller cancels.
            DashboardBanners.fetchBanners(cacheId) { jsonn ->
                val bannerSync = try {
                    // The cast to BannerSync is inside the try block, so a wrong type fails in the
                    // same way as a parse error.
                    Json.b(jsonn, BannerSync::class.java) as BannerSync
                } catch (e: Exception) {
                    if (!continuation.isCancelled && continuation.isActive) {
                        continuation.resume(DataResult.Empty(e.message))
                    }
                    // Leaves only the lambda, so the success resume below is skipped after the
                    // Empty result has been delivered.
                    return@fetchBanners
                }
                // The same cancellation and active check as in the failure path keeps this resume
                // from running after cancellation or after an earlier resume.
                if (!continuation.isCancelled && continuation.isActive) {
                    continuation.resume(
                        DataResult.Success(
                            BannerPack(
                                slide = isSlideBanner,
                                bannerSync.banners
                            )
                        )
                    )
                }
            }
        }
    }


    @Keep
    interface DashboardRemoteDataSource {

        /**
         * The reply is read through ApiResultHelper.isSuccess, body() and error() in
         * getSectionBanners.
         */
        suspend fun getBanners(params: ApiRequestParams): ApiResult

        suspend fun getFavorite(params: ApiRequestParams): ApiResult

        @Post
        suspend fun sendLocationData(requestParams: LightRequestParams): LocationResponse

        /**
         * Takes the params built with the "icons" body and returns an ApiResult that
         * setFavoriteServices parses.
         */
        suspend fun setFavoriteServices(params: ApiRequestParams): ApiResult

    }

}
