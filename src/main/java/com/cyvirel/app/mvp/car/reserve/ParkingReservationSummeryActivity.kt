package com.cyvirel.app.mvp.car.reserve

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.AppComponent
import base.BaseActivity
import com.cyvirel.app.activities.payment.PaymentActivity
import com.cyvirel.app.models.car.ParkingModel
import com.cyvirel.app.models.profile.insurance.Plate
import date.DateConverter
import date.DateFormatter
import format.AmountFormatter
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import language.LanguageUtil
import parking.PaymentRequest
import resources.ActivityLayouts
import resources.IdRes
import resources.StringIds
import text.TextUtil
import java.util.Date
import java.util.Locale

class ParkingReservationSummeryActivity : BaseActivity() {

    private var description: String? = null
    private var fromDate: Date? = null
    private var toDate: Date? = null
    private var amount: Long? = null
    private var parkingModel: ParkingModel? = null
    private var plate: Plate? = null
    private var serverDesc: String? = null

    lateinit var tvAmount: TextView
    lateinit var tvPlate: TextView
    lateinit var tvParkingName: TextView
    lateinit var tvFromDate: TextView
    lateinit var tvToDate: TextView
    lateinit var tvDesc: TextView

    /**
     * Keys written here must match those read in readIntentExtras; changing one side alone
     * silently yields defaults.
     */
    companion object ExtrasBuilder {
        /**
         * Dates travel as epoch milliseconds and are rebuilt as Date objects on the receiving
         * side.
         */
        fun createBundle(
            amount: Long,
            serverDesc: String,
            plate: Plate,
            parkingModel: ParkingModel,
            fromDate: Date,
            toDate: Date,
            description: String?
        ): Bundle {
            val bundle = Bundle()
            bundle.putLong("amount", amount)
            bundle.putString("serverDescKey", serverDesc)
            bundle.putParcelable("plateKey", plate)
            bundle.putParcelable("parkingItemKey", parkingModel)
            bundle.putLong("fromDateKey", fromDate.time)
            bundle.putLong("toDateKey", toDate.time)
            bundle.putString("descKey", description)
            return bundle
        }
    }

    private fun onPaymentClick(v: View) {
        val i = Intent(this, PaymentActivity::class.java)
        // Throws if the serverDescKey extra was absent, since serverDesc is forced non-null here.
        val request = PaymentRequest(plate, parkingModel, fromDate, toDate, serverDesc!!)
        request.setAmount(amount)
        request.injectToIntent(i)
        startActivity(i)
    }

    fun showSummary() {
        val dateConverter = DateConverter(LanguageUtil.isPersian(AppComponent.component().lang()))
        // The day name shown is always taken from the start date.
        dateConverter.setTimeInMillis(fromDate!!.time)
        tvAmount.text = amount?.let { AmountFormatter.format(it) }
        tvPlate.text = plate?.displayText
        tvParkingName.text = parkingModel?.name
        // Locale.US keeps the format call independent of the device's default locale.
        tvFromDate.text = String.format(
            Locale.US,
            getString(StringIds.lbl_summery_parking_reservation_from_date),
            dateConverter.getDayName() + " " + DateFormatter.formatDateTime(
                this,
                fromDate,
                LanguageUtil.isPersian(AppComponent.component().lang()),
                true,
                true,
                false
            )
        )
        tvToDate.text = String.format(
            Locale.US,
            getString(StringIds.lbl_summery_parking_reservation_to_date),
            DateFormatter.formatDate(fromDate, LanguageUtil.isPersian(AppComponent.component().lang())) + " " +
                    DateFormatter.formatDateTime(
                        this,
                        toDate,
                        LanguageUtil.isPersian(AppComponent.component().lang()),
                        true,
                        true,
                        false
                    )
        )
        // Null and empty descriptions both hide the view, so no blank row is left behind.
        if (TextUtil.isEmpty(description)) {
            tvDesc.visibility = View.GONE
        } else {
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = description
        }
    }

    fun readIntentExtras() {
        // A missing extra reads as 0 for the amount and as the epoch for both dates, so no value
        // is ever null after this call.
        amount = intent.getLongExtra("amount", 0L)
        serverDesc = intent.getStringExtra("serverDescKey")
        plate = intent.getParcelableExtra("plateKey")
        parkingModel = intent.getParcelableExtra("parkingItemKey")
        fromDate = Date(intent.getLongExtra("fromDateKey", 0L))
        toDate = Date(intent.getLongExtra("toDateKey", 0L))
        description = intent.getStringExtra("descKey")
    }

    fun bindViews() {
        tvAmount = findViewById(IdRes.tv_parking_Reservation_summery_amount)
        tvPlate = findViewById(IdRes.tv_parking_Reservation_summery_plate)
        tvParkingName = findViewById(IdRes.tv_parking_Reservation_summery_parking)
        tvFromDate = findViewById(IdRes.tv_parking_Reservation_summery_from_date)
        tvToDate = findViewById(IdRes.tv_parking_Reservation_summery_to_date)
        tvDesc = findViewById(IdRes.tv_parking_Reservation_summery_server_desc)
        findViewById<APStickyBottomButton>(IdRes.bt_parking_reservation_payment)
            .setOnClickListener { v -> onPaymentClick(v) }
        title = getString(StringIds.lbl_parking_reservation_summery)
        initToolbarWithFlag(IdRes.toolbar_default, false)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        setContentView(ActivityLayouts.activity_parking_reservation_summery)
        // Extras must be read before showSummary, which dereferences fromDate, and views bound
        // before it, since they are lateinit.
        readIntentExtras()
        bindViews()
        showSummary()
    }
}
