/*
 * Shows a parking reservation summary before payment: amount, plate, parking name, start and end
 * dates with weekday names, and an optional description. Callers pass data as intent extras built
 * by createBundle. onCreateContent reads them, binds views and then fills them, in that order,
 * because showSummary uses the lateinit views and unwraps fromDate. The payment button wraps the
 * same data in a ParkingReservationRequest and starts PaymentActivity.
 */
package com.cyvirel.app.mvp.car.reserve

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.isPersian
import app.util.CalendarHelper
import base.BaseActivity
import com.cyvirel.app.App
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.models.car.ParkingModel
import com.cyvirel.app.models.profile.insurance.Plate
import android.text.TextUtils
import dj.DateFormatter
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import com.dorlerio.aspardproject.app.R
import java.util.Date
import java.util.Locale

class ParkingReservationSummeryActivity : BaseActivity() {

    private var description: String? = null
    private var fromDate: Date? = null
    private var toDate: Date? = null
    /**
     * readIntentExtras always sets this, to 0 when the extra is missing, so it is not null after
     * that call even though its type allows null.
     */
    private var amount: Long? = null
    private var parkingModel: ParkingModel? = null
    private var plate: Plate? = null
    /**
     * onPaymentClick unwraps this with !!, so a missing "serverDescKey" extra throws
     * NullPointerException only when the user taps pay.
     */
    private var serverDesc: String? = null

    lateinit var tvAmount: TextView
    lateinit var tvPlate: TextView
    lateinit var tvParkingName: TextView
    lateinit var tvFromDate: TextView
    lateinit var tvToDate: TextView
    lateinit var tvDesc: TextView

    /**
     * The keys must match those in readIntentExtras. Dates go in as epoch milliseconds and come
     * back as new Date objects; for example, a Date at 1000 ms is stored as 1000L and read as
     * Date(1000).
     */
    companion object ExtrasBuilder {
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
            // Description may be null. putString stores the null, and showSummary then hides its
            // view.
            bundle.putString("descKey", description)
            return bundle
        }
    }

    private fun onPaymentClick(v: View) {
        val i = Intent(this, PaymentActivity::class.java)
        // Plate, parking model and dates are passed as read and may be null if their extras were
        // absent.
        val request = ParkingReservationRequest(plate, parkingModel, fromDate, toDate, serverDesc!!)
        request.setAmount(amount)
        request.putIntoIntent(i)
        startActivity(i)
    }

    fun showSummary() {
        val dateConverter = CalendarHelper(App.lang().isPersian())
        // Each line shows the day name and the date of its own end of the period.
        dateConverter.setMillis(fromDate!!.time)
        // A null amount leaves the view's text null rather than showing a formatted zero.
        tvAmount.text = amount?.let { CurrencyUtils.formatRial(this, it) }
        tvPlate.text = plate?.displayText
        tvParkingName.text = parkingModel?.name
        // Formatting uses Locale.US instead of the device default locale. The weekday and date
        // text is built separately and passed in as the argument.
        tvFromDate.text = String.format(
            Locale.US,
            getString(R.string.lbl_summery_parking_reservation_from_date),
            dateConverter.getWeekdayName() + " " + DateFormatter.formatDateTime(
                this,
                fromDate,
                App.lang().isPersian(),
                false,
                false
            )
        )
        tvToDate.text = String.format(
            Locale.US,
            getString(R.string.lbl_summery_parking_reservation_to_date),
            DateFormatter.formatDayName(toDate, App.lang().isPersian()) + " " +
                    DateFormatter.formatDateTime(
                        this,
                        toDate,
                        App.lang().isPersian(),
                        false,
                        false
                    )
        )
        // isEmpty is true for both null and "", so either value hides the description view.
        if (TextUtils.isEmpty(description)) {
            tvDesc.visibility = View.GONE
        } else {
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = description
        }
    }

    fun readIntentExtras() {
        amount = intent.getLongExtra("amount", 0L)
        serverDesc = intent.getStringExtra("serverDescKey")
        plate = intent.getParcelableExtra("plateKey")
        parkingModel = intent.getParcelableExtra("parkingItemKey")
        // A missing date extra falls back to 0 ms, which is the epoch start, not null.
        fromDate = Date(intent.getLongExtra("fromDateKey", 0L))
        toDate = Date(intent.getLongExtra("toDateKey", 0L))
        description = intent.getStringExtra("descKey")
    }

    /**
     * Assigns every lateinit TextView, so it must run before showSummary. It also wires the
     * payment button and sets the title and toolbar.
     */
    fun bindViews() {
        tvAmount = findViewById(R.id.tv_parking_Reservation_summery_amount)
        tvPlate = findViewById(R.id.tv_parking_Reservation_summery_plate)
        tvParkingName = findViewById(R.id.tv_parking_Reservation_summery_parking)
        tvFromDate = findViewById(R.id.tv_parking_Reservation_summery_from_date)
        tvToDate = findViewById(R.id.tv_parking_Reservation_summery_to_date)
        tvDesc = findViewById(R.id.tv_parking_Reservation_summery_server_desc)
        findViewById<APStickyBottomButton>(R.id.bt_parking_reservation_payment)
            .setOnClickListener { v -> onPaymentClick(v) }
        title = getString(R.string.lbl_parking_reservation_summery)
        setupToolbarWithHelp(R.id.toolbar_default, false)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        setContentView(R.layout.activity_parking_reservation_summery)
        readIntentExtras()
        bindViews()
        showSummary()
    }
}
