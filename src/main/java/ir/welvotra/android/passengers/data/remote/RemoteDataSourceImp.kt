/*
 * Calls three passenger endpoints and turns each raw response into an ApiResult. Each method
 * builds its request with a params object (list, update or inquiry) and sends it through an
 * interface that the network client creates when this class is built. Inside try, a successful
 * response has its errorJson text parsed into a typed model. Failures become ApiResult.Failure
 * with the ApiError message, except in inquirePerson, which wraps a PersonModelFailResponse. Each
 * network call runs before its try, so an exception it throws reaches the caller.
 */
package ir.welvotra.android.passengers.data.remote

import androidx.annotation.Keep
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.data.remote.entity.PassengersListResponse
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerResponse
import ir.welvotra.android.passengers.domain.model.PersonModelFailResponse
import ir.welvotra.android.passengers.domain.model.PersonModelSuccessResponse
import app.api.ApiRequestConfig as FeaturesFlagRequest
import app.api.ServiceFactory as NetworkClient
import app.api.buildApiRequest
import app.lifecycle2.ApiResult
import api.request.ApiError
import api.request.ApiResult as ApiResponse
import api.request.BusinessError
import api.request.isSuccess
import java.util.Date

internal class RemoteDataSourceImp(doctorNetwork: NetworkClient) : PassengersRemoteDataSource {

    /**
     * Each interface is created once per instance and reused for every call.
     */
    private val passengerListApi: GetPassengerList = doctorNetwork.create(GetPassengerList::class.java)
    private val updatePassengerApi: UpdatePassengerList = doctorNetwork.create(UpdatePassengerList::class.java)
    private val inquiryApi: InquiryPassengerWithPostalCode = doctorNetwork.create(
        InquiryPassengerWithPostalCode::class.java
    )

    override suspend fun updatePassenger(infoList: UpdatePassengerInfo): ApiResult<UpdatePassengerResponse> {
        // If the failed response is not an ApiError, or has no message, the Failure carries an
        // empty string.
        val response = updatePassengerApi.updatePassengerList(buildApiRequest { UpdatePassengerParams(infoList).invoke(this) })
        return try {
            if (response.isSuccess()) {
                val responseData: String? = response.errorJson?.toString()
                val result = Json.fromJson(
                    responseData,
                    UpdatePassengerResponse::class.java
                )
                ApiResult.Success(result)
            } else
                ApiResult.Failure((response as? ApiError)?.message ?: "")
        } catch (e: Exception) {
            ApiResult.Failure(e.message ?: "")
        }
    }

    override suspend fun inquirePerson(nationalCode: String, birthDate: Date): ApiResult<Any> {
        val response = inquiryApi.inquiry(
            buildApiRequest { PersonInquiryParams(nationalCode, birthDate).invoke(this) }
        )
        return try {
            if (response.isSuccess()) {
                val responseData: String? = response.errorJson?.toString()
                val result = Json.fromJson(
                    responseData,
                    PersonModelSuccessResponse::class.java
                )
                ApiResult.Success(result)
            } else {
                // This cast throws when the failed response is not a BusinessError, or is null.
                // The catch below then returns PersonModelFailResponse(true, exception message).
                val error: BusinessError = (response as BusinessError)

                // Parse the business error payload, falling back to a plain failure when it yields nothing
                val errorResponseData: String? = "${error.failureExtraData}"
                // The template yields the text "null" when failureExtraData is null. A parsed
                // model has its errorMessage overwritten with the ApiError message, or "" if there
                // is none. If parsing yields null, a new model built from true and that message is
                // used instead.
                val result = Json.fromJson(
                    errorResponseData,
                    PersonModelFailResponse::class.java
                )?.apply { this.errorMessage = (response as? ApiError)?.message ?: "" }
                    ?: PersonModelFailResponse(true, (response as? ApiError)?.message ?: "")
                ApiResult.Failure(result)
            }
        } catch (e: Exception) {
            val result = PersonModelFailResponse(true, e.message ?: "")
            ApiResult.Failure(result)
        }
    }


    override suspend fun getPassengers(): ApiResult<PassengersListResponse> {
        val response = passengerListApi.getPassengerList(buildApiRequest { PassengerListParams(this) })
        return try {
            if (response.isSuccess()) {
                val responseData: String? = response.errorJson?.toString()
                val result = Json.fromJson(
                    responseData,
                    PassengersListResponse::class.java
                )
                ApiResult.Success(result)
            } else {
                // Unlike updatePassenger, there is no empty-string fallback here, so the Failure
                // message may be null.
                ApiResult.Failure((response as? ApiError)?.message)
            }
        } catch (e: Exception) {
            ApiResult.Failure(e.message)
        }
    }


    @Keep
    internal interface GetPassengerList {
        suspend fun getPassengerList(params: FeaturesFlagRequest): ApiResponse?
    }

    @Keep
    internal interface UpdatePassengerList {
        suspend fun updatePassengerList(params: FeaturesFlagRequest): ApiResponse?
    }

    @Keep
    internal interface InquiryPassengerWithPostalCode {
        suspend fun inquiry(params: FeaturesFlagRequest): ApiResponse?
    }

}
