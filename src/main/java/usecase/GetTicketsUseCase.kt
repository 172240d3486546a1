package usecase

import app.lifecycle2.ApiResult
import ir.welvotra.android.bus.data.remote.RemoteDataSource
import ir.welvotra.android.bus.data.remote.entity.BusRequestModel
import ir.welvotra.android.bus.data.remote.entity.BusResponseModel
import result.Result2
import tickets.TicketRequest

/** The buses of one route and day from the bus back end. A failure carries the server's message. */
class GetTicketsUseCase internal constructor(private val remote: RemoteDataSource) {

    suspend fun execute(request: TicketRequest): Result2<BusResponseModel> =
        when (val result = remote.getTickets(
            BusRequestModel(request.version, request.sourceCity, request.destCity, request.departDate, request.cancelable)
        )) {
            is ApiResult.Success -> Result2.Success(result.value)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
