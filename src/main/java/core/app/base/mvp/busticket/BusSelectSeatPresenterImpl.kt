package core.app.base.mvp.busticket

import android.app.Activity
import api.request.ApiError
import api.request.ApiResponse
import api.request.GetBusSeats
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.base.isPersian
import app.json.JsonSource
import com.cyvirel.app.App
import com.cyvirel.app.models.busticket.BusFloor
import com.cyvirel.app.models.busticket.BusSeatRequest
import com.cyvirel.app.models.busticket.ConstVariableModel
import com.cyvirel.app.models.busticket.SeatInfo
import com.cyvirel.app.models.busticket.SeatStatus
import com.dorlerio.aspardproject.app.R
import dj.DateFormatter
import ir.welvotra.android.api.AppApiService
import ir.welvotra.android.core.json.Json
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Loads the seat map of the bus the results page picked (handed over as the seat request in the
 * intent: the search's trip id and the bus) with the bus seats request (op 476), and splits it
 * into floors: each floor's seats are [index, number, status] with status 0 free, 1 a woman's,
 * 2 a man's; "col" is the seats a row and "spc" the aisle's column (0 when not given).
 */
class BusSelectSeatPresenterImpl : BusSelectSeatPresenter() {
    var seatRequest: BusSeatRequest? = null
    var floorCount = 0
    var seatsPerRow = 0
    var firstFloorAislePosition = 0
    private var secondAislePosition = 0
    var firstFloor: BusFloor? = null
    var secondFloor: BusFloor? = null

    fun getSecondFloorAislePosition(): Int = secondAislePosition

    override fun attachActivity(activity: Activity) {
        val json = activity.intent?.getStringExtra(ConstVariableModel.EXTRA_BUS_SEAT_RESULT_MODEL_NAME)
        seatRequest = if (json.isNullOrEmpty()) null else Json.fromJson(json, BusSeatRequest::class.java)
    }

    override fun requestSeats(busId: String?) {
        val request = seatRequest
        if (request?.departureBus == null) {
            if (isViewAttached) view.showErrorResource(R.string.ap_general_error)
            return
        }
        val builder = ApiRequestConfigBuilder()
        builder.opcode = GetBusSeats
        builder.requestBody = object : JsonSource {
            override fun toJson(): JSONObject = JSONObject(Json.toJson(request))
        }
        App.getComponent().getServiceFactory().create(AppApiService::class.java).call(builder.build())
            .enqueue(object : BaseRequestInterceptor() {
                override fun onErrorEvent(response: ApiResponse) {
                    if (!isViewAttached) return
                    readSeats(response.errorJson ?: JSONObject())
                    view.setupFloors()
                    view.bindBusInfo(request.departureBus)
                    val description = request.departureBus?.seatTicketDescription
                    if (!description.isNullOrEmpty()) view.showTopDescription(description)
                }

                override fun onViewEvent(error: ApiError?) {
                    if (!isViewAttached) return
                    view.showErrorDialog(error?.message ?: context.getString(R.string.ap_general_error))
                }
            })
    }

    private fun readSeats(json: JSONObject) {
        seatsPerRow = json.optInt("col")
        firstFloorAislePosition = json.optInt("spc")
        secondAislePosition = json.optInt("spc")
        val floors = ArrayList<BusFloor>()
        val sts = json.optJSONArray("sts")
        for (f in 0 until (sts?.length() ?: 0)) {
            val seats = sts!!.getJSONArray(f)
            val items = ArrayList<SeatInfo>()
            for (s in 0 until seats.length()) {
                val seat = seats.getJSONArray(s)
                val status = when (seat.getInt(2)) {
                    0 -> SeatStatus.NotSelected
                    1 -> SeatStatus.Woman
                    2 -> SeatStatus.Man
                    else -> SeatStatus.Empty
                }
                items.add(SeatInfo(seat.getInt(0), seat.getInt(1), status, f + 1))
            }
            floors.add(BusFloor(f + 1, items.count { it.seatNumber != 0 }, items))
        }
        floorCount = floors.size
        firstFloor = floors.getOrNull(0)
        secondFloor = floors.getOrNull(1)
    }

    /**
     * The bus's departure ("yyyy-MM-dd'T'HH:mm:ss", Tehran time) as a date in the app's calendar;
     * a text in another form is shown as it came.
     */
    override fun formatDepartureDate(departureDateTime: String?): String {
        if (departureDateTime == null) return ""
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            format.timeZone = TimeZone.getTimeZone("Asia/Tehran")
            DateFormatter.formatDate(format.parse(departureDateTime), App.lang().isPersian())
        } catch (e: Exception) {
            departureDateTime
        }
    }
}
