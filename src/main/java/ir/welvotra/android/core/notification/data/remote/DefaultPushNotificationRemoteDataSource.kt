/*
 * Sends the device's FCM push token to the server through a service interface that the given
 * ServiceFactory builds. registerToken builds a request with the SendFcmPushToken opcode and the
 * token as its only tag, makes the call, and reports any base error before returning whether the
 * result is an API response.
 */
package ir.welvotra.android.core.notification.data.remote

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import notificationremote.PushNotificationRemoteDataSource
import app.lifecycle.Logger2 as Logger
import api.request.ApiError
import api.request.ApiResult
import api.request.RequestType
import api.request.isApiResponse
import api.request.isBaseError
import app.telemetry.LogLevel2
import app.telemetry.SentryReporter as ErrorReporter

public class DefaultPushNotificationRemoteDataSource(doctorNetwork: ServiceFactory) : PushNotificationRemoteDataSource {
    /**
     * Built lazily, so the factory is only called on the first request, and later reads reuse the
     * same instance.
     */
    private val serviceLazy: Lazy<NotificationService> = lazy {
        doctorNetwork.create(NotificationService::class.java)
    }

    val service: NotificationService get() = serviceLazy.value

    override suspend fun registerToken(token: String): Boolean {
        val result = service.registerFcmToken(apiParams {
            opcode = RequestType.SendFcmPushToken
            tags = arrayOf(token)
        })

        // The error is logged and sent to the reporter, with NOT_FOUND when it has no message, but
        // it is not thrown; callers see failure only as a false return.
        if (result.isBaseError()) {
            val error = result as ApiError
            Logger.debug("Push_Notification", "Register FCM token got error: ".plus(error.message))

            ErrorReporter.captureMessageWithExtras(
                "Register FCM token has error.",
                LogLevel2.ErrorLevel, mapOf("Message" to (error.message ?: "NOT_FOUND"))
            )
        }

        return result.isApiResponse()
    }

    @Keep
    interface NotificationService {
        suspend fun registerFcmToken(params: ApiRequestConfig): ApiResult
    }
}
