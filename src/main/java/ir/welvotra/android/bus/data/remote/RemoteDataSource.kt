package ir.welvotra.android.bus.data.remote

import app.lifecycle2.ApiResult
import ir.welvotra.android.bus.data.remote.entity.BusDiscountRequest
import ir.welvotra.android.bus.data.remote.entity.BusDiscountResponse
import ir.welvotra.android.bus.data.remote.entity.BusRequestModel
import ir.welvotra.android.bus.data.remote.entity.BusResponseModel
import ir.welvotra.android.bus.data.remote.entity.BusSeatRequest
import ir.welvotra.android.bus.data.remote.entity.BusSeatResponse
import ir.welvotra.android.bus.data.remote.entity.TerminalSearchResponse
import ir.welvotra.android.bus.domain.model.BusSyncModel
import ir.welvotra.android.common.model.OccasionsSyncData

/**
 * The bus ticket service: calendar occasions and the bus settings (sync pages), terminal search,
 * tickets, discount codes and seats.
 */
internal interface RemoteDataSource {
    suspend fun getOccasions(): ApiResult<OccasionsSyncData>

    suspend fun getAirports(from: Int, to: Int, qry: String, isd: Boolean?, pid: Int?): ApiResult<TerminalSearchResponse>

    suspend fun getBusSync(): ApiResult<BusSyncModel>

    suspend fun getTickets(model: BusRequestModel): ApiResult<BusResponseModel>

    suspend fun getDiscount(request: BusDiscountRequest): ApiResult<BusDiscountResponse>

    suspend fun getSeats(request: BusSeatRequest): ApiResult<BusSeatResponse>
}
