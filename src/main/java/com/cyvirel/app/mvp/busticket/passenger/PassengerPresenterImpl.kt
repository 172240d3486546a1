package com.cyvirel.app.mvp.busticket.passenger

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.di.AppComponent
import app.lifecycle2.ApiResult
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.busticket.BusinessType
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.passengers.data.remote.PassengersRemoteDataSource
import ir.welvotra.android.passengers.data.remote.RemoteDataSourceImp
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The older passenger list: the user's saved passengers are asked of the passenger service on the
 * IO dispatcher (the request service blocks its caller) and shown on the main thread, with a
 * passenger just entered or edited (the page's "passenger_item") among them and picked. The picked
 * passengers are kept on PassengerActivity.passengerList; a bus takes one passenger a seat, a
 * train its searched count, flights their searched ages.
 */
class PassengerPresenterImpl : PassengerPresenter() {
    var passengerSearchInfo: PassengerSearchInfo? = null
    var travelDate: Date? = null

    private var initialPassenger: PassengerInfo? = null
    private val passengers = ArrayList<PassengerInfo>()
    private val handler = Handler(Looper.getMainLooper())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val remote: PassengersRemoteDataSource by lazy {
        RemoteDataSourceImp((EasyPaymentApp.getInstance().generatedComponent() as AppComponent).getServiceFactory())
    }

    val applicationContext: Context
        get() = EasyPaymentApp.getInstance().applicationContext

    override fun setInitialPassenger(passenger: PassengerInfo) {
        initialPassenger = passenger
    }

    override fun loadPassengers() {
        view?.displaySyncLoading()
        scope.launch {
            val result = try {
                remote.getPassengers()
            } catch (e: Exception) {
                ApiResult.Failure(e.message)
            }
            handler.post {
                val page = view ?: return@post
                when (result) {
                    is ApiResult.Success -> {
                        passengers.clear()
                        passengers.addAll(result.value.passengers.orEmpty())
                        initialPassenger?.let { entered ->
                            val index = passengers.indexOfFirst { it.pId != null && it.pId == entered.pId }
                            if (index >= 0) passengers[index] = entered else passengers.add(0, entered)
                            if (selected().none { it.pId != null && it.pId == entered.pId || it == entered }) {
                                if (isPassengerValid(entered)) addToSelected(entered)
                            }
                            initialPassenger = null
                        }
                        page.hideLoading()
                        page.displayPassengerList(ArrayList(passengers))
                        page.updateView()
                    }
                    is ApiResult.Failure<*> -> page.displaySyncError()
                }
            }
        }
    }

    override fun retrySync(isSync: Boolean) {
        loadPassengers()
    }

    private fun selected(): ArrayList<PassengerInfo> =
        PassengerActivity.passengerList ?: ArrayList<PassengerInfo>().also { PassengerActivity.passengerList = it }

    override fun addToSelected(item: PassengerInfo) {
        val picked = selected()
        if (!picked.contains(item)) picked.add(item)
        refresh()
    }

    override fun deselectPassenger(item: PassengerInfo) {
        selected().remove(item)
        refresh()
    }

    override fun clearSelection() {
        selected().clear()
        refresh()
    }

    private fun refresh() {
        val page = view ?: return
        page.displayPassengerList(ArrayList(passengers))
        val count = selected().size
        page.setNextButtonText(if (count > 0) applicationContext.getString(R.string.next_step) + " ($count)"
        else applicationContext.getString(R.string.next_step))
    }

    /** A name (Persian or Latin), an identity (national code or passport) and a birth date. */
    override fun isPassengerValid(item: PassengerInfo): Boolean {
        val named = !(item.firstName().isNullOrBlank() || item.lastName().isNullOrBlank()) ||
            !(item.latinFirstName().isNullOrBlank() || item.latinLastName().isNullOrBlank())
        val identified = if (item.isIranian == true) !item.nationalCode().isNullOrBlank() else !item.passportNumber.isNullOrBlank()
        return named && identified && item.birthDate() != null
    }

    /** A domestic flight also needs the Latin names and the gender. */
    override fun isFlightPassengerValid(item: PassengerInfo): Boolean =
        isPassengerValid(item) && !item.latinFirstName().isNullOrBlank() && !item.latinLastName().isNullOrBlank() &&
            item.gender() != null

    /** An international flight also needs the passport. */
    override fun isInterFlightPassengerValid(item: PassengerInfo): Boolean =
        isFlightPassengerValid(item) && !item.passportNumber.isNullOrBlank()

    override fun requestEdit(item: PassengerInfo) {
        view?.navigate(PassengerActivity.PageType.EDIT_PASSENGER, Bundle().apply { putParcelable("passenger_item", item) })
    }

    /** Train and flights count by the search; a bus is limited by its seats. */
    fun isBus(): Boolean = passengerSearchInfo?.type == BusinessType.Bus
}
