package ir.welvotra.android.passengers.data.remote

import app.lifecycle2.ApiResult
import ir.welvotra.android.passengers.data.remote.entity.PassengersListResponse
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerResponse
import java.util.Date

/**
 * The passenger service: the saved passenger list, its update, and the name inquiry by national
 * code and birth date (a failed inquiry carries a PersonModelFailResponse).
 */
internal interface PassengersRemoteDataSource {
    suspend fun updatePassenger(infoList: UpdatePassengerInfo): ApiResult<UpdatePassengerResponse>

    suspend fun inquirePerson(nationalCode: String, birthDate: Date): ApiResult<Any>

    suspend fun getPassengers(): ApiResult<PassengersListResponse>
}
