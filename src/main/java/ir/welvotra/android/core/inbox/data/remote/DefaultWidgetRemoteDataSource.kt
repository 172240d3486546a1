/*
 * Reads the server's widget list and reports closed widgets through a service built by the given
 * ServiceFactory. Each call fills a lightweight request config in a companion helper, which sets a
 * statusCode and, when closing, a WidgetIdParams body, then passes the config to the matching
 * service method. refresh yields Success with the parsed strings and the response time, or Failure
 * when the response is unsuccessful or cannot be read.
 */
package ir.welvotra.android.core.inbox.data.remote

import androidx.annotation.Keep
import app.api.LightweightRequestConfig
import app.api.LightweightRequestConfigBuilder
import app.api.PostRequest
import app.api.buildLightweightRequest
import app.api.RuntimeMarker
import app.api.ServiceFactory
import ir.welvotra.android.core.inbox.data.remote.dto.WidgetDto
import app.lifecycle.Logger2
import app.logging.AppLogger
import app.remote2.RemoteApi
import app.error.LightweightResponse
import app.error.LightweightResponse2
import app.error.isSuccessResponse
import app.lifecycle2.ApiResult

class DefaultWidgetRemoteDataSource(doctorNetwork: ServiceFactory) : RemoteApi {

    /**
     * Kotlin's lazy builds the service on the first submit or refresh and reuses it after that.
     */
    private val serviceLazy = lazy {
        createWidgetService(doctorNetwork)
    }

    private val service: WidgetRemoteDataSourceService
        get() = serviceLazy.value


    override suspend fun submit(widgetId: String) {
        val params = buildLightweightRequest {
            configureWidgetClosedRequest(widgetId, this)
        }
        // The response is not read, so submit completes the same way whatever the server answers;
        // only a thrown exception reaches the caller.
        service.widgetClosed(params)
    }

    override suspend fun refresh(): ApiResult<Pair<List<String>, Long>> {
        val params = buildLightweightRequest {
            configureWidgetsRequest(this)
        }
        // This call sits outside the try, so an exception it throws propagates to the caller
        // instead of becoming a Failure.
        val response = service.widgets(params)
        return try {
            if (response.isSuccessResponse()) {
                // If the response is not a LightweightResponse, the cast throws and the catch
                // returns Failure; a null parse result becomes an empty list that is still a
                // Success.
                val dto = WidgetDto.parse((response as LightweightResponse).jsonExtraData)

                val widgets = dto
                    ?.widgets
                    .orEmpty()

                ApiResult.Success(
                    widgets to response.responseTime
                )
            } else {
                ApiResult.Failure(Unit)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
            AppLogger.logException(e)
            ApiResult.Failure(Unit)
        }
    }


    @Keep
    interface WidgetRemoteDataSourceService {
        @RuntimeMarker
        suspend fun widgetClosed(requestParams: LightweightRequestConfig): LightweightResponse2

        @PostRequest
        suspend fun widgets(requestParams: LightweightRequestConfig): LightweightResponse2
    }

    companion object {

        private fun configureWidgetsRequest(builder: LightweightRequestConfigBuilder) {
            builder.statusCode = 60
        }

        private fun configureWidgetClosedRequest(
            widgetId: String,
            builder: LightweightRequestConfigBuilder
        ) {
            builder.statusCode = 61
            builder.responseBody = WidgetIdParams(widgetId)
        }

        private fun createWidgetService(
            factory: ServiceFactory
        ): WidgetRemoteDataSourceService {
            return factory.create(WidgetRemoteDataSourceService::class.java)
        }
    }
}
