/*
 * Collects one passenger's identity for a bus, train or flight booking in one of two modes: an
 * Iranian national identifier with a birth date, which can be sent to a server name lookup, or a
 * foreign passenger's Latin names, passport data, dates and countries. initViews must run first,
 * because it binds every lateinit view, copies the host PassengerActivity's inquiry data into the
 * presenter and sets businessType. That business type then decides which fields are shown and
 * which checks apply. The next-step click runs onClick and then validateForm, which either hands
 * the Iranian case to validateAndInquire or checks the foreign fields and passes
 * buildPassengerInfo's result to the presenter. Picked values are kept in fields (birthDate,
 * passportExpiryDate, birthCountry, placeOfIssue, selectedPerson) that validation and
 * buildPassengerInfo read back, and each page change goes through interaction.navigate with the
 * PassengerInfo stored under "passenger_item".
 */
package com.cyvirel.app.mvp.busticket.passenger

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.ULocale
import com.cyvirel.app.PersonModel
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.models.UserNameValidator
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.models.common.Country
import ir.welvotra.android.frequently.entity.FrequentlyPerson
import com.cyvirel.app.mvp.flight.searchModle.FlightPassengerNationalityType
import com.cyvirel.app.mvp.insurance.travel.GeneralCountryDialog
import com.cyvirel.app.views.widgets.checkable.MultiChoiceRadioButton
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView
import ir.welvotra.android.core.legacy.network.OpCode
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.legacy.network.RequestObject
import ir.welvotra.android.core.legacy.network.IRequestExtraData
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import app.base.isPersian
import com.cyvirel.app.App
import common.shared.utils.general.helpers.Utility
import lib.app.core.adapter.spinner.SpinnerAdapter
import lib.app.core.data.country.CountryRepo
import lib.app.core.data.resource.ResourceLoader
import app.utils.DatePickerBuilder
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle as DatePickerMode
import lib.app.core.mvp.passenger.inquiry.DatePickerListener
import lib.app.core.mvp.passenger.inquiry.DateSelectedListener
import lib.app.core.mvp.passenger.inquiry.EmptyViewInitializer
import lib.app.core.mvp.passenger.inquiry.InquiryErrorRetryListener
import lib.app.core.mvp.passenger.inquiry.NameLookupCallback
import lib.app.core.mvp.passenger.inquiry.NationalityItem
import lib.app.core.mvp.passenger.inquiry.NationalitySelectedListener
import lib.app.core.mvp.passenger.inquiry.PassengerInquiryListener
import lib.app.core.mvp.passenger.inquiry.PassengerInquiryPresenter
import lib.app.core.mvp.passenger.inquiry.PassengerInquiryPresenterImpl
import lib.app.core.mvp.passenger.inquiry.PassengerInquiryView
import lib.app.core.mvp.passenger.inquiry.ResourceLoadListener
import lib.app.core.mvp.passenger.inquiry.TagClickListener
import lib.app.core.mvp.passenger.inquiry.TicketTracker
import lib.app.core.selection.person.PersonSelectionListener
import lib.app.core.validation.Validators
import lib.app.core.view.listener.ClickGuard
import lib.app.core.view.listener.FocusHandler
import com.persiandate.timedate.DateFormat as CalendarType
import lib.form.field.error.ImageHelper
import shared.android.ui.util.KeyboardUtils
import java.util.ArrayList
import java.util.Date

/**
 * Serves as the presenter's view, as the click target for the next-step button and the date
 * fields, and as the receiver of person and country picks; the interfaces it implements are how
 * the presenter, GeneralCountryDialog and the person selection hand results back.
 */
class InquiryPassengerFragment : BaseMVPFragment<PassengerInquiryPresenter>(),
  PassengerInquiryView, View.OnClickListener, PersonSelectionListener, GeneralCountryDialog.CountrySelectionListener {
  /**
   * True unless the inquiry data sets allowInquiry to false. When false, the Iranian path skips
   * the server lookup and goes straight to the edit page.
   */
  var inquiryAllowed = true

  /**
   * When true, the next validateAndInquire skips the server lookup once, then resets this flag to
   * false before opening the edit page.
   */
  var pendingEdit: Boolean = false
  /**
   * Person returned by the selection flow. For an Iranian passenger, buildPassengerInfo takes the
   * Persian names and gender from it; onInquiryError clears it.
   */
  var selectedPerson: PersonModel? = null

  /**
   * Copied from the host's inquiry data in initViews and used for field visibility and the
   * per-type checks in validateForm; when it is null, none of the type-specific checks run.
   */
  var businessType: BusinessType? = null

  /**
   * Shared by both birth-date inputs and also set by onBirthDateLoaded. validateAndInquire and
   * validateForm test it against today, and buildPassengerInfo stores it as a Persian or a
   * Gregorian birth date depending on nationality.
   */
  var birthDate: Date? = null
  var passportExpiryDate: Date? = null

  /**
   * One dialog serves both country fields; the request code passed to open tells onCountrySelected
   * which field the pick belongs to.
   */
  val countryDialog = GeneralCountryDialog()
  var birthCountry: Country? = null
  var placeOfIssue: Country? = null

  /**
   * The two codes must stay distinct, since onCountrySelected matches on them and ignores any
   * other code.
   */
  val birthCountryRequestCode = 1
  val placeOfIssueRequestCode = 2

  lateinit var titleView: AppCompatTextView
  lateinit var nationalitySpinner: ApLabelSpinner
  lateinit var nextStepButton: AppCompatButton
  lateinit var identifierInput: ApLabelAutoComplete
  lateinit var birthDateInput: ApLabelTextView
  lateinit var greBirthDateInput: ApLabelTextView
  lateinit var passportNumberInput: ApLabelEditText
  lateinit var passportExpiryInput: ApLabelTextView
  lateinit var firstNameEnInput: ApLabelEditText
  lateinit var lastNameEnInput: ApLabelEditText
  lateinit var firstNameEnSubText: TextView
  lateinit var lastNameEnSubText: TextView
  lateinit var ageTypeSpinner: ApLabelSpinner
  lateinit var genderRadio: MultiChoiceRadioButton
  lateinit var placeOfIssueInput: ApLabelTextView
  lateinit var birthCountryInput: ApLabelTextView

  lateinit var nationalityList: ArrayList<NationalityItem>
  lateinit var ageTypeList: ArrayList<NationalityItem>

  /**
   * Target of launchPassengerActivity. newInstance sets it, or onAttach does when the host
   * implements PassengerInquiryListener; while it is null, navigation calls do nothing.
   */
  var interaction: PassengerInquiryListener? = null

  override fun getLayoutResId(): Int {
    return R.layout.fragment_flight_inquiry_passenger
  }

  override fun createPresenter(): PassengerInquiryPresenter {
    return PassengerInquiryPresenterImpl()
  }

  override fun initViews(view: View?, savedInstanceState: Bundle?) {
    // With a null view the method returns before any lateinit view is assigned, so a later access
    // to any of those fields would throw.
    if (view == null) return

    val root = view.findViewById(R.id.flightInquiryPassengerRoot) as LinearLayout

    // The !! makes a missing id fail here with a NullPointerException, not at first use.
    titleView = view.findViewById(R.id.flightInquiryPassengerPageTitle)!!

    nationalitySpinner = view.findViewById(R.id.flightInquiryPassengerPageNationality)!!
    nextStepButton = view.findViewById(R.id.flightInquiryPassengerPageNextStep)!!

    identifierInput = (view.findViewById(R.id.flightInquiryPassengerPageIdentifier) as ApLabelAutoComplete?)!!
    birthDateInput = view.findViewById(R.id.flightInquiryPassengerPageBirthDate) as ApLabelTextView
    greBirthDateInput = view.findViewById(R.id.flightInquiryPassengerPageBirthDateGre) as ApLabelTextView
    passportNumberInput = view.findViewById(R.id.flightInquiryPassengerPagePassportNum) as ApLabelEditText
    passportExpiryInput = view.findViewById(R.id.flightInquiryPassengerPagePassportExDate) as ApLabelTextView
    firstNameEnInput = view.findViewById(R.id.flightInquiryPassengerPageFirstNameEn) as ApLabelEditText
    lastNameEnInput = view.findViewById(R.id.flightInquiryPassengerPageLastNameEn) as ApLabelEditText
    firstNameEnSubText = (view.findViewById(R.id.tvInquiryFirstNameEnSubText)) as TextView
    lastNameEnSubText = view.findViewById(R.id.tvInquiryLastNameEnSubText) as TextView
    birthCountryInput = view.findViewById(R.id.flightInquiryPassengerCountryOfBirth) as ApLabelTextView
    placeOfIssueInput = view.findViewById(R.id.flightInquiryPassengerCountryOfIssue) as ApLabelTextView

    ageTypeSpinner = view.findViewById(R.id.flightInquiryPassengerPageAgeType) as ApLabelSpinner
    genderRadio = view.findViewById(R.id.flightInquiryPassengerPageGender) as MultiChoiceRadioButton

    // validateForm and buildPassengerInfo compare the selected position with
    // FlightPassengerNationalityType ordinals, so the order of this list has to match that enum's
    // order.
    nationalityList = ArrayList()
    nationalityList.add(NationalityItem(getString(R.string.lbl_flight_iranian)))
    nationalityList.add(NationalityItem(getString(R.string.lbl_flight_foreign)))

    // Three age types, wrapped in the same item type as the nationalities.
    ageTypeList = ArrayList()
    ageTypeList.add(NationalityItem(getString(R.string.lbl_flight_adult)))
    ageTypeList.add(NationalityItem(getString(R.string.lbl_flight_child)))
    ageTypeList.add(NationalityItem(getString(R.string.lbl_flight_baby)))

    (presenter as PassengerInquiryPresenterImpl).inquiryData = (activity as PassengerActivity).inquirySearchData
    // The line above gives the presenter the host's inquiry data, and businessType comes from the
    // same object; both casts throw ClassCastException if the host is not a PassengerActivity.
    businessType = (activity as PassengerActivity).inquirySearchData
        .businessType

    // The title comes from the "adt" entry of the inquiry params. Non-blank text is used as it is.
    // Blank text gives an empty title for Train and the fill-in hint for other types. A missing
    // inquiryData, params map or entry falls through to the fill-in hint below.
    val passengerTitle = (presenter as PassengerInquiryPresenterImpl).inquiryData?.params?.get("adt")
    passengerTitle?.let {
      val def: String = when (businessType) {
        BusinessType.Train -> ""
        else -> getString(R.string.fill_the_following_information)
      }
      if (passengerTitle.isBlank()) {
        titleView.text = def
      } else titleView.text = passengerTitle
    } ?: let {
      titleView.text = getString(R.string.fill_the_following_information)
    }

    // inquiryAllowed still holds its initial true here, because it is read from the inquiry data
    // only on the next line, so the label is chosen from that initial value.
    updateNextStepLabel(FlightPassengerNationalityType.IRANIAN)

    // Only an explicit false disables the lookup; a null inquiryData or a null allowInquiry leaves
    // it enabled.
    inquiryAllowed = (presenter as PassengerInquiryPresenterImpl).inquiryData?.allowInquiry != false

    // Applied in this order, for every business type the pair leaves the identifier and Persian
    // birth-date inputs visible and all passport-side fields gone. greBirthDateInput ending up
    // gone is what makes buildPassengerInfo store no Gregorian birth date for an Iranian passenger
    // at the start.
    setIdentifierFieldsVisibility(View.VISIBLE)
    setPassportFieldsVisibility(View.GONE)

    // Each date field is wired twice: a guarded click routed to onClick, and an onSelected
    // callback. Both open the same picker, with true for birth dates and false for passport
    // expiry.
    nextStepButton.setOnClickListener(ClickGuard.wrap(this))

    birthDateInput.setOnClickListener(ClickGuard.wrap(this))
    birthDateInput.setOnSelected { showDatePicker(birthDateInput, true) }

    greBirthDateInput.setOnClickListener(ClickGuard.wrap(this))
    greBirthDateInput.setOnSelected { showDatePicker(greBirthDateInput, true) }

    passportExpiryInput.setOnClickListener(ClickGuard.wrap(this))
    passportExpiryInput.setOnSelected { showDatePicker(passportExpiryInput, false) }

    // Selection changes go to NationalitySelectedListener, which is handed this fragment.
    val nationalityAdapter = SpinnerAdapter(activity, nationalityList)
    nationalitySpinner.setAdapter(nationalityAdapter)
    nationalitySpinner.innerSpinner.onItemSelectedListener = NationalitySelectedListener(this)

    val ageTypeAdapter = SpinnerAdapter(activity, ageTypeList)
    ageTypeSpinner.setAdapter(ageTypeAdapter)

    ResourceLoader().load(ResourceLoadListener(this))
    birthCountryInput.setOnFocusChangeListener(FocusHandler(activity))
    // Click and onSelected both open the shared country dialog with this field's request code.
    // Clearing the field nulls birthCountry, so validateForm then reports it as missing for flight
    // types; the trailing null is the clear callback's return value.
    birthCountryInput.setOnClickListener { countryDialog.open(this, birthCountryRequestCode) }
    birthCountryInput.setOnClearCallback { birthCountry = null; null }
    birthCountryInput.setOnSelected { countryDialog.open(this, birthCountryRequestCode) }

    placeOfIssueInput.setOnFocusChangeListener(FocusHandler(activity))
    placeOfIssueInput.setOnClickListener { countryDialog.open(this, placeOfIssueRequestCode) }
    placeOfIssueInput.setOnClearCallback { placeOfIssue = null; null }
    placeOfIssueInput.setOnSelected { countryDialog.open(this, placeOfIssueRequestCode) }

    setToolbarTitle()

    // The hint texts under the English name fields show only while that field has focus.
    firstNameEnInput.innerInput.setOnFocusChangeListener { _, hasFocus ->
      firstNameEnSubText.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }

    lastNameEnInput.innerInput.setOnFocusChangeListener { _, hasFocus ->
      lastNameEnSubText.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
  }

  /**
   * Builds a new CountryRepo on every call and returns its full list.
   */
  override fun getCountries(): List<Country> {
    val countryRep = CountryRepo(context)

    return countryRep.all
  }

  /**
   * Both attach overloads fill interaction only while it is still null, so a listener passed to
   * newInstance takes precedence over the host.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (interaction == null && context is PassengerInquiryListener) {
      this.interaction = context
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    if (interaction == null && activity is PassengerInquiryListener) {
      this.interaction = activity
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Sends a ready PassengerInfo to the passenger list page under the same "passenger_item" key
   * that every navigation in this class uses.
   */
  override fun onPassengerInfoReady(passengerInfo: PassengerInfo) {
    val bundle = Bundle()
    bundle.putParcelable("passenger_item", passengerInfo)
    launchPassengerActivity(PassengerActivity.PageType.PASSENGER_LIST, bundle)
  }

  override fun onFrequentPersonCleared() {}

  override fun onInquiryError(errorMessage: String?, wsError: Boolean?) {
    // Cleared first, so a PassengerInfo built afterwards carries no Persian names or gender and
    // has isInquired false.
    selectedPerson = null

    // A true wsError gives a non-cancelable dialog whose message leaves out errorMessage and only
    // hands it to DatePickerListener. A false wsError shows errorMessage, or the inquiry default
    // when there is none, as the body, with DateSelectedListener on confirm.
    wsError?.let {
      if (wsError) {
        val ar = AnnounceDialog.builder()
        ar.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        ar.message =
            Utility.messageOrDefault(getString(R.string.please_enter_info_manually), getString(R.string.error_in_get_data))
        ar.cancelable = false
        ar.confirmText = getString(R.string.confirm)
        ar.confirmListener = DatePickerListener(this, wsError, errorMessage)
        ar.show(childFragmentManager, "")
      } else {
        val ar = AnnounceDialog.builder()
        ar.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        ar.body = Utility.messageOrDefault(errorMessage, getString(R.string.error_in_inquiry_info))
        ar.cancelable = false
        ar.confirmText = getString(R.string.confirm)
        ar.confirmListener = DateSelectedListener(this, wsError, errorMessage)
        ar.show(childFragmentManager, "")
      }
    } ?: let {
      // A null wsError lands here: a retry dialog with InquiryErrorRetryListener and an ignore
      // option, while cancelable is left at the builder's default.
      val ar = AnnounceDialog.builder()
      ar.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
      ar.body = Utility.messageOrDefault(errorMessage, getString(R.string.error_in_get_data))
      ar.confirmListener = InquiryErrorRetryListener(this, errorMessage)
      ar.confirmText = getString(R.string.retry)
      ar.showIgnore = true
      ar.show(childFragmentManager, "")
    }
  }

  override fun onPersonSelected(person: PersonModel) {
    // The person is stored before buildPassengerInfo runs, because that builder reads the Persian
    // names and gender from selectedPerson; the result opens the edit page.
    this.selectedPerson = person
    val bundle = Bundle()
    bundle.putParcelable("passenger_item", buildPassengerInfo())
    launchPassengerActivity(PassengerActivity.PageType.EDIT_PASSENGER, bundle)
  }

  override fun onBirthDateLoaded(date: Date?) {
    // A null date is stored as well, which clears any earlier birth date.
    birthDate = date
    if (date == null) return
    val calendar = Calendar.getInstance(ULocale("@calendar=persian"))
    calendar.time = date
  }

  override fun onFrequentPersonSelected(frequentlyInputPerson: FrequentlyPerson?) {
    KeyboardUtils.hideKeyboard(requireActivity())
  }

  override fun onCountrySelected(requestCode: Int, selectedCountry: Country?) {
    // Stores the pick for the matching field and shows its Persian or English name according to
    // the app language. A null country clears both the stored value and the text.
    when (requestCode) {
      birthCountryRequestCode -> {
        birthCountry = selectedCountry
        if (App.lang().isPersian()) birthCountryInput.setText(birthCountry?.nameFa ?: "")
        else birthCountryInput.setText(birthCountry?.nameEn ?: "")
      }
      placeOfIssueRequestCode -> {
        placeOfIssue = selectedCountry
        if (App.lang().isPersian()) placeOfIssueInput.setText(placeOfIssue?.nameFa ?: "")
        else placeOfIssueInput.setText(placeOfIssue?.nameEn ?: "")
      }
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      // Next step hides the keyboard and records a tracking event with the business type name
      // before validating; activity!! throws if the fragment is detached. The date ids open the
      // same pickers as their onSelected callbacks.
      R.id.flightInquiryPassengerPageNextStep -> {
        KeyboardUtils.hideKeyboard(requireActivity())
        TicketTracker.trackNextStep(activity!!, businessType?.name)
        validateForm()
      }
      R.id.flightInquiryPassengerPageBirthDate -> showDatePicker(birthDateInput, true)
      R.id.flightInquiryPassengerPageBirthDateGre -> showDatePicker(greBirthDateInput, true)
      R.id.flightInquiryPassengerPagePassportExDate -> showDatePicker(passportExpiryInput, false)
    }
  }

  /**
   * Unlike the other dialogs here, which use childFragmentManager, this one is shown on the parent
   * fragment manager.
   */
  override fun showErrorDialog(errorMessage: String) {
    val ar = AnnounceDialog.builder()
    ar.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
    ar.body = errorMessage
    ar.confirmText = getString(R.string.confirm)
    ar.show(parentFragmentManager, "")
  }

  // Clears the error state of every input field
  fun clearInputErrors() {
    identifierInput.innerInput?.error = null
    birthDateInput.innerInput?.error = null
    greBirthDateInput.innerInput?.error = null
    birthCountryInput.innerInput?.error = null
    placeOfIssueInput.innerInput?.error = null
    passportNumberInput.innerInput?.error = null
    passportExpiryInput.innerInput?.error = null
    firstNameEnInput.innerInput?.error = null
    lastNameEnInput.innerInput?.error = null
    ageTypeSpinner.innerInput?.error = null
  }

  /**
   * The foreign branch is one if/else-if chain. The first failing check sets that field's error,
   * focuses it and ends the call, so only one error shows at a time. The order is first name
   * empty, first name Latin, last name empty, last name Latin, duplicate passport, passport empty,
   * the business-type checks, then gender.
   */
  fun validateForm() {
    // A position that matches neither ordinal does nothing.
    val nationality = nationalitySpinner.innerSpinner.selectedItemPosition
    if (nationality == FlightPassengerNationalityType.IRANIAN.ordinal) {
      validateAndInquire()
    } else if (nationality == FlightPassengerNationalityType.FOREIGN.ordinal) {
      if (firstNameEnInput.text.toString().isEmpty()) {
        ImageHelper.setError(firstNameEnInput.innerInput, "edtFirstNameEn.innerInput", this, R.string.error_empty_input)
        firstNameEnInput.innerInput.requestFocus()
      } else if (validateLatinName(firstNameEnInput.text.toString(), false).not()) {
        ImageHelper.setError(firstNameEnInput.innerInput, "edtFirstNameEn.innerInput", this, R.string.invalid_latin_last_name)
        firstNameEnInput.innerInput.requestFocus()
      } else if (lastNameEnInput.text.toString().isEmpty()) {
        ImageHelper.setError(lastNameEnInput.innerInput, "edtLastNameEn.innerInput", this, R.string.error_empty_input)
        lastNameEnInput.innerInput.requestFocus()
      } else if (validateLatinName(lastNameEnInput.text.toString(), true).not()) {
        ImageHelper.setError(lastNameEnInput.innerInput, "edtLastNameEn.innerInput", this, R.string.invalid_latin_last_name)
        lastNameEnInput.innerInput.requestFocus()
      } else if (passportNumberInput.text.toString().isNotEmpty() &&
          presenter.isDuplicateInfo(passportNumberInput.text.toString().trim())
      ) {
        // The duplicate test runs before the empty test and only on non-empty text. It passes the
        // trimmed number to the presenter, while emptiness is judged on the untrimmed text.
        ImageHelper.setError(passportNumberInput.innerInput, "edtPassportNumber.innerInput", this, R.string.err_raja_duplicate_info)
        passportNumberInput.innerInput.requestFocus()
      } else if (passportNumberInput.text.toString().isEmpty()) {
        ImageHelper.setError(passportNumberInput.innerInput, "edtPassportNumber.innerInput", this, R.string.error_empty_input)
        passportNumberInput.innerInput.requestFocus()
      } else if (businessType?.let {
            when (it) {
              // Train and Bus need only the Gregorian birth date, and the stored birthDate must
              // not be after today; a null birthDate passes that second test.
              BusinessType.Train, BusinessType.Bus -> {
                if (greBirthDateInput.text.toString().isEmpty()) {
                  ImageHelper.setError(greBirthDateInput.innerInput, "tvGreBirthdate.innerInput", this, R.string.error_empty_input)
                  ImageHelper.focus(greBirthDateInput, this)
                  true
                } else if (birthDate?.let { date -> Utility.isAfterToday(date.time) } == true) {
                  ImageHelper.setError(greBirthDateInput.innerInput, "tvGreBirthdate.innerInput", this, R.string.error_birthdate_after_today)
                  ImageHelper.focus(greBirthDateInput, this)
                  true
                } else {
                  false
                }
              }

              // The Flight order is expiry text, expiry not before today, Gregorian birth date
              // text, birth date not after today, then birth country; place of issue is not
              // checked for Flight.
              BusinessType.Flight -> {
                if (passportExpiryInput.text.toString().isEmpty()) {
                  ImageHelper.setError(passportExpiryInput.innerInput, "tvPassportExDate.innerInput", this, R.string.error_empty_input)
                  passportExpiryInput.innerInput.requestFocus()
                  true
                } else if (passportExpiryDate?.let {
                      val iranianCalendar = Calendar.getInstance(ULocale("@calendar=persian"))
                      iranianCalendar.timeInMillis = it.time

                      val iranianToday = Calendar.getInstance(ULocale("@calendar=persian"))
                      // Setting year, month and day to their own values keeps the date; the four
                      // calls below zero the time of day.
                      iranianToday.set(iranianToday.get(Calendar.YEAR), iranianToday.get(Calendar.MONTH), iranianToday.get(Calendar.DATE))
                      iranianToday.set(Calendar.HOUR_OF_DAY, 0)
                      iranianToday.set(Calendar.MINUTE, 0)
                      iranianToday.set(Calendar.SECOND, 0)
                      iranianToday.set(Calendar.MILLISECOND, 0)

                      iranianCalendar.set(Calendar.HOUR_OF_DAY, 0)
                      iranianCalendar.set(Calendar.MINUTE, 0)
                      iranianCalendar.set(Calendar.SECOND, 0)
                      iranianCalendar.set(Calendar.MILLISECOND, 0)

                      if (iranianCalendar.before(iranianToday)) {
                        ImageHelper.setError(passportExpiryInput.innerInput, "tvPassportExDate.innerInput", this, R.string.error_expiredate_before_today)
                        ImageHelper.focus(passportExpiryInput, this)
                        true
                      } else {
                        false
                      }
                    } == true) {
                  true
                } else if (greBirthDateInput.text.toString().isEmpty()) {
                  ImageHelper.setError(greBirthDateInput.innerInput, "tvGreBirthdate.innerInput", this, R.string.error_empty_input)
                  ImageHelper.focus(greBirthDateInput, this)
                  true
                } else if (birthDate?.let { date -> Utility.isAfterToday(date.time) } == true) {
                  ImageHelper.setError(greBirthDateInput.innerInput, "tvGreBirthdate.innerInput", this, R.string.error_birthdate_after_today)
                  ImageHelper.focus(greBirthDateInput, this)
                  true
                } else if (birthCountry == null) {
                  birthCountryInput.innerInput.requestFocus()
                  ImageHelper.setError(birthCountryInput.innerInput, "tvBirthCountry.innerInput", this, R.string.error_empty_input)
                  true
                } else {
                  false
                }
              }

              // InterFlight checks in a different order: expiry text, Gregorian birth date text,
              // birth date not after today, expiry not before today, place of issue, then birth
              // country.
              BusinessType.InterFlight -> {
                if (passportExpiryInput.text.toString().isEmpty()) {
                  ImageHelper.setError(passportExpiryInput.innerInput, "tvPassportExDate.innerInput", this, R.string.error_empty_input)
                  passportExpiryInput.innerInput.requestFocus()
                  true
                } else if (greBirthDateInput.text.toString().isEmpty()) {
                  ImageHelper.setError(greBirthDateInput.innerInput, "tvGreBirthdate.innerInput", this, R.string.error_empty_input)
                  ImageHelper.focus(greBirthDateInput, this)
                  true
                } else if (birthDate?.let { date -> Utility.isAfterToday(date.time) } == true) {
                  ImageHelper.setError(greBirthDateInput.innerInput, "tvGreBirthdate.innerInput", this, R.string.error_birthdate_after_today)
                  ImageHelper.focus(greBirthDateInput, this)
                  true
                } else if (passportExpiryDate?.let {
                      val iranianCalendar = Calendar.getInstance(ULocale("@calendar=persian"))
                      iranianCalendar.timeInMillis = it.time

                      // Today is taken in the default calendar here, not the Persian one. ICU's
                      // before compares the underlying instants, so the mix of calendar systems
                      // does not change the result.
                      val iranianToday = Calendar.getInstance()
                      iranianToday.set(iranianToday.get(Calendar.YEAR), iranianToday.get(Calendar.MONTH), iranianToday.get(Calendar.DATE))
                      iranianToday.set(Calendar.HOUR_OF_DAY, 0)
                      iranianToday.set(Calendar.MINUTE, 0)
                      iranianToday.set(Calendar.SECOND, 0)
                      iranianToday.set(Calendar.MILLISECOND, 0)

                      iranianCalendar.set(Calendar.HOUR_OF_DAY, 0)
                      iranianCalendar.set(Calendar.MINUTE, 0)
                      iranianCalendar.set(Calendar.SECOND, 0)
                      iranianCalendar.set(Calendar.MILLISECOND, 0)

                      if (iranianCalendar.before(iranianToday)) {
                        ImageHelper.setError(passportExpiryInput.innerInput, "tvPassportExDate.innerInput", this, R.string.error_expiredate_before_today)
                        ImageHelper.focus(passportExpiryInput, this)
                        true
                      } else {
                        false
                      }
                    } == true) {
                  true
                } else if (placeOfIssue == null) {
                  placeOfIssueInput.innerInput.requestFocus()
                  ImageHelper.setError(placeOfIssueInput.innerInput, "tvPlaceOfIssue.innerInput", this, R.string.error_empty_input)
                  true
                } else if (birthCountry == null) {
                  birthCountryInput.innerInput.requestFocus()
                  ImageHelper.setError(birthCountryInput.innerInput, "tvBirthCountry.innerInput", this, R.string.error_empty_input)
                  true
                } else {
                  false
                }
              }

              else -> false
            }
          } == true
      ) return
      else if (genderRadio.selectedValue == null) {
        // Reached only when every text check passed and the type block set no error. A missing
        // gender is reported by a non-cancelable dialog, not by a field error.
        val ar = AnnounceDialog.builder()
        ar.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        ar.body = getString(R.string.error_gender_is_not_selected)
        ar.cancelable = false
        ar.confirmText = getString(R.string.confirm)
        ar.show(childFragmentManager, "")
      } else {
        // All checks passed, so the foreign PassengerInfo is built from the current fields and
        // handed to the presenter.
        val passengerInfo = buildPassengerInfo()
        presenter.handlePassengerInfo(passengerInfo)
      }
    }
  }

  fun validateLatinName(targetField: String?, isLastName: Boolean): Boolean {
    // Empty text counts as valid for every type except Flight. validateForm tests for emptiness
    // first, so from there only non-empty names reach the validator.
    if (targetField == "") {
      return businessType != BusinessType.Flight
    } else {
      // Checks the one value against the latin-name rule. EmptyViewInitializer receives this
      // fragment and isLastName, and validate() gives the result.
      val validator = Validators.create()
      validator.add(
          Validators.latinName.of(targetField),
          EmptyViewInitializer(
              this,
              isLastName
          )
      )
      return validator.validate()
    }
  }

  /**
   * Iranian path. The first failing check sets an error on its field, focuses it and returns. The
   * order is identifier empty, trimmed length under 10, exactly 10 characters but not a valid
   * national code, duplicate, birth date text empty, then birthDate after today.
   */
  fun validateAndInquire() {

    val identifier = identifierInput.text.toString()
    if (identifier.isEmpty()) {
      identifierInput.innerInput.error = getString(R.string.error_empty_input)
      identifierInput.innerInput.requestFocus()
      return
    } else if ((identifier.trim()).length < 10) {
      identifierInput.innerInput.error = getString(R.string.error_short_input)
      identifierInput.innerInput.requestFocus()
      return
    } else if ((identifier.trim()).length == 10 && (!Utility.isValidNationalCode(identifier.trim()))) {
      identifierInput.innerInput.error = getString(R.string.error_invalid_national_code)
      identifierInput.innerInput.requestFocus()
      return
    } else if (identifier.isNotEmpty() && presenter.isDuplicateInfo(identifier.trim())) {
      identifierInput.innerInput.error = getString(R.string.err_raja_duplicate_info)
      identifierInput.innerInput.requestFocus()
      return
    } else if (birthDateInput.text.toString().isEmpty()) {
      ImageHelper.setError(birthDateInput.innerInput, "tvBirthdate.innerInput", this, R.string.error_empty_input)
      ImageHelper.focus(birthDateInput, this)
      return
    }
    // Only a birthDate that is set is compared with today; a null one passes.
    birthDate?.let {
      if (Utility.isAfterToday(it.time)) {
        ImageHelper.setError(birthDateInput.innerInput, "tvBirthdate.innerInput", this, R.string.error_birthdate_after_today)
        ImageHelper.focus(birthDateInput, this)
        return
      }
    }

    // if inquiry is available retrieving from server and launch passenger info page
    if (inquiryAllowed && pendingEdit.not()) {
      // Shows loading, then builds a name lookup request from the untrimmed identifier text and
      // the birth date. The response goes to NameLookupCallback with the presenter and with the
      // activity as both context arguments.
      val inquiryPresenter = presenter as PassengerInquiryPresenterImpl
      val context = activity!!
      val nationalCode = identifierInput.text.toString()
      val date = birthDate as Date
      inquiryPresenter.view?.showLoading()
      val request = RequestObject<IRequestExtraData>()
      request.setOpCode(OpCode.GET_NAME_BY_POSTAL_CODE_BIRTH_DATE.code)
      request.setExtraData(UserNameValidator.create(nationalCode, date))
      val webRequest = inquiryPresenter.wsFactory.createCall(context, request)
      webRequest.setCallback(NameLookupCallback(inquiryPresenter, context, context))
      webRequest.execute()
    }
    // if inquiry is not available just launch passenger info page
    else {
      // Resetting the flag makes the bypass apply to a single call only.
      pendingEdit = false
      val bundle = Bundle()
      bundle.putParcelable("passenger_item", buildPassengerInfo())
      launchPassengerActivity(PassengerActivity.PageType.EDIT_PASSENGER, bundle)
    }
  }

  /**
   * Maps the current form state to a PassengerInfo for the selected nationality; a position
   * matching neither ordinal returns an instance with none of these fields set.
   */
  fun buildPassengerInfo(): PassengerInfo {
    return PassengerInfo()
        .apply {
          val nationality = nationalitySpinner.innerSpinner.selectedItemPosition
          if (nationality == FlightPassengerNationalityType.IRANIAN.ordinal) {
            isIranian = true
            nationalId = identifierInput.text.toString()
            setDateOfBirthFromDate(birthDate)
            setDocumentExpirationFromDate(null)
            if (greBirthDateInput.visibility == View.VISIBLE) { // outside the flight business type birthDateGre is shown
              setGeorgianDateOfBirthFromDate(birthDate)
            } else {
              setGeorgianDateOfBirthFromDate(null)
            }
            firstNameFa = selectedPerson?.firstName
            lastNameFa = selectedPerson?.lastName
            firstNameEn = null
            lastNameEn = null
            // Gender and isInquired both depend on selectedPerson's genderTypeNum. A person with a
            // known gender gives isInquired true; with no person, no gender is set and isInquired
            // is false.
            selectedPerson?.genderTypeNum?.let { passengerGender = selectedPerson?.genderTypeNum!! }
            isInquired = selectedPerson?.genderTypeNum != null
            pId = null
          } else if (nationality == FlightPassengerNationalityType.FOREIGN.ordinal) {
            isIranian = false
            nationalId = null
            setDateOfBirthFromDate(null)
            setGeorgianDateOfBirthFromDate(birthDate)

            // A Bus with an empty expiry field stores no expiration. Every other case uses
            // passportExpiryDate, which may itself be null.
            if (businessType == BusinessType.Bus && passportExpiryInput.text.isNullOrEmpty()) {
              setDocumentExpirationFromDate(null)
            } else {
              setDocumentExpirationFromDate(passportExpiryDate)
            }

            firstNameFa = null
            lastNameFa = null
            firstNameEn = firstNameEnInput.text.toString()
            lastNameEn = lastNameEnInput.text.toString()
            // The this@ label is needed because inside apply the plain name placeOfIssue refers to
            // the PassengerInfo property being assigned.
            placeOfIssue = this@InquiryPassengerFragment.placeOfIssue?.uniqueName
            placeOfBirth = birthCountry?.uniqueName
            passportNumber = passportNumberInput.text.toString()
            // The gender is the one picked on the form (validateForm requires it).
            genderRadio.selectedValue?.let { passengerGender = it }
            isInquired = false
            pId = null
          }
        }
  }

  /**
   * beforeCurrent true means a birth date, limited to the last 130 years up to today and
   * defaulting to 15 years ago. False means a passport expiry, limited to today through 40 years
   * ahead and defaulting to now. All years are Persian calendar years.
   */
  fun showDatePicker(dateInput: ApLabelTextView, beforeCurrent: Boolean) {
    // One calendar is reused for the minimum, the maximum and the default. Each step resets it to
    // the current time first, so the steps must stay in this order.
    val toCalendar = Calendar.getInstance(ULocale("@calendar=persian"))
    toCalendar.timeInMillis = System.currentTimeMillis()
    if (beforeCurrent) {
      // For a birth date, Persian year Y gives a minimum in year Y - 130 on the same month and
      // day; for an expiry, the minimum is today.
      toCalendar.set(toCalendar.get(Calendar.YEAR) - 130, toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH))
    } else {
      toCalendar.set(toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH))

    }
    val toDate = toCalendar.time


    toCalendar.timeInMillis = System.currentTimeMillis()
    if (beforeCurrent) {
      toCalendar.set(toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH))
    } else {
      toCalendar.set(toCalendar.get(Calendar.YEAR) + 40, toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH))
    }
    val maxDate = toCalendar.time

    // An existing value of the field being edited is preferred as the starting date.
    var defDate: Date? = if (beforeCurrent) {
      birthDate
    } else passportExpiryDate

    // Both halves reduce to defDate being null. Birth dates then default to the same day 15
    // Persian years back, and expiries to the current moment.
    if (beforeCurrent.not() && defDate == null ||
        beforeCurrent && defDate == null
    ) {
      toCalendar.timeInMillis = System.currentTimeMillis()
      if (beforeCurrent) {
        toCalendar.set(toCalendar.get(Calendar.YEAR) - 15, toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH))
      }
      defDate = toCalendar.time
    }

    // The picker is the app's date picker (app.utils.DatePickerBuilder): its fields are named
    // initialDate, dateFormat, calendarStyle, dateFilter (the answer) and title (the picker's language).
    val datePicker = DatePickerBuilder(activity)
    datePicker.initialDate = defDate
    datePicker.minDate = toDate
    datePicker.maxDate = maxDate

    // The Persian format is used only for a birth date, in a Persian UI, while the passport number
    // field is hidden; every other case is Gregorian. For example, a Persian UI on the form where
    // the passport field shows gets Gregorian.
    datePicker.dateFormat =
        if (App.lang().isPersian() && beforeCurrent)
          if (passportNumberInput.visibility != View.VISIBLE) CalendarType.PERSIAN
          else CalendarType.GREGORIAN
        else CalendarType.GREGORIAN

    datePicker.calendarStyle = DatePickerMode.WHEEL
    // TagClickListener gets the same mutable calendar. At this point it holds the default date
    // when one was computed above, and otherwise still holds the maximum date.
    datePicker.dateFilter = TagClickListener(this, toCalendar, dateInput, beforeCurrent)
    if (passportNumberInput.visibility == View.VISIBLE) {
      datePicker.title = "en"
    }
    datePicker.show2()
  }

  /** The page is on top again (its host refreshed it): its title. */
  fun refreshPage() {
    setToolbarTitle()
  }

  fun setToolbarTitle() {
    // Any exception, such as a host that is not a PassengerActivity, leaves the title unchanged.
    try {
      (activity as PassengerActivity).setPageTitle(resources.getString(R.string.flight_passengers_new))
    } catch (NE: Exception) {
      return
    }

  }

  fun setIdentifierFieldsVisibility(visibility: Int) {
    identifierInput.visibility = visibility
    birthDateInput.visibility = visibility
    // For Flight, the passport-side fields and the Gregorian birth date are forced hidden whatever
    // visibility is asked for, and birthCountryInput is left untouched; other types apply the
    // given visibility to all of them.
    if (businessType == BusinessType.Flight) {
      passportNumberInput.visibility = View.GONE
      passportExpiryInput.visibility = View.GONE
      placeOfIssueInput.visibility = View.GONE
      greBirthDateInput.visibility = View.GONE
    } else {
      passportNumberInput.visibility = visibility
      passportExpiryInput.visibility = visibility
      placeOfIssueInput.visibility = visibility
      birthCountryInput.visibility = visibility
      greBirthDateInput.visibility = visibility
    }
  }

  fun setPassportFieldsVisibility(visibility: Int) {
    passportNumberInput.visibility = visibility
    firstNameEnInput.visibility = visibility
    lastNameEnInput.visibility = visibility
    greBirthDateInput.visibility = visibility
    genderRadio.visibility = visibility

    // Bus and Train never show expiry, birth country or place of issue, in line with validateForm,
    // which checks those only for flight types; other types take the given visibility.
    if (businessType == BusinessType.Bus || businessType == BusinessType.Train) {
      passportExpiryInput.visibility = View.GONE
      birthCountryInput.visibility = View.GONE
      placeOfIssueInput.visibility = View.GONE
    } else {
      passportExpiryInput.visibility = visibility
      birthCountryInput.visibility = visibility
      placeOfIssueInput.visibility = visibility
    }
  }

  fun updateNextStepLabel(selectedNationality: FlightPassengerNationalityType) {
    // An unlisted nationality value leaves the label as it was.
    when (selectedNationality) {
      FlightPassengerNationalityType.IRANIAN -> {
        if (inquiryAllowed.not()) {
          nextStepButton.text = getString(R.string.next_step)
        } else {
          nextStepButton.text = getString(R.string.inquiry)
        }
      }
      FlightPassengerNationalityType.FOREIGN -> {
        nextStepButton.text = getString(R.string.confirm_and_add_next_passenger)
      }
      else -> {
      }
    }
  }

  fun launchPassengerActivity(action: PassengerActivity.PageType, bundle: Bundle?) {
    // Single exit for page changes; with no interaction set, the call does nothing.
    interaction?.navigate(action, bundle)
  }

  companion object {

    /**
     * Setting interaction before the fragment is attached keeps onAttach from replacing it with
     * the host.
     */
    @JvmStatic
    fun newInstance(listener: PassengerInquiryListener, arguments: Bundle?): InquiryPassengerFragment {
      val passengerFragment = InquiryPassengerFragment()
      passengerFragment.interaction = listener
      passengerFragment.arguments = arguments
      return passengerFragment
    }
  }
}
