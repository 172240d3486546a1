/*
 * Collects a national code, a birth date and, when the caller asks for it, a stock code, then
 * checks them locally before passing them to the presenter to authenticate. The caller sets the
 * screen up with the Bundle from buildExtras, and the presenter reads the sign-up flags in
 * providePresenter. The presenter replies through the view callbacks: it shows a success dialog,
 * opens the sign-up screen, or offers a retry dialog. The birthDate field holds the date that is
 * sent. Every path that finishes the screen returns RESULT_OK to the caller, with the result
 * bundle attached to the launching intent.
 */
package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import am.FrequentlyPersonBinder
import app.base.isPersian
import com.cyvirel.app.App
import com.persiandate.timedate.DateFormat
import ir.welvotra.android.frequently.entity.FrequentlyPerson
import com.cyvirel.app.mvp.trade.model.TradeAuthenticationResponse
import com.cyvirel.app.mvp.trade.model.TradeRegistrationStatus
import com.cyvirel.app.utils.CalendarDateUtils
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView
import dj.DateFormatter
import dialogs.AlertDialogFragment
import app.util2.orDefault
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import click.ClickListeners
import strings.StringResolver
import com.dorlerio.aspardproject.app.R
import app.text.StringUtils
import app.utils.NationalCodeValidator
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TradeAuthenticationActivity : BaseMvpActivity<TradeAuthenticationContract>(),
    TradeAuthenticationView, View.OnClickListener,
    FrequentlyPersonBinder.Callback {
    /**
     * Marks the launch of the sign-up screen in openSignUpPage, so onActivityResult only reacts to
     * results that come back from that screen.
     */
    private val requestCode = 200

    lateinit var etNationalCode: ApLabelAutoComplete
    lateinit var tvBirthDate: ApLabelTextView
    lateinit var etStockCode: ApLabelEditText
    lateinit var tvDescription: TextView

    private lateinit var lytStockCode: View

    lateinit var chDontHaveStockCode: CheckBox

    lateinit var tradeAuthenticationPresenter: TradeAuthenticationPresenter

    /**
     * The date that is sent. The birth date text field only displays it. It is set by the picker
     * or by the presenter through setBirthDate. It is cleared by clearBirthDate or by the field's
     * clear button, and validateInputs rejects the form while it is null.
     */
    private var birthDate: Date? = null


    companion object {

        private const val KEY_AUTH_STOCK_NEEDED = "authStockNeeded"
        private const val KEY_SERVER_DESC = "serverDesc"
        private const val KEY_SIGN_UP_DESC = "signUpDesc"
        private const val KEY_SIGN_UP_REQ = "signUpReq"
        private const val KEY_SIGN_UP_EDIT_REQ = "signUpEditReq"

        /**
         * Both descriptions and all three flags are always written, so the activity reads defined
         * values. The two optional flags default to false.
         */
        fun buildExtras(
            description: String, signUpDescription: String,
            authenticationStockNeeded: Boolean, signUpRequired: Boolean = false,
            signUpEditMode: Boolean = false
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_SERVER_DESC, description)
            bundle.putString(KEY_SIGN_UP_DESC, signUpDescription)
            bundle.putBoolean(KEY_SIGN_UP_REQ, signUpRequired)
            bundle.putBoolean(KEY_SIGN_UP_EDIT_REQ, signUpEditMode)
            bundle.putBoolean(KEY_AUTH_STOCK_NEEDED, authenticationStockNeeded)
            return bundle
        }

    }

    /**
     * bindViews must run before setupDescription, because setupDescription hands the lateinit
     * views to the presenter.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        setContentView(R.layout.activity_trade_authentication)
        bindViews()
        setupDescription()
    }

    /**
     * tradeAuthenticationPresenter is lateinit, so it must be assigned before this runs. Both
     * sign-up flags reach it before it is returned to the base class.
     */
    override fun providePresenter(): TradeAuthenticationContract {
        tradeAuthenticationPresenter.setSignUpRequired(intent.getBooleanExtra(KEY_SIGN_UP_REQ, false))
        tradeAuthenticationPresenter.setSignUpEditMode(intent.getBooleanExtra(KEY_SIGN_UP_EDIT_REQ, false))
        return tradeAuthenticationPresenter
    }

    override fun setBirthDate(date: Date?) {
        birthDate = date
    }

    override fun clearBirthDate() {
        birthDate = null
    }

    private fun bindViews() {
        val button: APStickyBottomButton = findViewById<APStickyBottomButton>(R.id.bt_trade_authenticate)
        button.setOnClickListener(ClickListeners.wrap(this))
        tvDescription = findViewById(R.id.tv_description_trde_authentication)
        etNationalCode = findViewById(R.id.et_national_code_trade_info)
        tvBirthDate = findViewById(R.id.tv_birth_date_trade_info)
        etStockCode = findViewById(R.id.et_stock_code_trade_info)
        chDontHaveStockCode = findViewById(R.id.ch_trade_dont_have_stock_code)
        lytStockCode = findViewById(R.id.lyt__trade_stick_code_box)

        tvBirthDate.setOnClickListener(ClickListeners.wrap(this))
        tvBirthDate.setOnSelected {
            showBirthDatePicker()
            null
        }
        tvBirthDate.setOnClearCallback {
            resetBirthDate()
            null
        }
        chDontHaveStockCode.setOnCheckedChangeListener { chk, checked ->
            onDontHaveStockCodeChanged(
                chk,
                checked
            )
        }

        title = getString(R.string.label_trade_authentication)
        setupToolbar(R.id.toolbar_default, false)

        // The stock code box is shown only when the caller passed true. Otherwise it stays hidden
        // and isStockCodeValid lets an empty value through.
        val authStocCodeNeeded = intent.getBooleanExtra(KEY_AUTH_STOCK_NEEDED, false)
        if (authStocCodeNeeded) {
            etStockCode.visibility = View.VISIBLE
            lytStockCode.visibility = View.VISIBLE
        } else {
            etStockCode.visibility = View.GONE
            lytStockCode.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_trade_authenticate -> {
                if (validateInputs()) {
                    // validateInputs returns true only when birthDate is non-null, so the non-null
                    // assertion below holds on this path. A ticked checkbox sends a null stock
                    // code.
                    val stockCode: String? =
                        if (!chDontHaveStockCode.isChecked) etStockCode.text.toString() else null
                    getPresenter().authenticate(
                        etNationalCode.text.toString(),
                        birthDate!!,
                        stockCode
                    )
                }
            }

            R.id.tv_birth_date_trade_info -> showBirthDatePicker()
        }
    }

    private fun setupDescription() {
        // The presenter gets the national code and birth date fields so it can fill them from
        // stored frequent inputs. This is how setBirthDate can be called without the picker.
        getPresenter().bindFrequentInputs(etNationalCode, tvBirthDate, this)

        val description = intent.getStringExtra(KEY_SERVER_DESC)
        if (TextUtils.isEmpty(description)) {
            tvDescription.visibility = View.GONE
        } else {
            tvDescription.visibility = View.VISIBLE
            tvDescription.text = description
        }
    }

    /**
     * Only the first failing check reports an error: it is set on that field, the field takes
     * focus, and the method returns false. For example, a trimmed national code of "12345" has
     * length 5 and gets the short input error before the birth date is looked at. The validator
     * runs only when the trimmed length is exactly 10. If the date text is not empty but birthDate
     * is null, the text is wiped and reported as empty.
     */
    private fun validateInputs(): Boolean {
        when {
            etNationalCode.text.toString().trim().isEmpty() -> {
                etNationalCode.innerInput.error = getString(R.string.error_empty_input)
                etNationalCode.innerInput.requestFocus()
            }
            etNationalCode.text.toString().trim().length < 10 -> {
                etNationalCode.innerInput.error = getString(R.string.error_short_input)
                etNationalCode.innerInput.requestFocus()
            }
            etNationalCode.text.toString().trim().length == 10 &&
                    !NationalCodeValidator.isValidNationalCode(etNationalCode.text.toString().trim()) -> {
                etNationalCode.innerInput.error = getString(R.string.error_invalid_national_code)
                etNationalCode.innerInput.requestFocus()
            }
            tvBirthDate.text.toString().trim().isEmpty() -> {
                tvBirthDate.innerInput.error = getString(R.string.error_empty_input)
                tvBirthDate.innerInput.requestFocus()
            }
            birthDate == null -> {
                tvBirthDate.text = ""
                tvBirthDate.innerInput.error = getString(R.string.error_empty_input)
                tvBirthDate.innerInput.requestFocus()
            }
            !isStockCodeValid(etStockCode.text.toString()) -> {
                etStockCode.innerInput
                    .error = if (etStockCode.text.toString()
                        .isEmpty()
                ) getString(R.string.error_empty_input) else getString(R.string.error_invalid_stock_code)
                etStockCode.innerInput.requestFocus()
            }
            else -> return true
        }
        return false
    }

    /**
     * A ticked checkbox always passes. Otherwise a non-empty value is required only when the stock
     * code extra is true. The value is not trimmed, so spaces count as content.
     */
    private fun isStockCodeValid(stockCode: String): Boolean {
        if (chDontHaveStockCode.isChecked) {
            return true
        }

        val stockCodeNeeded = intent.getBooleanExtra(KEY_AUTH_STOCK_NEEDED, false)
        if (stockCodeNeeded) {
            return stockCode.isNotEmpty()
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The sign-up screen's result code is wrapped into its bundle and added to data, and this
        // screen then closes with RESULT_OK. When data is null, nothing is attached.
        if (requestCode == this.requestCode) {
            val bundle = TradeMainActivity.buildSignUpResultBundle(resultCode)
            data?.putExtras(bundle)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun onDontHaveStockCodeChanged(chk: CompoundButton, checked: Boolean) {
        // Ticking the box disables the field and removes any earlier error on it, because
        // isStockCodeValid then no longer checks the field.
        etStockCode.isEnabled = !checked
        etStockCode.innerInput.error = null
    }

    override fun showAuthenticationResult(
        message: String?,
        authenticateResult: TradeAuthenticationResponse,
        personName: String?
    ) {
        // A non-empty server message wins. Otherwise a pending sign-up status gives the pending
        // text with the person's name. If not, a REGISTERED auth status gives the success text,
        // and anything else gives the pending-success text. Formatting uses Locale.US so numbers
        // in the name text are not localised.
        var message: String? = message
        if (StringUtils.isEmpty(message)) {
            message =
                if (authenticateResult.signUpStatus.userStatus === TradeRegistrationStatus.UserStatus.PENDING_REGISTER) {
                    String.format(
                        Locale.US,
                        getString(R.string.desc_trade_pending_signup_page),
                        personName
                    )
                } else {
                    if (authenticateResult.authStatus
                            .userStatus === TradeRegistrationStatus.UserStatus.REGISTERED
                    ) getString(R.string.desc_trade_authentication_successful) else getString(
                        R.string.desc_trade_authentication_successful_pending
                    )
                }
        }

        val dialogFragment = AlertDialogFragment.newInstance(
            1,
            StringResolver.resolve(R.string.ap_general_success_title),
            message,
            StringResolver.resolve(R.string.ap_general_confirm)
        )
        // The screen closes only when the dialog is confirmed, and it returns the authentication
        // bundle built from the response.
        dialogFragment.setPositiveAction { _, _ ->
            finishWithResult(
                TradeMainActivity.buildAuthenticationBundle(
                    authenticateResult
                )
            )
        }

        dialogFragment.show(this@TradeAuthenticationActivity.supportFragmentManager, "")
    }

    override fun openSignUpPage(bundle: Bundle) {
        val intent = Intent(this, TradeSignUpActivity::class.java)
        intent.putExtras(bundle)
        // The result comes back to onActivityResult under this request code.
        startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onPersonSelected(person: FrequentlyPerson?) {

    }

    override fun showDeleteAuthenticationError(message: String?) {
        val userMessage = orDefault(
            message,
            getString(R.string.desc_trade_delete_authentication_fail)
        )

        val dialogFragment: AlertDialogFragment = AlertDialogFragment.newInstance(
            2,
            StringResolver.resolve(R.string.ap_general_error),
            userMessage,
            getString(R.string.ap_general_retry),
            getString(R.string.ap_general_cancel)
        )
        // A retry resends the current field values. A ticked checkbox sends a null stock code,
        // as the first attempt does.
        dialogFragment.setPositiveAction { _, _ ->
            getPresenter().authenticate(
                etNationalCode.text.toString(), birthDate!!,
                if (!chDontHaveStockCode.isChecked) etStockCode.text.toString() else null
            )
        }

        dialogFragment.show(this@TradeAuthenticationActivity.supportFragmentManager, "")
    }

    /**
     * The launching intent is reused, so the caller gets back its own extras along with the result
     * bundle.
     */
    override fun finishWithResult(bundle: Bundle) {
        val intent = intent
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Returns null when the caller passed no sign-up description.
     */
    override fun getSignUpDescription(): String? {
        return intent.getStringExtra(KEY_SIGN_UP_DESC)
    }


    // Birth dates range from 130 years ago up to today; without a selection the picker starts 20 years back.
    private fun showBirthDatePicker() {
        // A single GMT calendar does all the date maths here and is passed on to the listener.
        // Starting from today's year Y, it is first moved to Y-130, which is the minimum, and then
        // forward 110 years to Y-20, which is the default start. Time of day is kept from now.
        val currentCalendar: Calendar =
            Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        currentCalendar.timeInMillis = System.currentTimeMillis()
        val currentDate: Date = currentCalendar.getTime()
        currentCalendar.set(
            currentCalendar[Calendar.YEAR] - 130,
            currentCalendar[Calendar.MONTH],
            currentCalendar[Calendar.DAY_OF_MONTH]
        )
        val minDate: Date = currentCalendar.getTime()
        var selectedDate: Date? = birthDate
        if (selectedDate == null) {
            currentCalendar.add(Calendar.YEAR, 110)
            selectedDate = currentCalendar.getTime()
        }

        CalendarDateUtils.CalendarDialogBuilder(this@TradeAuthenticationActivity)
            .setInitialDate(selectedDate)
            .setMinDate(minDate)
            .setMaxDate(currentDate)
            .setStyle(CalendarDateUtils.CalendarStyle.WHEEL)
            .setDateFormat(
                if (App.getLanguageManager().isPersian())
                    DateFormat.PERSIAN else DateFormat.GREGORIAN
            )
            .setListener { d, durationInMilliSeconds ->
                onBirthDatePicked(
                    currentCalendar,
                    d,
                    durationInMilliSeconds
                )
            }
            .show()
    }

    private fun onBirthDatePicked(
        currentCalendar: Calendar,
        d: DialogFragment,
        durationInMilliSeconds: Long
    ) {
        // The dialog is dismissed with allowance for state loss, so a pick that arrives after the
        // state is saved does not throw. The picked value is then written into the shared calendar
        // as milliseconds, so birthDate and the displayed text come from the same instant.
        d.dismissAllowingStateLoss()
        currentCalendar.timeInMillis = durationInMilliSeconds
        birthDate = currentCalendar.getTime()
        tvBirthDate.setText(
            DateFormatter.formatDate(
                currentCalendar.time,
                App.getLanguageManager().isPersian()
            )
        )
    }

    /**
     * Clears only the stored date. validateInputs then treats the birth date as missing even if
     * text stays in the field.
     */
    private fun resetBirthDate() {
        birthDate = null
    }


}
