package buscommon

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle3.OneShotEvent
import com.google.gson.Gson
import di.module.SettingsStore
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import reflection.ClassResolver

/**
 * The bus summary page's state (BusSummeryFragment, shared with BusActivity): the trip the seat
 * map sent on to the passengers screen (its JSON in the pack's tripJsonData) with the passengers
 * picked there, the buyer's contact (the stored mobile and ticket email) and the price to pay
 * (the bus's price for every picked seat).
 */
class BusSummeryViewModel(private val preference: SettingsStore) : ViewModel() {

    /** A discount the server granted: the price before it, the price to pay and the discount. */
    data class DiscountResponse(val originalPrice: Long?, val finalPrice: Long?, val discount: Long?)

    /** The answer to a discount code: status 2 refused (title is the code, message the reason), else granted. */
    data class DiscountResult(val status: Int, val title: String?, val message: String)

    private val mutableTripData = MutableLiveData<TripData>()
    private val mutablePhone = MutableLiveData<String?>()
    private val mutablePayablePrice = MutableLiveData<Long?>()
    private val mutableDiscountError = MutableLiveData<String?>()
    private val mutableDescription = MutableLiveData<String?>()
    private val mutableTourGuide = MutableLiveData<String?>()
    private val mutableNavigation = MutableLiveData<OneShotEvent<Intent>>()
    private val mutableDiscountResult = MutableLiveData<DiscountResult?>()
    private val mutableLoading = MutableStateFlow(false)
    private val mutableDiscountResponse = MutableStateFlow<DiscountResponse?>(null)

    private var passengers: List<PassengerInfo> = emptyList()
    private var mobile: String? = null
    private var buyerEmail: String? = null
    private var code: String? = null

    fun tripData(): LiveData<TripData> = mutableTripData
    fun phone(): LiveData<String?> = mutablePhone
    fun payablePrice(): LiveData<Long?> = mutablePayablePrice
    fun discountError(): LiveData<String?> = mutableDiscountError
    fun description(): LiveData<String?> = mutableDescription
    fun tourGuide(): LiveData<String?> = mutableTourGuide
    fun navigation(): LiveData<OneShotEvent<Intent>> = mutableNavigation
    fun discountResult(): LiveData<DiscountResult?> = mutableDiscountResult
    fun loading(): StateFlow<Boolean> = mutableLoading
    fun discountResponse(): StateFlow<DiscountResponse?> = mutableDiscountResponse

    fun phoneNumber(): String? = mobile
    fun email(): String? = buyerEmail
    fun discountCode(): String? = code
    fun tripId(): Long? = mutableTripData.value?.tripId

    /**
     * Takes the trip and its passengers from the passengers screen. The trip is the seat map's
     * JSON (with the picked seats); nothing is shown while the pack or its JSON is missing.
     */
    fun setup(pack: PassengerDataPack?, passengerList: ArrayList<PassengerInfo>?) {
        val trip = pack?.tripJsonData?.takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, TripData::class.java) } ?: return
        passengers = passengerList.orEmpty()
        mutableDescription.value = trip.ticket?.description
        mutableTripData.value = trip
        if (mobile == null) {
            mobile = preference.getString("mo") ?: ""
            buyerEmail = preference.getString("tourismTicketBuyerEmail") ?: ""
        }
        postContact()
        clearDiscount()
    }

    /** The passenger named on the page: the group's supervisor, else the first passenger. */
    fun leadPassenger(): PassengerInfo? = passengers.firstOrNull { it.isSupervisor == true } ?: passengers.firstOrNull()

    fun submitContact(number: String, email: String) {
        mobile = number
        buyerEmail = email
        postContact()
    }

    /**
     * The discount service (the server's discount request and its answer) is not part of this
     * build, so a code cannot be checked: the page is told the server's answer could not be had.
     */
    fun applyDiscount(code: String) {
        this.code = null
        mutableDiscountError.value = ""
    }

    /** Drops the discount: the price is again the bus's price for every picked seat. */
    fun clearDiscount() {
        code = null
        mutableDiscountResponse.value = null
        val trip = mutableTripData.value
        mutablePayablePrice.value = (trip?.ticket?.price ?: 0L) * (trip?.passengerList?.size ?: 0)
    }

    /**
     * Payment goes by the trip's order id, which the reserve step gives; this build's trip has
     * none (the reserve step is not part of it), so no payment page is opened.
     */
    fun startPayment(appNavigation: ClassResolver, activity: Activity) {
    }

    private fun postContact() {
        val number = mobile.orEmpty()
        mutablePhone.value = if (!buyerEmail.isNullOrEmpty()) "$number/$buyerEmail" else number
    }
}
