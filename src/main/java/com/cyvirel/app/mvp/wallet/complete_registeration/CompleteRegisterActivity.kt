/*
 * Runs the screen that completes a wallet registration by collecting a national code, birth date,
 * city, postal address and guild, then handing them to RegistrationPresenter. onCreate wires the
 * views, restores any saved form state, then asks the presenter to read the intent, push the guild
 * list and check location permission. The presenter calls back through the CompleteRegisterView
 * methods here (setGuilds, showProgress, showSuccess, showError and the location dialogs). The
 * location permission path runs from showLocationPermissionDialog to requestLocationPermission,
 * then to the launcher callback, then back to the presenter. submitRegistration validates the form
 * in a fixed order and only then calls the presenter.
 */
package com.cyvirel.app.mvp.wallet.complete_registeration

import adapter.CityListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.annotation.Keep
import app.base.getFormattedString
import app.base.isPersian
import app.cities.CityCache
import ui.click.DebouncedClickListener
import com.persiandate.timedate.DateFormat
import com.cyvirel.app.models.Guild
import com.cyvirel.app.models.common.City
import com.cyvirel.app.mvp.micropayment.MicropaymentAnalytics
import com.cyvirel.app.mvp.micropayment.MyQrAndMicroPaymentReceivesActivity
import com.cyvirel.app.utils.CalendarDateUtils
import com.cyvirel.app.views.widgets.AutoResizeTextView
import com.cyvirel.app.views.widgets.SemiSpinnerTextView
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView
import app.di.PaymentApplication
import app.dialog2.MessageDialog
import app.ui.extensions.hideKeyboard
import app.utils.DatePickerBuilder
import app.utils.NationalCodeValidator
import ir.welvotra.android.core.architecturelegacy.widgets.APRootLayout
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import app.distribution.PermissionHelper
import app.registration.BaseLanguagePresenter
import app.registration.CompleteRegisterView
import app.registration.GuildSpinnerAdapter
import app.registration.LocationHelper
import app.registration.RegistrationPresenter
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.ui.datepicker.FilterableInputDialog
import app.util.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@Keep
class CompleteRegisterActivity : CompleteRegisterBaseActivity(), CompleteRegisterView, View.OnClickListener {

    private var nationalCodeInput: ApLabelAutoComplete? = null
    private var addressInput: ApLabelEditText? = null
    private var guildSpinner: ApLabelSpinner? = null
    private var cityInput: ApLabelTextView? = null
    private var birthDateInput: ApLabelTextView? = null
    private var registerButton: APStickyBottomButton? = null
    private var descriptionView: AutoResizeTextView? = null
    private var rootLayout: APRootLayout? = null
    /**
     * Assigned only in setGuilds, so setGuilds must have run before submitRegistration reads it,
     * or the lateinit access throws.
     */
    private lateinit var spinnerAdapter: GuildSpinnerAdapter
    private var gpsDialog: MessageDialog? = null
    /**
     * Holds the birth date already formatted in the app's language for display and state saving;
     * birthDate keeps the Date sent to the presenter.
     */
    private var birthDateText: String? = null
    private var birthDate: Date? = null

    /**
     * Read by onCreate, the permission callback and createPresenter, so it must be assigned before
     * any of them run.
     */
    lateinit var walletCompleteRegisterPresenter: RegistrationPresenter
    private var selectedCity: City? = null

    /**
     * Only compared in handlePermissionDenied, where it selects the location-specific text for the
     * denial dialog.
     */
    private val locationRequestCode = 103
    /**
     * Built as a field initializer, so the launcher exists before the activity starts. On denial
     * it passes the same permission name and request code to handlePermissionDenied, which keeps
     * the location wording. On grant it hands control back to the presenter to re-check.
     */
    private val locationPermissionLauncher = PermissionHelper.registerPermissionLauncher(this) { granted ->
        if (!granted) {
            handlePermissionDenied(arrayOf(PermissionHelper.getPermissionName(17)), locationRequestCode)
        } else {
            walletCompleteRegisterPresenter.checkLocationPermission(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before findViews, and findViews must run before any view field is
        // touched below.
        setContentView(LayoutIds.activity_complete_register)
        initToolbar()
        findViews()

        (cityInput?.innerInput as? SemiSpinnerTextView)?.setHasClearButton(false)
        // The city field cannot be typed into; the city is chosen only through the dialog opened
        // in onClick, which keeps selectedCity and the shown title in step.
        cityInput?.innerInput?.isEnabled = false
        birthDateInput?.setOnClickListener(DebouncedClickListener.wrap(this))

        cityInput?.setOnClickListener(DebouncedClickListener.wrap(this))
        registerButton?.setOnClickListener(DebouncedClickListener.wrap(this))

        // Default city shown before the user picks one
        selectedCity = CityCache(this).findCity(6800L)
        cityInput?.setText(selectedCity?.title)
        // Saved values override the defaults set above. The bundle keys must match those written
        // in onSaveInstanceState.
        if (savedInstanceState != null) {
            nationalCodeInput?.setText(savedInstanceState.getString("NATIONAL_CODE"))
            birthDateText = savedInstanceState.getString("BIRTHAD_KEY")
            birthDateInput?.setText(birthDateText)
            val cityId = savedInstanceState.getLong("CITY_KEY")
            selectedCity = CityCache(this).findCity(cityId)
            cityInput?.setText(selectedCity?.title)
            addressInput?.setText(savedInstanceState.getString("ADDRESS_KEY"))
            birthDate = savedInstanceState.getSerializable("BIRTH_DATE_KEY") as Date?

        }

        // The presenter reads the launch intent before it pushes guilds, so the data it reads is
        // in place first.
        walletCompleteRegisterPresenter.onReceiveIntent(intent)

        walletCompleteRegisterPresenter.pushGuilds(this)

        // The callback expects a return value, so the lambda ends with null; it opens the same
        // picker as a click on the field.
        birthDateInput?.setOnSelected {
            this.showBirthDatePicker()
            null
        }
        gpsDialog?.dismiss()
        walletCompleteRegisterPresenter.checkLocationPermission(this)
        // If the field is cleared, selectedCity is dropped so that submitRegistration reports the
        // city as empty.
        cityInput?.setOnClearCallback {
            this.selectedCity = null
            null
        }
        MicropaymentAnalytics.logTsr()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only dialogs stored in gpsDialog are dismissed here, and only
        // showLocationPermissionDialog stores one.
        gpsDialog?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each value written here is read back under the same key in onCreate; a missing city is
        // stored as -1000.
        outState.putString("NATIONAL_CODE", nationalCodeInput?.text.toString())
        outState.putString("ADDRESS_KEY", addressInput?.text.toString())
        outState.putString("BIRTHAD_KEY", birthDateText)
        outState.putLong("CITY_KEY", selectedCity?.id ?: -1000L)
        outState.putSerializable("BIRTH_DATE_KEY", birthDate)
    }

    private fun findViews() {
        cityInput = findViewById(ResourceIds.edt_delivery_city)
        birthDateInput = findViewById(ResourceIds.tv_birth_date)
        registerButton = findViewById(ResourceIds.btn_register)
        nationalCodeInput = findViewById(ResourceIds.et_national_code)
        addressInput = findViewById(ResourceIds.etPostalAddress)
        guildSpinner = findViewById(ResourceIds.spGuild)
        descriptionView = findViewById(ResourceIds.tvDecription)
        rootLayout = findViewById(ResourceIds.rootlayout)
    }

    private fun initToolbar() {
        setUpSupportToolbar()
        title = resources.getString(StringResourceIds.ap_telepardaz_merchant_register_complete_page_title)
    }

    fun requestLocationPermission() {
        this.locationPermissionLauncher.launch(PermissionHelper.getPermissionName(17))
    }

    /**
     * Its action opens the system location settings screen. Unlike the permission dialog, it is
     * not kept in gpsDialog, so onDestroy does not dismiss it.
     */
    override fun showGpsDialog() {
        MessageDialog.build(
            type = 1,
            title = getFormattedString(StringResourceIds.ap_general_gps_hint_title),
            message = getFormattedString(StringResourceIds.ap_general_gps_hint_body),
            action1 = getFormattedString(StringResourceIds.ap_general_setting),
            action2 = getFormattedString(StringResourceIds.ap_general_cancel)
        ).apply {
            setAction1ViewCallback { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
        }.also {
            it.show(supportFragmentManager, "")
        }
    }

    override fun showLocationPermissionDialog() {
        MessageDialog.build(
            type = 1,
            title = getFormattedString(StringResourceIds.ap_telepardaz_merchant_register_complete_location_permission),
            message = getFormattedString(StringResourceIds.ap_telepardaz_merchant_register_complete_location_need),
            action1 = getFormattedString(StringResourceIds.ap_general_confirm),
            action2 = getFormattedString(StringResourceIds.ap_general_cancel)
        ).apply {
            setAction1ViewCallback { _, _ ->
                requestLocationPermission()
            }
        }.also {
            // Kept so onDestroy can dismiss it. Confirming calls requestLocationPermission, which
            // ends in the launcher callback.
            gpsDialog = it
            it.show(supportFragmentManager, "")
        }
    }

    override fun showDescription(description: String?) {
        // A null or empty description hides the view instead of leaving an empty gap.
        if (description.isNullOrEmpty()) {
            descriptionView?.visibility = View.GONE
        } else {
            descriptionView?.visibility = View.VISIBLE
            descriptionView?.text = description
        }
    }

    override fun handleBackPressed() {
        super.handleBackPressed()
        // Location state is cleared after the base back handling; showSuccess clears it in the
        // same way before leaving.
        LocationHelper.reset()
    }

    override fun hideProgress() {
        // Marks the screen ready before removing the loading overlay that showProgress put up.
        setReadyToShow(true)
        rootLayout?.hideLoading()
    }

    override fun showProgress() {
        showLoadingWithMessage("", true)
    }

    override fun showSuccess(message: String?) {
        MessageDialog.build(
            type = 1,
            title = getFormattedString(StringResourceIds.ap_general_success_title),
            message = message
                ?: resources.getString(StringResourceIds.ap_telepardaz_merchant_register_complete_succeed),
            action1 = getFormattedString(StringResourceIds.ap_general_confirm),
        ).apply {
            // Confirming clears location state, opens the receives screen flagged as coming from
            // registration, then returns RESULT_OK to the caller and closes this screen.
            setAction1ViewCallback { _, _ ->
                LocationHelper.reset()
                this@CompleteRegisterActivity.startActivity(
                    Intent(
                        this@CompleteRegisterActivity,
                        MyQrAndMicroPaymentReceivesActivity::class.java
                    ).apply {
                        putExtra("IS_COMING_FROM_REGISTER_ACTIVITY", true)
                    }
                )
                setResult(Activity.RESULT_OK)
                finish()
            }
        }.also { dialog ->
            dialog.show(supportFragmentManager, "")
        }

    }

    override fun showError(errMessage: String?) {
        MessageDialog.build(
            type = 2,
            title = getFormattedString(StringResourceIds.ap_general_failed_title),
            message = errMessage ?: getFormattedString(StringResourceIds.ap_general_failed_title),
            action1 = getFormattedString(StringResourceIds.ap_general_confirm)
        ).show(supportFragmentManager, "")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.tv_birth_date -> {
                showBirthDatePicker()
            }
            ResourceIds.btn_register -> {
                submitRegistration()
            }
            ResourceIds.edt_delivery_city -> {
                // Lists every city from CityCache. Picking one casts the item to City, stores it
                // as selectedCity and shows its title, and this is the only place the user can set
                // the city.
                FilterableInputDialog<CityListAdapter>().apply {
                    setTitle(this@CompleteRegisterActivity.getString(StringResourceIds.select_city))
                    setHint(this@CompleteRegisterActivity.getString(StringResourceIds.lbl_select_your_city))
                    setLabel(this@CompleteRegisterActivity.getString(StringResourceIds.city))
                    setItemSelectedListener {
                        val city = it as City
                        this@CompleteRegisterActivity.selectedCity = city
                        cityInput?.setText(city.title)
                        cityInput?.innerInput?.requestFocus()
                    }
                    setAdapter(CityListAdapter(this@CompleteRegisterActivity, CityCache(this@CompleteRegisterActivity).queryAll()))
                }.also {
                    it.show(this@CompleteRegisterActivity.supportFragmentManager, "city")
                }

            }
        }
    }

    fun showBirthDatePicker() {
        // One Calendar is reused and changed step by step, so the order below matters. With the
        // clock in year Y, the set call moves it to Y-130, giving initialDate. If no birth date is
        // picked yet, adding 110 puts it at Y-20 on today's month and day. The elvis skips that
        // add when birthDate exists.
        val currentDate = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
            timeInMillis = System.currentTimeMillis()
        }
        val today = currentDate.time
        val initialDate = currentDate
            .also {
                it.set(it.get(Calendar.YEAR) - 130, it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH))
            }.time

        val minDate = birthDate ?: currentDate
            .also {
                it.add(Calendar.YEAR, 110)
            }.time

        val builder =
            DatePickerBuilder(this)
                // The wheel opens on minDate (the picked or default day) and reaches back to initialDate.
                .setMinDate(initialDate)
                .setInitialDate(minDate)
                .setMaxDate(today)
                .setStyle(
                    CalendarDateUtils.CalendarStyle
                        .WHEEL
                )
                .setDateFormat(if (PaymentApplication.getComponent().language.isPersian()) DateFormat.PERSIAN else DateFormat.GREGORIAN)
                .setDateFilter { fragment, millis ->
                    fragment.dismissAllowingStateLoss()
                    // The same Calendar is reused to turn the picked millis into birthDate. The
                    // display text follows the app language, while submitRegistration always
                    // formats with the Persian flag set.
                    currentDate.timeInMillis = millis
                    birthDate = currentDate.time
                    birthDateText = DateUtils.formatDatePart(birthDate, PaymentApplication.getComponent().language.isPersian())
                    birthDateInput?.setText(birthDateText)
                }
        builder.show2()
    }

    override fun createPresenter(): BaseLanguagePresenter {
        return walletCompleteRegisterPresenter
    }

    /**
     * Checks run in order and stop at the first failure, putting an error on one field. Trimming
     * drops every char up to and including space. Example: a blank national code with a birth date
     * set fails the first check only if all four fields are empty. It then passes the 10-char
     * check and fails the empty-code check. A trimmed code of 5 chars with a birth date set gets
     * the short-input error.
     */
    fun submitRegistration() {
        val nationalCode = nationalCodeInput?.text.toString()
        val nationalCodeIsBlank = nationalCode.trim { it <= ' ' }.isEmpty()

        // True only when national code, birth date text, city and address are all empty; the error
        // then goes on the national code.
        val extraParamsMightBeBlank =
            nationalCodeIsBlank &&
                    birthDateInput?.text.toString().trim { it <= ' ' }.isEmpty() &&
                    selectedCity == null &&
                    addressInput?.text.toString().trim { it <= ' ' }.isEmpty()


        val isEmpty: (String?) -> Boolean = { s: String? -> s.orEmpty().trim { it <= ' ' }.isEmpty() }
        when {
            extraParamsMightBeBlank -> {
                nationalCodeInput?.innerInput?.error = getString(StringResourceIds.ap_general_is_empty)
                nationalCodeInput?.innerInput?.requestFocus()
                return
            }
            // Only a code of exactly 10 trimmed chars goes to the checksum validator; shorter
            // codes are caught by the length check further down.
            nationalCodeInput?.text.toString().trim { it <= ' ' }.length == 10 &&
                    !NationalCodeValidator.isValidNationalCode(nationalCodeInput?.text.toString().trim { it <= ' ' }) -> {
                nationalCodeInput?.innerInput?.error = getString(StringResourceIds.error_invalid_national_code)
                nationalCodeInput?.innerInput?.requestFocus()
                return
            }
            isEmpty(birthDateInput?.text.toString()) -> {
                birthDateInput?.innerInput?.error = getString(StringResourceIds.ap_general_is_empty)
                birthDateInput?.innerInput?.requestFocus()
                hideKeyboard(this)
                return
            }
            isEmpty(nationalCodeInput?.text.toString()) -> {
                nationalCodeInput?.innerInput?.error = getString(StringResourceIds.ap_general_is_empty)
                nationalCodeInput?.innerInput?.requestFocus()
                return
            }
            nationalCodeInput?.text.toString().trim { it <= ' ' }.length < 10 -> {
                nationalCodeInput?.innerInput?.error = getString(StringResourceIds.ap_general_error_short_input)
                nationalCodeInput?.innerInput?.requestFocus()
                return
            }
            selectedCity == null -> {
                cityInput?.innerInput?.error = getString(StringResourceIds.ap_general_is_empty)
                cityInput?.innerInput?.requestFocus()
                return
            }
            isEmpty(addressInput?.text.toString()) -> {
                addressInput?.innerInput?.error = getString(StringResourceIds.ap_general_is_empty)
                addressInput?.requestFocus()
                return
            }
            // The placeholder entry (id -1000) means no guild was chosen
            (spinnerAdapter.getItem(guildSpinner?.innerSpinner?.selectedItemPosition ?: 0)
                    as? Guild)?.id == -1000 -> {
                MessageDialog.build(
                    type = 2,
                    title = getFormattedString(StringResourceIds.ap_general_error),
                    message = getFormattedString(StringResourceIds.hint_select_guild_type),
                    action1 = getFormattedString(StringResourceIds.ap_general_confirm)
                ).show(supportFragmentManager, "")
                return
            }
        }

        // The button is disabled only while the presenter call runs and is enabled again as soon
        // as that call returns.
        registerButton?.isEnabled = false

        // The national code is sent untrimmed, even though the checks above trimmed it.
        val ncode = nationalCodeInput?.text.toString()
        val guildId =
            (spinnerAdapter.getItem(guildSpinner?.innerSpinner?.selectedItemPosition ?: 0) as Guild).id
        val address = addressInput?.text?.toString()

        // The non-null assertion on selectedCity holds because the city check above returns early
        // when it is null.
        walletCompleteRegisterPresenter.submitRegistration(
            nCode = ncode,
            birthDate = DateUtils.formatDatePart(birthDate, true),
            cityId = selectedCity!!.id,
            guildId = guildId,
            address = address!!,
            shortAddress = selectedCity?.title,
        )

        registerButton?.isEnabled = true
    }


    /**
     * Each call replaces the adapter used by submitRegistration. A null list makes the non-null
     * cast throw.
     */
    override fun setGuilds(guilds: ArrayList<Guild>?) {
        spinnerAdapter = GuildSpinnerAdapter(this, guilds as List<Guild>)
        guildSpinner?.setAdapter(spinnerAdapter)
    }

    /**
     * Returns false with no dialog when no permission is given or when the rationale can still be
     * shown. Otherwise it shows a dialog that opens app settings, with location text when reqCod
     * is 103. It returns true if the dialog was shown and false if showing it threw.
     */
    fun handlePermissionDenied(permissions: Array<String>?, reqCod: Int?): Boolean {
        if (permissions == null || permissions.isEmpty()) {
            return false
        }
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            var body = getString(StringResourceIds.ap_general_permission_deny_body)
            if (reqCod == locationRequestCode) {
                body = getString(StringResourceIds.permission_deny_location_body)
            }
            val d = MessageDialog.build(
                9,
                this.getString(StringResourceIds.ap_general_attention),
                body,
                this.getString(StringResourceIds.ap_general_setting),
                this.getString(StringResourceIds.ap_general_cancel)
            ).apply {
                setAction1ViewCallback { _, _ ->
                    PermissionHelper.openAppSettings(this@CompleteRegisterActivity)
                }

            }
            try {
                d.show(supportFragmentManager, "")
            } catch (e: Exception) {
                return false
            }
            return true
        }
        return false
    }

    companion object
}
