/*
 * Shows a form for adding or editing one passenger and turns the user's input back into a
 * PassengerInfo for the presenter to save. bindView drives the setup in a fixed order: it reads
 * the business type from the host PassengerActivity, setupPassengerData picks EDIT or NEW mode and
 * hides fields, and setupListeners fills the form and wires the pickers, the country dialog and
 * the frequent-persons autocomplete. Those widgets write into shared fields (persianBirthDate,
 * gregBirthDate, passportExpiryDate, birthCountry, issueCountry), which the validators and
 * buildPassengerInfo read. On confirm, Iranian passengers go through validateEditPassenger and all
 * others through validateNewPassenger before savePassenger is called.
 */
package com.cyvirel.app.mvp.busticket.passenger

import app.base.isPersian
import com.cyvirel.app.App
import app.dialog2.MessageDialog
import extensions.ViewUtils
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import di.module.AppDatabaseHelper as DatabaseHelper
import countrypicker.CountryDialog
import countrydata.CountryRepository
import common.shared.utils.general.helpers.Utility as DateComparator
import dj.DateFormatter
import helpers.ActivityHelper
import lib.app.core.view.listener.FocusHandler as MessageFocusListener
import lib.app.core.view.listener.ClickGuard as ViewClickListener
import mvpcore.BaseFragment
import mvpcore.EditPassengerPresenter
import mvpcore.PassengerPresenter
import frequentpersons.FrequentPersonsAutoComplete
import frequentdata.FrequentPersonsLoader
import validation.TextValidator
import app.utils.NationalCodeValidator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.ULocale
import com.persiandate.timedate.DateFormat
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.models.common.Country
import com.cyvirel.app.utils.CalendarDateUtils
import com.cyvirel.app.views.widgets.checkable.MultiChoiceRadioButton
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.frequently.entity.FrequentlyPerson
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.lang.ref.WeakReference
import java.util.Date

@CustomerSupportMarker(value = "f20")
class EditPassengerFragment : BaseFragment<PassengerPresenter>(), PassengerView, View.OnClickListener,
    FrequentPersonsAutoComplete.Listener, CountryDialog.Callback {
    /**
     * Only read in setupListeners, where it feeds FrequentPersonsLoader. Because it is lateinit,
     * it must be assigned before bindView runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseDatabaseHelper: DatabaseHelper
    /**
     * getPresenter returns this field directly, so it must be assigned before getPresenter is
     * first called. As a lateinit property, reading it any earlier throws.
     */
    lateinit var editPassengerPresenter: EditPassengerPresenter
    /**
     * newInstance sets it directly, and onAttach only fills it while it is still null.
     * navigatePage silently does nothing as long as it stays null.
     */
    private var interaction: PageNavigator? = null
    /**
     * Starts as NEW and becomes EDIT only when the passenger passed in has a pId. setupListeners
     * and updateToolbarTitle choose their texts and the initial validation from it.
     */
    private var entryMode: EntryMode = EntryMode.NEW
    /**
     * Read from the "passenger_item" argument. When it is null, setupListeners fills no field and
     * attaches no confirm handler, and buildPassengerInfo returns a PassengerInfo with nothing
     * copied into it.
     */
    private var passengerInfo: PassengerInfo? = null
    private lateinit var rootLayout: LinearLayout
    private lateinit var btnConfirm: APStickyBottomButton
    private lateinit var tvTitleDescription: AppCompatTextView
    private lateinit var txtInfoWarning: AppCompatTextView
    private lateinit var lblAcIdentifier: ApLabelAutoComplete
    private lateinit var tvBirthdate: ApLabelTextView
    private lateinit var tvGreBirthdate: ApLabelTextView
    private lateinit var edtFirstNameFa: ApLabelEditText
    private lateinit var edtLastNameFa: ApLabelEditText
    private lateinit var edtPassportNumber: ApLabelEditText
    private lateinit var tvPassportExDate: ApLabelTextView
    private lateinit var edtFirstNameEn: ApLabelEditText
    private lateinit var edtLastNameEn: ApLabelEditText
    private lateinit var mrbGender: MultiChoiceRadioButton
    private lateinit var tvPlaceOfIssue: ApLabelTextView
    private lateinit var tvBirthCountry: ApLabelTextView
    private lateinit var tvFirstNameEnSubText: TextView
    private lateinit var tvLastNameEnSubText: TextView
    private lateinit var txtPassportNumError: TextView
    private lateinit var txtPassportExpDateError: TextView
    private lateinit var txtCountryOfIssueError: TextView
    private lateinit var txtCountryOfBirthError: TextView
    private lateinit var txtBirthDayGreError: TextView
    private lateinit var txtIdentifierError: TextView
    private lateinit var txtBirthDayError: TextView
    private lateinit var txtFirstNameFaError: TextView
    private lateinit var txtLastNameFaError: TextView
    private lateinit var txtGenderError: TextView
    private lateinit var scrollView: ScrollView
    /**
     * The date behind the Persian-calendar birthdate field. It is set from the passenger, from
     * that field's picker and from onBirthDateChanged. validateEditPassenger checks it,
     * buildPassengerInfo writes it for Iranian passengers, and every birthdate picker starts from
     * it.
     */
    private var persianBirthDate: Date? = null
    /**
     * Set by both birthdate pickers, because the Persian picker writes it too. tvGreBirthdate's
     * clear callback resets it to null, and the future-date checks skip it while it is null.
     */
    private var gregBirthDate: Date? = null
    /**
     * Set from the passenger and from the expiry picker. Nothing here resets it when the expiry
     * text is emptied, which is why buildPassengerInfo checks that text for Bus passengers.
     */
    private var passportExpiryDate: Date? = null
    /**
     * Taken from the host's passenger config in bindView before any other setup runs. A null value
     * falls into the else branches, which skip every business-specific check.
     */
    private var businessType: BusinessType? = null
    /**
     * A single dialog instance serves both country fields. Its callback and requestCode are
     * reassigned before every show, so onCountrySelected can tell which field the result belongs
     * to: 1 is birth and 2 is issue.
     */
    private lateinit var countryDialog: CountryDialog
    private var issueCountry: Country? = null
    /**
     * Both countries are set from stored codes, from the country dialog, or to null by the fields'
     * clear callbacks. The validators treat null as an empty field.
     */
    private var birthCountry: Country? = null
    /**
     * Created in setupPassengerData and used in setupListeners to turn the stored country codes
     * back into Country objects.
     */
    private lateinit var countryRepository: CountryRepository

    /**
     * EDIT means the passenger already has a pId. NEW covers both a missing passenger and a
     * passenger without a pId.
     */
    enum class EntryMode {
        NEW, EDIT
    }

    override fun getLayoutId() = LayoutRes.fragment_flight_edit_passenger

    /**
     * Only takes the host as the navigator when newInstance has not supplied one and the context
     * implements PageNavigator.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (interaction == null && context is PageNavigator) {
            interaction = context
        }
    }

    /**
     * The order matters here. businessType must be known before setupPassengerData hides fields,
     * and setupListeners needs the entryMode that setupPassengerData decides.
     */
    override fun bindView(view: View?, savedInstanceState: Bundle?) {
        view?.let {
            rootLayout = it.findViewById(IdRes.flightEditPassengerRoot)
            btnConfirm = it.findViewById(IdRes.flightEditPassengerPageConfirm)
            tvTitleDescription = it.findViewById(IdRes.flightEditPassengerPageTitle)
            lblAcIdentifier = it.findViewById(IdRes.flightEditPassengerPageIdentifier)
            tvBirthdate = it.findViewById(IdRes.flightEditPassengerPageBirthDate)
            tvGreBirthdate = it.findViewById(IdRes.flightEditPassengerPageBirthDateGre)
            edtFirstNameFa = it.findViewById(IdRes.flightEditPassengerPageFirstNameFa)
            edtLastNameFa = it.findViewById(IdRes.flightEditPassengerPageLastNameFa)
            edtPassportNumber = it.findViewById(IdRes.flightEditPassengerPagePassportNum)
            tvPassportExDate = it.findViewById(IdRes.flightEditPassengerPagePassportExDate)
            edtFirstNameEn = it.findViewById(IdRes.flightEditPassengerPageFirstNameEn)
            edtLastNameEn = it.findViewById(IdRes.flightEditPassengerPageLastNameEn)
            tvFirstNameEnSubText = it.findViewById(IdRes.tvEditFirstNameEnSubText)
            tvLastNameEnSubText = it.findViewById(IdRes.tvEditLastNameEnSubText)
            mrbGender = it.findViewById(IdRes.flightEditPassengerPageGender)
            tvBirthCountry = it.findViewById(IdRes.flightInquiryPassengerCountryOfBirth)
            tvPlaceOfIssue = it.findViewById(IdRes.flightInquiryPassengerCountryOfIssue)
            txtPassportNumError = it.findViewById(IdRes.tvPassportNumError)
            txtPassportExpDateError = it.findViewById(IdRes.tvPassportExpDateError)
            txtCountryOfIssueError = it.findViewById(IdRes.tvCountryOfIssueError)
            txtCountryOfBirthError = it.findViewById(IdRes.tvCountryOfBirthError)
            txtBirthDayGreError = it.findViewById(IdRes.tvBirthDayGreError)
            txtIdentifierError = it.findViewById(IdRes.tvIdentifierError)
            txtBirthDayError = it.findViewById(IdRes.tvBirthDayError)
            txtFirstNameFaError = it.findViewById(IdRes.tvFirstNameFaError)
            txtLastNameFaError = it.findViewById(IdRes.tvLastNameFaError)
            txtGenderError = it.findViewById(IdRes.tvGenderError)
            scrollView = it.findViewById(IdRes.scrollLayout)
            txtInfoWarning = it.findViewById(IdRes.txtInfoWarning)
            // Casts the host to PassengerActivity without a check, so any other host throws
            // ClassCastException here. The later title calls in setupListeners catch that error
            // instead.
            requirePresenter().setPassengerConfig((activity as PassengerActivity).passengerConfig())
            businessType = (activity as PassengerActivity).passengerConfig().businessType()
            // setupListeners reads every view bound above and also the state set here, so it must
            // stay after setupPassengerData.
            setupPassengerData()
            setupListeners()
            // Sets the same titles that setupListeners already tried to set. It uses a safe cast,
            // so a non-PassengerActivity host is simply skipped.
            updateToolbarTitle()
            // Flight and InterFlight show the conformity warning. Every other type, including
            // null, gets the general passenger message.
            when (businessType) {
                BusinessType.Flight,
                BusinessType.InterFlight -> txtInfoWarning.text =
                    getString(StringRes.ap_tourism_error_flight_passenger_info_conformity)

                else -> txtInfoWarning.text = getString(StringRes.ap_tourism_passenger_message_info)
            }
        }
    }

    override fun getPresenter(): PassengerPresenter {
        return editPassengerPresenter
    }

    override fun onEmptyState() {}

    /**
     * Builds the country dialog and repository, reads the passenger, and decides the entry mode.
     * In NEW mode it also hides the fields the business type does not use. It then loads the
     * stored dates into the date fields.
     */
    private fun setupPassengerData() {
        countryRepository = CountryRepository(context)
        countryDialog = CountryDialog()
        countryDialog.title = getString(StringRes.select_country)
        countryDialog.hint = getString(StringRes.country_selection_placeholder)
        // onPassengerSelected puts the chosen passenger under the same "passenger_item" key.
        passengerInfo = arguments?.getParcelable("passenger_item")
        // A passenger without a pId still counts as NEW. Its isIranian flag then drives the
        // visibility rules below.
        if (passengerInfo != null && passengerInfo!!.pId != null) {
            entryMode = EntryMode.EDIT
        } else {
            // Train hides every passport and English field whatever the nationality. Bus hides
            // them only for Iranian passengers, so a non-Iranian Bus passenger keeps them all. In
            // EDIT mode none of these lines run, and the layout's own visibility stays.
            if (businessType == BusinessType.Train ||
                (businessType == BusinessType.Bus && passengerInfo?.isIranian == true)
            ) {
                edtFirstNameEn.visibility = View.GONE
                edtLastNameEn.visibility = View.GONE
                edtPassportNumber.visibility = View.GONE
                tvPlaceOfIssue.visibility = View.GONE
                tvBirthCountry.visibility = View.GONE
                tvPassportExDate.visibility = View.GONE
                tvGreBirthdate.visibility = View.GONE
            } else if (businessType == BusinessType.Flight) {
                // Flight keeps the birth country visible in both cases. For non-Iranian passengers
                // it still shows the passport number and the gregorian birthdate, and shows the
                // passport expiry. InterFlight and other types change nothing here.
                if (passengerInfo?.isIranian == true) {
                    edtPassportNumber.visibility = View.GONE
                    tvPlaceOfIssue.visibility = View.GONE
                    tvBirthCountry.visibility = View.VISIBLE
                    tvPassportExDate.visibility = View.GONE
                    tvGreBirthdate.visibility = View.GONE
                } else {
                    tvPlaceOfIssue.visibility = View.GONE
                    tvBirthCountry.visibility = View.VISIBLE
                    tvPassportExDate.visibility = View.VISIBLE
                }
            }
            entryMode = EntryMode.NEW
        }
        // Runs in both modes, so the dates are known before setupListeners fills the text fields.
        passengerInfo?.let { info ->
            persianBirthDate = info.getDateOfBirthMillis()?.let { Date(it) }
            passportExpiryDate = info.getDocumentExpirationMillis()?.let { Date(it) }
            // When no Gregorian birth millis are stored, birthDate() is converted with toLong()
            // and used as millis instead. If both are null, gregBirthDate stays null.
            gregBirthDate = info.getGeorgianDateOfBirthMillis()?.let { Date(it) } ?: info.birthDate()?.let {
                Date(
                    it.toLong()
                )
            }
            // Passes false as the format flag, which is the same flag the Gregorian pickers pass
            // to DateFormatter.
            tvGreBirthdate.text = DateFormatter.format(gregBirthDate, false)
        }
    }

    /**
     * Wires the error clearing, the name hints, the titles and the form filling. It then wires the
     * pickers, the country dialogs and the autocomplete. In EDIT mode it finishes by validating
     * once, so errors show as soon as the page opens.
     */
    private fun setupListeners() {
        // Any edit in these four inputs hides its error label, so a message disappears as soon as
        // the user starts correcting the field.
        addErrorClearingWatcher(edtPassportNumber, txtPassportNumError)
        addErrorClearingWatcher(lblAcIdentifier, txtIdentifierError)
        addErrorClearingWatcher(edtFirstNameFa, txtFirstNameFaError)
        addErrorClearingWatcher(edtLastNameFa, txtLastNameFaError)
        // The English name sub-text views serve two purposes: they show a passport hint while the
        // field has focus, and they show the validators' error messages.
        edtFirstNameEn.innerInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) {
                    tvFirstNameEnSubText.text =
                        getString(StringRes.ap_tourism_enter_according_to_passport)
                    tvFirstNameEnSubText.visibility = View.VISIBLE
                    tvFirstNameEnSubText.animation =
                        AnimationUtils.loadAnimation(activity, AnimRes.fade_in)
                    // Aligns the hint to the right for right-to-left languages and to the left
                    // otherwise.
                    if (App.lang().isRtl) {
                        tvFirstNameEnSubText.gravity = Gravity.RIGHT
                    } else {
                        tvFirstNameEnSubText.gravity = Gravity.LEFT
                    }
                } else {
                    // Losing focus hides the sub-text, and any validation message shown in it
                    // disappears too.
                    tvFirstNameEnSubText.clearAnimation()
                    tvFirstNameEnSubText.visibility = View.GONE
                }
            }
        edtLastNameEn.innerInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) {
                    tvLastNameEnSubText.text =
                        getString(StringRes.ap_tourism_enter_according_to_passport)
                    tvLastNameEnSubText.visibility = View.VISIBLE
                    tvLastNameEnSubText.animation =
                        AnimationUtils.loadAnimation(activity, AnimRes.fade_in)
                    if (App.lang().isRtl) {
                        tvLastNameEnSubText.gravity = Gravity.RIGHT
                    } else {
                        tvLastNameEnSubText.gravity = Gravity.LEFT
                    }
                } else {
                    tvLastNameEnSubText.clearAnimation()
                    tvLastNameEnSubText.visibility = View.GONE
                }
            }
        when (entryMode) {
            EntryMode.EDIT -> {
                // A null editDescription gives the standard edit text. A blank one gives
                // defaultDescription, which is empty for Train. Example: Train with "" shows no
                // description, while Bus with "" shows the please-edit text. In EDIT mode the
                // button text changes only when the description is not null.
                val customTitle = requirePresenter().editDescription()
                if (customTitle != null) {
                    btnConfirm.setText(getString(StringRes.ap_tourism_confirm_and_edit_passenger))
                    // The empty catch swallows a failed cast to PassengerActivity or a title
                    // error, and setup continues without the title.
                    try {
                        (activity as PassengerActivity).setPageTitle(
                            resources.getString(
                                StringRes.ap_general_edit
                            )
                        )
                    } catch (e: Exception) {
                    }
                    val defaultDescription = if (businessType == BusinessType.Train) {
                        ""
                    } else {
                        getString(StringRes.ap_tourism_please_edit_passenger_info)
                    }
                    if (customTitle.isBlank()) {
                        tvTitleDescription.text = defaultDescription
                    } else {
                        tvTitleDescription.text = customTitle
                    }
                } else {
                    tvTitleDescription.text =
                        getString(StringRes.ap_tourism_please_edit_passenger_info)
                }
            }

            EntryMode.NEW -> {
                btnConfirm.setText(getString(StringRes.ap_tourism_confirm_and_add_passenger))
                try {
                    (activity as PassengerActivity).setPageTitle(
                        resources.getString(
                            StringRes.ap_tourism_complete_information
                        )
                    )
                } catch (e: Exception) {
                }
                val defaultDescription = if (businessType == BusinessType.Train) {
                    ""
                } else {
                    getString(StringRes.ap_tourism_please_complete_your_info)
                }
                // Follows the same null-versus-blank rule as EDIT. In NEW mode, though, the button
                // text and the page title are set whatever the description is.
                val customTitle = requirePresenter().addDescription()
                if (customTitle != null) {
                    if (customTitle.isBlank()) {
                        tvTitleDescription.text = defaultDescription
                    } else {
                        tvTitleDescription.text = customTitle
                    }
                } else {
                    tvTitleDescription.text =
                        getString(StringRes.ap_tourism_please_complete_your_info)
                }
            }
        }
        // The confirm handler is attached only here, so a fragment opened without a passenger has
        // no confirm action from this class.
        passengerInfo?.let { info ->
            btnConfirm.setOnClickListener(ViewClickListener.wrap(this))
            // When isIranian is null, no field is filled and none of the date picker handlers
            // below are attached.
            info.isIranian?.let {
                val booleanValue = it
                info.firstNameEn?.let { edtFirstNameEn.text = it }
                info.lastNameEn?.let { edtLastNameEn.text = it }
                // A stored gender of 1 selects the first radio. Any other non-null value selects
                // the second, and null leaves the selection empty.
                if (info.passengerGender != null) {
                    if (info.passengerGender!!.toInt() == 1) {
                        mrbGender.setSelection(MultiChoiceRadioButton.RadioOption.FirstRadio)
                    } else {
                        mrbGender.setSelection(MultiChoiceRadioButton.RadioOption.SecondRadio)
                    }
                }
                // Iranian passengers see the national ID, the Persian names and the
                // Persian-calendar birthdate. The birthdate text is formatted with the Persian
                // flag only when the app language is Persian.
                if (booleanValue) {
                    setIranianFieldsVisibility(View.VISIBLE)
                    info.getDateOfBirthMillis()?.let {
                        tvBirthdate.text = DateFormatter.format(
                            Date(it),
                            App.lang().isPersian()
                        )
                    }
                    info.nationalId?.let { lblAcIdentifier.text = it }
                    info.firstNameFa?.let { edtFirstNameFa.text = it }
                    info.lastNameFa?.let { edtLastNameFa.text = it }
                    // In languages other than Persian, the Gregorian birthdate field is labelled
                    // as the passport birthday.
                    if (!App.lang().isPersian()) {
                        tvGreBirthdate.setLabel(getString(StringRes.passport_birthday))
                    }
                    info.getDocumentExpirationMillis()?.let {
                        tvPassportExDate.text = DateFormatter.format(Date(it), false)
                    }
                    // An inquired passenger keeps the stored identity values: the Persian names,
                    // the birthdate, the national ID and the gender are disabled. The birthdate
                    // picker is never wired for them.
                    if (info.isInquired == true) {
                        edtFirstNameFa.isEnabled = false
                        edtLastNameFa.isEnabled = false
                        tvBirthdate.isEnabled = false
                        lblAcIdentifier.isEnabled = false
                        mrbGender.isEnabled = false
                    } else {
                        // The picker is Gregorian when the app language is not Persian, which
                        // matches how the birthdate text was formatted above.
                        tvBirthdate.setOnClickListener(ViewClickListener.wrap(this))
                        tvBirthdate.setOnSelected {
                            showDatePicker(
                                tvBirthdate,
                                true,
                                !App.lang().isPersian()
                            )
                            null
                        }
                    }
                } else {
                    // Non-Iranian passengers lose the four Iranian-only fields. Their dates are
                    // filled with the Gregorian format flag.
                    setIranianFieldsVisibility(View.GONE)
                    info.getGeorgianDateOfBirthMillis()?.let {
                        tvGreBirthdate.text =
                            DateFormatter.format(Date(it), false)
                    }
                    info.getDocumentExpirationMillis()?.let {
                        tvPassportExDate.text = DateFormatter.format(Date(it), false)
                    }
                }
                info.getGeorgianDateOfBirthMillis()?.let {
                    tvGreBirthdate.text =
                        DateFormatter.format(Date(it), false)
                }
                info.passportNumber?.let { edtPassportNumber.text = it }
                // Country fields store codes. findByCode can return null for an unknown code,
                // which leaves the text empty and birthCountry null. Flight and InterFlight
                // validation then reports the field as empty.
                info.placeOfBirth?.let { countryCode ->
                    val country = countryRepository.findByCode(countryCode)
                    if (App.lang().isPersian()) {
                        tvBirthCountry.text = country?.nameFa ?: ""
                    } else {
                        tvBirthCountry.text = country?.nameEn ?: ""
                    }
                    birthCountry = country
                }
                info.placeOfIssue?.let { countryCode ->
                    val country = countryRepository.findByCode(countryCode)
                    if (App.lang().isPersian()) {
                        tvPlaceOfIssue.text = country?.nameFa ?: ""
                    } else {
                        tvPlaceOfIssue.text = country?.nameEn ?: ""
                    }
                    issueCountry = country
                }
                // The expiry and Gregorian birthdate pickers open on both a click and the field's
                // selection callback. Both always use the Gregorian format.
                tvPassportExDate.setOnClickListener(ViewClickListener.wrap(this))
                tvPassportExDate.setOnSelected {
                    showDatePicker(tvPassportExDate, false, true)
                    null
                }
                tvGreBirthdate.setOnClickListener(ViewClickListener.wrap(this))
                tvGreBirthdate.setOnSelected {
                    showDatePicker(tvGreBirthdate, true, true)
                    null
                }
            }
        }
        // Opening the dialog with requestCode 1 routes the chosen country to the birth-country
        // field in onCountrySelected.
        tvBirthCountry.setOnFocusChangeListener(MessageFocusListener(activity))
        tvBirthCountry.setOnClickListener(ViewClickListener.wrap { _ ->
            countryDialog.callback = WeakReference(this)
            countryDialog.requestCode = 1
            activity?.supportFragmentManager?.let {
                countryDialog.show(it, "")
            }
        })
        tvBirthCountry.setOnSelected {
            countryDialog.callback = WeakReference(this)
            countryDialog.requestCode = 1
            activity?.supportFragmentManager?.let {
                countryDialog.show(it, "")
            }
            null
        }
        // Clearing the field drops the stored country as well, so validation sees it as missing
        // again.
        tvBirthCountry.setOnClearCallback {
            birthCountry = null
            null
        }
        // The place of issue uses requestCode 2 with the same shared dialog.
        tvPlaceOfIssue.setOnFocusChangeListener(MessageFocusListener(activity))
        tvPlaceOfIssue.setOnClickListener(ViewClickListener.wrap { _ ->
            countryDialog.callback = WeakReference(this)
            countryDialog.requestCode = 2
            activity?.supportFragmentManager?.let {
                countryDialog.show(it, "")
            }
        })
        tvPlaceOfIssue.setOnClearCallback {
            issueCountry = null
            null
        }
        tvPlaceOfIssue.setOnSelected {
            countryDialog.callback = WeakReference(this)
            countryDialog.requestCode = 2
            activity?.supportFragmentManager?.let {
                countryDialog.show(it, "")
            }
            null
        }
        // Loads frequent persons through the database helper. It attaches the autocomplete to the
        // inner inputs of the national ID and birthdate fields, with this fragment as the
        // listener.
        FrequentPersonsLoader(baseDatabaseHelper)
            .load { list ->
                val edit = lblAcIdentifier.innerInput
                val time = tvBirthdate.innerInput
                FrequentPersonsAutoComplete.attach(list, false, edit, time, this)
            }
        tvGreBirthdate.setOnClearCallback {
            gregBirthDate = null
            null
        }
        // Runs the validator that matches the nationality once, ignoring its result, so problems
        // in stored data show right away. A null isIranian counts as non-Iranian here.
        if (entryMode == EntryMode.EDIT && passengerInfo != null) {
            if (passengerInfo!!.isIranian == true) {
                validateEditPassenger()
            } else {
                validateNewPassenger()
            }
        }
    }

    /**
     * Opens a wheel date picker whose range depends on the field. Birthdates range from 130 years
     * ago to today. Expiry dates range from today to 40 years ahead. The chosen date is written to
     * the field's text and to the matching date property.
     */
    fun showDatePicker(targetTextView: ApLabelTextView, isBirthdate: Boolean, isGregorian: Boolean) {
        // Uses ICU's Persian calendar, so the year offsets below are counted in Persian years. For
        // example, Persian year Y gives a birthdate minimum in year Y-130.
        val calendar = Calendar.getInstance(ULocale("@calendar=persian"))
        calendar.timeInMillis = System.currentTimeMillis()
        if (isBirthdate) {
            // Each set call keeps the current time of day, so the bounds fall on today's month and
            // day at the current clock time.
            calendar.set(calendar.get(Calendar.YEAR) - 130, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
        } else {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
        }
        val mMinDate = calendar.time
        calendar.timeInMillis = System.currentTimeMillis()
        if (isBirthdate) {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
        } else {
            calendar.set(calendar.get(Calendar.YEAR) + 40, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
        }
        val maxDate = calendar.time
        // Both birthdate pickers start at persianBirthDate, or at 15 years before today when it is
        // null. The expiry picker starts at passportExpiryDate, or at now.
        val initialDate: Date = if (isBirthdate) {
            if (persianBirthDate != null) persianBirthDate!! else {
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(calendar.get(Calendar.YEAR) - 15, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
                calendar.time
            }
        } else {
            if (passportExpiryDate != null) passportExpiryDate!! else {
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.time
            }
        }
        // The format switches between Gregorian and Persian display. The bounds and the initial
        // date are the same instants in either case.
        val builder = CalendarDateUtils.CalendarDialogBuilder(activity).setInitialDate(initialDate)
            .setMinDate(mMinDate)
            .setMaxDate(maxDate)
            .setDateFormat(if (isGregorian) DateFormat.GREGORIAN else DateFormat.PERSIAN)
            .setStyle(CalendarDateUtils.CalendarStyle.WHEEL)
            .setListener { fragment, millis ->
                fragment.dismissAllowingStateLoss()
                // Reuses the same calendar object, which the listener captures, to turn the picked
                // millis into a Date.
                calendar.timeInMillis = millis
                // !isGregorian is passed as the format flag, so a Persian picker formats its text
                // the Persian way.
                targetTextView.text = DateFormatter.format(calendar.time, !isGregorian)
                // The Gregorian birthdate field updates only gregBirthDate. The Persian birthdate
                // field updates both dates, keeping them the same instant. Each clears its own
                // error label, and the expiry field clears the expiry error.
                if (isBirthdate) {
                    if (targetTextView == tvGreBirthdate) {
                        ViewUtils.hide(txtBirthDayGreError)
                        gregBirthDate = calendar.time
                    } else {
                        ViewUtils.hide(txtBirthDayError)
                        gregBirthDate = calendar.time
                        persianBirthDate = calendar.time
                    }
                } else {
                    passportExpiryDate = calendar.time
                    ViewUtils.hide(txtPassportExpDateError)
                }
            }
        (if (isGregorian) builder.setTitle("en") else builder).show()
    }

    /**
     * Checks every rule without stopping early, so all failing fields show their message at once.
     * The result is true only when no rule failed. It is used for non-Iranian passengers.
     */
    fun validateNewPassenger(): Boolean {
        var isValid = true

        // The empty check and the Latin check below write to the same sub-text. When both fail,
        // the Latin hint set later is the one shown.
        if (edtFirstNameEn.text.toString().trim().isEmpty()) {
            tvFirstNameEnSubText.text = getString(StringRes.ap_tourism_first_name_en) +
                    " " + getString(StringRes.ap_general_is_empty)
            ViewUtils.show(tvFirstNameEnSubText)
            ActivityHelper.hideSoftKeyboard(activity)
            isValid = false
        }
        // An empty name fails the Latin check only for Flight. Example: an empty first name under
        // Bus shows the "is empty" text, while under Flight the Latin hint replaces it.
        if (!isValidLatinName(edtFirstNameEn.text.toString(), false)) {
            tvFirstNameEnSubText.text = getString(StringRes.ap_tourism_latin_first_name_hint)
            ViewUtils.show(tvFirstNameEnSubText)
            ActivityHelper.hideSoftKeyboard(activity)
            isValid = false
        }
        if (edtLastNameEn.text.toString().trim().isEmpty()) {
            tvLastNameEnSubText.text = getString(StringRes.ap_tourism_last_name_en) +
                    " " + getString(StringRes.ap_general_is_empty)
            ViewUtils.show(tvLastNameEnSubText)
            ActivityHelper.hideSoftKeyboard(activity)
            isValid = false
        }
        if (!isValidLatinName(edtLastNameEn.text.toString(), true)) {
            tvLastNameEnSubText.text = getString(StringRes.ap_tourism_latin_last_name_hint)
            ViewUtils.show(tvLastNameEnSubText)
            ActivityHelper.hideSoftKeyboard(activity)
            isValid = false
        }
        // Required for every business type here, including types that hide the passport field.
        if (edtPassportNumber.text.toString().trim().isEmpty()) {
            txtPassportNumError.text = getString(StringRes.lbl_passport_id) +
                    " " + getString(StringRes.ap_general_is_empty)
            ViewUtils.show(txtPassportNumError)
            isValid = false
        }
        when (businessType) {
            BusinessType.Flight -> {
                if (tvPassportExDate.text.toString().trim().isEmpty()) {
                    txtPassportExpDateError.text = getString(StringRes.ap_tourism_passport_expiration) +
                            " " + getString(
                        StringRes.ap_general_is_empty
                    )
                    ViewUtils.show(txtPassportExpDateError)
                    isValid = false
                }
                val expiryDate = passportExpiryDate
                if (expiryDate != null) {
                    // Passport counts as expired when its day is before today
                    val expiry = Calendar.getInstance(ULocale("@calendar=persian"))
                    expiry.timeInMillis = expiryDate.time
                    val today = Calendar.getInstance(ULocale("@calendar=persian"))
                    today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE))
                    today.set(Calendar.HOUR_OF_DAY, 0)
                    today.set(Calendar.MINUTE, 0)
                    today.set(Calendar.SECOND, 0)
                    today.set(Calendar.MILLISECOND, 0)
                    expiry.set(Calendar.HOUR_OF_DAY, 0)
                    expiry.set(Calendar.MINUTE, 0)
                    expiry.set(Calendar.SECOND, 0)
                    expiry.set(Calendar.MILLISECOND, 0)
                    // Both sides are set to midnight, so any time on today's day still counts as
                    // valid. Example: an expiry at 08:00 today checked at 15:00 gives equal days
                    // and passes, while any day before today fails.
                    if (expiry.before(today)) {
                        txtPassportExpDateError.text =
                            getString(StringRes.ap_tourism_error_passport_has_expired)
                        ViewUtils.show(txtPassportExpDateError)
                        isValid = false
                    }
                }

                if (tvGreBirthdate.text.toString().trim().isEmpty()) {
                    txtBirthDayGreError.text =
                        getString(StringRes.lbl_greg_birth_date) + " " + getString(
                            StringRes.ap_general_is_empty
                        )
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                // Only runs when a date exists. An empty field is caught by the text check above,
                // so both messages can compete, and the later one wins.
                if (gregBirthDate != null && DateComparator.isAfterToday(
                        gregBirthDate!!.time
                    )
                ) {
                    txtBirthDayGreError.text =
                        getString(StringRes.ap_tourism_error_birthdate_after_today)
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                // Flight requires the birth country but not the place of issue. InterFlight below
                // requires both.
                if (birthCountry == null) {
                    ViewUtils.show(txtCountryOfBirthError)
                    txtCountryOfBirthError.text = getString(StringRes.country_of_birth) +
                            " " + getString(StringRes.ap_general_is_empty)
                    isValid = false
                }
            }

            BusinessType.InterFlight -> {
                if (tvPassportExDate.text.toString().trim().isEmpty()) {
                    txtPassportExpDateError.text = getString(StringRes.ap_tourism_passport_expiration) +
                            " " + getString(
                        StringRes.ap_general_is_empty
                    )
                    ViewUtils.show(txtPassportExpDateError)
                    isValid = false
                }
                val expiryDate = passportExpiryDate
                if (expiryDate != null) {
                    // Passport counts as expired when its day is before today
                    val expiry = Calendar.getInstance(ULocale("@calendar=persian"))
                    expiry.timeInMillis = expiryDate.time
                    val today = Calendar.getInstance(ULocale("@calendar=persian"))
                    today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE))
                    today.set(Calendar.HOUR_OF_DAY, 0)
                    today.set(Calendar.MINUTE, 0)
                    today.set(Calendar.SECOND, 0)
                    today.set(Calendar.MILLISECOND, 0)
                    expiry.set(Calendar.HOUR_OF_DAY, 0)
                    expiry.set(Calendar.MINUTE, 0)
                    expiry.set(Calendar.SECOND, 0)
                    expiry.set(Calendar.MILLISECOND, 0)
                    if (expiry.before(today)) {
                        txtPassportExpDateError.text =
                            getString(StringRes.ap_tourism_error_passport_has_expired)
                        ViewUtils.show(txtPassportExpDateError)
                        isValid = false
                    }
                }

                if (tvGreBirthdate.text.toString().trim().isEmpty()) {
                    txtBirthDayGreError.text =
                        getString(StringRes.lbl_greg_birth_date) + " " + getString(
                            StringRes.ap_general_is_empty
                        )
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                if (gregBirthDate != null && DateComparator.isAfterToday(
                        gregBirthDate!!.time
                    )
                ) {
                    txtBirthDayGreError.text =
                        getString(StringRes.ap_tourism_error_birthdate_after_today)
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                if (issueCountry == null) {
                    txtCountryOfIssueError.text = getString(StringRes.issue_place) + " " +
                            getString(StringRes.ap_general_is_empty)
                    ViewUtils.show(txtCountryOfIssueError)
                    isValid = false
                }
                if (birthCountry == null) {
                    txtCountryOfBirthError.text = getString(StringRes.country_of_birth) + " " +
                            getString(StringRes.ap_general_is_empty)
                    ViewUtils.show(txtCountryOfBirthError)
                    isValid = false
                }
            }

            // Train and Bus only require a Gregorian birthdate that is not in the future.
            BusinessType.Train,
            BusinessType.Bus -> {
                if (tvGreBirthdate.text.toString().trim().isEmpty()) {
                    txtBirthDayGreError.text =
                        getString(StringRes.lbl_greg_birth_date) + " " + getString(
                            StringRes.ap_general_is_empty
                        )
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }

                if (gregBirthDate != null && DateComparator.isAfterToday(
                        gregBirthDate!!.time
                    )
                ) {
                    txtBirthDayGreError.text =
                        getString(StringRes.ap_tourism_error_birthdate_after_today)
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
            }

            // PassengerManagement requires a Gregorian birthdate. The expiry date is checked only
            // when one is set, so an empty expiry passes.
            BusinessType.PassengerManagement -> {
                if (tvGreBirthdate.text.toString().trim().isEmpty()) {
                    txtBirthDayGreError.text =
                        getString(StringRes.lbl_greg_birth_date) + " " + getString(
                            StringRes.ap_general_is_empty
                        )
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                if (gregBirthDate != null && DateComparator.isAfterToday(
                        gregBirthDate!!.time
                    )
                ) {
                    txtBirthDayGreError.text =
                        getString(StringRes.ap_tourism_error_birthdate_after_today)
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }

                // Passport expiration validation
                val expiryDate = passportExpiryDate
                if (expiryDate != null) {
                    val expiry = Calendar.getInstance(ULocale("@calendar=persian"))
                    expiry.timeInMillis = expiryDate.time
                    val today = Calendar.getInstance(ULocale("@calendar=persian"))
                    today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE))
                    today.set(Calendar.HOUR_OF_DAY, 0)
                    today.set(Calendar.MINUTE, 0)
                    today.set(Calendar.SECOND, 0)
                    today.set(Calendar.MILLISECOND, 0)
                    expiry.set(Calendar.HOUR_OF_DAY, 0)
                    expiry.set(Calendar.MINUTE, 0)
                    expiry.set(Calendar.SECOND, 0)
                    expiry.set(Calendar.MILLISECOND, 0)
                    if (expiry.before(today)) {
                        ViewUtils.show(txtPassportExpDateError)
                        txtPassportExpDateError.text =
                            getString(StringRes.ap_tourism_error_passport_has_expired)
                        ActivityHelper.hideSoftKeyboard(activity)
                        isValid = false
                    }
                }
            }
            else -> {}
        }

        // Gender is required for every business type.
        if (mrbGender.selectedValue == null) {
            txtGenderError.text = getString(StringRes.ap_tourism_error_gender_is_not_selected)
            ViewUtils.show(txtGenderError)
            isValid = false
        }
        return isValid
    }

    /**
     * Validates an Iranian passenger. First come the business-specific Latin name and passport
     * rules, then the Iranian rules shared by every type: national ID, Persian birthdate, Persian
     * names and gender.
     */
    fun validateEditPassenger(): Boolean {
        // Each branch below assigns the starting value. The first check's else branch sets true,
        // and later failures only set it to false.
        var isValid: Boolean
        when (businessType) {
            BusinessType.Flight -> {
                if (edtFirstNameEn.text.toString().trim().isEmpty()) {
                    ViewUtils.show(tvFirstNameEnSubText)
                    tvFirstNameEnSubText.text = getString(StringRes.ap_tourism_first_name_en) + " " +
                            getString(StringRes.ap_general_is_empty)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                } else {
                    isValid = true
                }
                if (edtLastNameEn.text.toString().trim().isEmpty()) {
                    ViewUtils.show(tvLastNameEnSubText)
                    tvLastNameEnSubText.text = getString(StringRes.ap_tourism_last_name_en) + " " +
                            getString(StringRes.ap_general_is_empty)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                if (!isValidLatinName(edtFirstNameEn.text.toString(), false)) {
                    ViewUtils.show(tvFirstNameEnSubText)
                    tvFirstNameEnSubText.text = getString(StringRes.ap_tourism_latin_first_name_hint)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                if (!isValidLatinName(edtLastNameEn.text.toString(), true)) {
                    ViewUtils.show(tvLastNameEnSubText)
                    tvLastNameEnSubText.text = getString(StringRes.ap_tourism_latin_last_name_hint)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                if (birthCountry == null) {
                    ViewUtils.show(txtCountryOfBirthError)
                    txtCountryOfBirthError.text = getString(StringRes.country_of_birth) + " " +
                            getString(StringRes.ap_general_is_empty)
                    // Moves the scroll view to the error label's top position within its parent. A
                    // later failing check that also scrolls overrides this position.
                    scrollView.scrollTo(0, txtCountryOfBirthError.top)
                    isValid = false
                }
            }

            BusinessType.InterFlight -> {
                if (edtFirstNameEn.text.toString().trim().isEmpty()) {
                    ViewUtils.show(tvFirstNameEnSubText)
                    tvFirstNameEnSubText.text = getString(StringRes.ap_tourism_first_name_en) + " " +
                            getString(StringRes.ap_general_is_empty)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                } else {
                    isValid = true
                }
                if (edtLastNameEn.text.toString().trim().isEmpty()) {
                    ViewUtils.show(tvLastNameEnSubText)
                    tvLastNameEnSubText.text = getString(StringRes.ap_tourism_last_name_en) + " " +
                            getString(StringRes.ap_general_is_empty)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                if (!isValidLatinName(edtFirstNameEn.text.toString(), false)) {
                    ViewUtils.show(tvFirstNameEnSubText)
                    tvFirstNameEnSubText.text = getString(StringRes.ap_tourism_latin_first_name_hint)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                if (!isValidLatinName(edtLastNameEn.text.toString(), true)) {
                    ViewUtils.show(tvLastNameEnSubText)
                    tvLastNameEnSubText.text = getString(StringRes.ap_tourism_latin_last_name_hint)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
                if (edtPassportNumber.text.toString().trim().isEmpty()) {
                    ViewUtils.show(txtPassportNumError)
                    txtPassportNumError.text = getString(StringRes.lbl_passport_id) + " " +
                            getString(StringRes.ap_general_is_empty)
                    isValid = false
                }
                if (tvPassportExDate.text.toString().trim().isEmpty()) {
                    ViewUtils.show(txtPassportExpDateError)
                    txtPassportExpDateError.text =
                        getString(StringRes.ap_tourism_passport_expiration) + " " +
                                getString(
                            StringRes.ap_general_is_empty
                        )
                    isValid = false
                }
                val expiryDate = passportExpiryDate
                if (expiryDate != null) {
                    // Passport counts as expired when its day is before today
                    val expiry = Calendar.getInstance(ULocale("@calendar=persian"))
                    expiry.timeInMillis = expiryDate.time
                    val today = Calendar.getInstance(ULocale("@calendar=persian"))
                    today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE))
                    today.set(Calendar.HOUR_OF_DAY, 0)
                    today.set(Calendar.MINUTE, 0)
                    today.set(Calendar.SECOND, 0)
                    today.set(Calendar.MILLISECOND, 0)
                    expiry.set(Calendar.HOUR_OF_DAY, 0)
                    expiry.set(Calendar.MINUTE, 0)
                    expiry.set(Calendar.SECOND, 0)
                    expiry.set(Calendar.MILLISECOND, 0)
                    if (expiry.before(today)) {
                        ViewUtils.show(txtPassportExpDateError)
                        txtPassportExpDateError.text =
                            getString(StringRes.ap_tourism_error_passport_has_expired)
                        ActivityHelper.hideSoftKeyboard(activity)
                        isValid = false
                    }
                }

                if (issueCountry == null) {
                    ViewUtils.show(txtCountryOfIssueError)
                    txtCountryOfIssueError.text = getString(StringRes.issue_place) + " " +
                            getString(StringRes.ap_general_is_empty)
                    isValid = false
                }
                if (birthCountry == null) {
                    ViewUtils.show(txtCountryOfBirthError)
                    txtCountryOfBirthError.text = getString(StringRes.country_of_birth) + " " +
                            getString(StringRes.ap_general_is_empty)
                    isValid = false
                }

                // Validate gregorian birth date
                if (tvGreBirthdate.text.toString().trim().isEmpty()) {
                    txtBirthDayGreError.text =
                        getString(StringRes.lbl_greg_birth_date) + " " + getString(
                            StringRes.ap_general_is_empty
                        )
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }

                if (gregBirthDate != null && DateComparator.isAfterToday(
                        gregBirthDate!!.time
                    )
                ) {
                    txtBirthDayGreError.text =
                        getString(StringRes.ap_tourism_error_birthdate_after_today)
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
            }

            // Train and Bus add no business-specific rules, so only the shared Iranian checks
            // below apply.
            BusinessType.Train,
            BusinessType.Bus -> isValid = true

            // The Latin name rule passes on empty input here, because isValidLatinName rejects an
            // empty string only for Flight.
            BusinessType.PassengerManagement -> {
                if (!isValidLatinName(edtFirstNameEn.text.toString(), false)) {
                    ViewUtils.show(tvFirstNameEnSubText)
                    tvFirstNameEnSubText.text = getString(StringRes.ap_tourism_latin_first_name_hint)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                } else {
                    isValid = true
                }

                if (!isValidLatinName(edtLastNameEn.text.toString(), true)) {
                    ViewUtils.show(tvLastNameEnSubText)
                    tvLastNameEnSubText.text = getString(StringRes.ap_tourism_latin_last_name_hint)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }

                val expiryDate = passportExpiryDate
                if (expiryDate != null) {
                    // Passport counts as expired when its day is before today
                    val expiry = Calendar.getInstance(ULocale("@calendar=persian"))
                    expiry.timeInMillis = expiryDate.time
                    val today = Calendar.getInstance(ULocale("@calendar=persian"))
                    today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE))
                    today.set(Calendar.HOUR_OF_DAY, 0)
                    today.set(Calendar.MINUTE, 0)
                    today.set(Calendar.SECOND, 0)
                    today.set(Calendar.MILLISECOND, 0)
                    expiry.set(Calendar.HOUR_OF_DAY, 0)
                    expiry.set(Calendar.MINUTE, 0)
                    expiry.set(Calendar.SECOND, 0)
                    expiry.set(Calendar.MILLISECOND, 0)
                    if (expiry.before(today)) {
                        ViewUtils.show(txtPassportExpDateError)
                        txtPassportExpDateError.text =
                            getString(StringRes.ap_tourism_error_passport_has_expired)
                        ActivityHelper.hideSoftKeyboard(activity)
                        isValid = false
                    }
                }

                if (gregBirthDate != null && DateComparator.isAfterToday(
                        gregBirthDate!!.time
                    )
                ) {
                    txtBirthDayGreError.text =
                        getString(StringRes.ap_tourism_error_birthdate_after_today)
                    ViewUtils.show(txtBirthDayGreError)
                    ActivityHelper.hideSoftKeyboard(activity)
                    isValid = false
                }
            }
            else -> isValid = true
        }
        when {
            // The empty and the short cases are mutually exclusive. Example: "123" trimmed has
            // length 3 and gets the short-input message.
            lblAcIdentifier.text.toString().trim().isEmpty() -> {
                txtIdentifierError.text = getString(StringRes.lbl_national_id) + " " +
                        getString(StringRes.ap_general_is_empty)
                ViewUtils.show(txtIdentifierError)
                isValid = false
            }
            lblAcIdentifier.text.toString().trim().length < 10 -> {
                txtIdentifierError.text = getString(StringRes.lbl_national_id) + " " +
                        getString(StringRes.ap_general_error_short_input)
                ViewUtils.show(txtIdentifierError)
                isValid = false
            }
        }
        // The national-code checksum runs only when the trimmed ID is exactly 10 characters long.
        if (lblAcIdentifier.text.toString().trim().length == 10) {
            if (!NationalCodeValidator.isValidNationalCode(
                    lblAcIdentifier.text.toString().trim()
                )
            ) {
                txtIdentifierError.text = getString(StringRes.error_invalid_national_code)
                ViewUtils.show(txtIdentifierError)
                isValid = false
            }
        }
        if (tvBirthdate.text.toString().trim().isEmpty()) {
            txtBirthDayError.text = getString(StringRes.lbl_birth_date) + " " +
                    getString(StringRes.ap_general_is_empty)
            ViewUtils.show(txtBirthDayError)
            ActivityHelper.hideSoftKeyboard(activity)
            isValid = false
        }
        // Uses the persianBirthDate property, not the text. A date with no matching text is still
        // checked.
        if (persianBirthDate != null && DateComparator.isAfterToday(
                persianBirthDate!!.time
            )
        ) {
            txtBirthDayError.text =
                getString(StringRes.ap_tourism_error_birthdate_after_today)
            ViewUtils.show(txtBirthDayError)
            ActivityHelper.hideSoftKeyboard(activity)
            // Each failing check that scrolls moves the view again, so the last one decides the
            // final position. Example: a future birthdate and a missing gender end scrolled to the
            // gender control.
            scrollView.scrollTo(0, txtBirthDayError.top)
            isValid = false
        }
        if (edtFirstNameFa.text.toString().trim().isEmpty()) {
            txtFirstNameFaError.text = getString(StringRes.ap_tourism_first_name_farsi) + " " +
                    getString(StringRes.ap_general_is_empty)
            ViewUtils.show(txtFirstNameFaError)
            ActivityHelper.hideSoftKeyboard(activity)
            scrollView.scrollTo(0, txtFirstNameFaError.top)
            isValid = false
        }
        if (isPersianNameInvalid(edtFirstNameFa.text.toString())) {
            ViewUtils.show(txtFirstNameFaError)
            txtFirstNameFaError.text = getString(StringRes.ap_tourism_persian_first_name_hint)
            ActivityHelper.hideSoftKeyboard(activity)
            isValid = false
        }
        if (edtLastNameFa.text.toString().trim().isEmpty()) {
            txtLastNameFaError.text = getString(StringRes.ap_tourism_last_name_farsi) + " " +
                    getString(StringRes.ap_general_is_empty)
            ViewUtils.show(txtLastNameFaError)
            scrollView.scrollTo(0, txtLastNameFaError.top)
            ActivityHelper.hideSoftKeyboard(activity)
            isValid = false
        }
        if (isPersianNameInvalid(edtLastNameFa.text.toString())) {
            ViewUtils.show(txtLastNameFaError)
            txtLastNameFaError.text = getString(StringRes.ap_tourism_persian_last_name_hint)
            ActivityHelper.hideSoftKeyboard(activity)
            isValid = false
        }
        // Scrolls to the gender control itself rather than its error label.
        if (mrbGender.selectedValue == null) {
            txtGenderError.text = getString(StringRes.ap_tourism_error_gender_is_not_selected)
            ViewUtils.show(txtGenderError)
            scrollView.scrollTo(0, mrbGender.top)
            isValid = false
        }
        return isValid
    }

    /**
     * True when the name passes the Latin name rule, that is, it is written in Latin letters
     * rather than Persian ones.
     */
    fun isPersianNameInvalid(str: String): Boolean {
        return TextValidator.newValidator().addRule(
            TextValidator.rule(str)
        ) { }.isValid()
    }

    /**
     * Returns true when the name passes the Latin text rule. An empty string passes for every type
     * except Flight. Only the exact empty string takes that shortcut, so whitespace still goes
     * through the validator.
     */
    fun isValidLatinName(str: String, isLastName: Boolean): Boolean {
        if (str == "") {
            return businessType != BusinessType.Flight
        } else {
            // The block given to addRule sets the same Latin hint that the calling validators set
            // on the matching sub-text.
            return TextValidator.newValidator().addRule(
                TextValidator.rule(str)
            ) {
                if (isLastName) {
                    ViewUtils.show(tvLastNameEnSubText)
                    tvLastNameEnSubText.text = getString(StringRes.ap_tourism_latin_last_name_hint)
                } else {
                    ViewUtils.show(tvFirstNameEnSubText)
                    tvFirstNameEnSubText.text = getString(StringRes.ap_tourism_latin_first_name_hint)
                }
            }.isValid()
        }
    }

    /**
     * Navigation is skipped silently when no navigator was set by newInstance or onAttach.
     */
    fun navigatePage(type: PassengerActivity.PageType, data: Bundle?) {
        interaction?.navigateTo(type, data)
    }

    /**
     * Builds a fresh repository on every call instead of using countryRepository, so it works even
     * before setupPassengerData has run.
     */
    override fun getCountries(): List<Country> {
        return CountryRepository(context).getAll()
    }

    /**
     * Routes the confirm button and the three date fields by view id. Ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            IdRes.flightEditPassengerPageConfirm -> {
                ActivityHelper.hideSoftKeyboard(activity)
                // Nationality chooses the validator. When the passenger or its isIranian flag is
                // null, confirming does nothing.
                passengerInfo?.isIranian?.let { isIranian ->
                    if (isIranian) {
                        if (validateEditPassenger()) {
                            requirePresenter().savePassenger(buildPassengerInfo())
                            // For Iranian passengers the confirm click is logged whether or not
                            // validation passes. The non-Iranian path logs nothing.
                            PassengerEvents.logConfirmClick(businessType?.name)
                        } else {
                            PassengerEvents.logConfirmClick(businessType?.name)
                        }
                    } else if (validateNewPassenger()) {
                        requirePresenter().savePassenger(buildPassengerInfo())
                    }
                }
            }
            // Matches the selection callback set in setupListeners: the picker is Gregorian when
            // the app language is not Persian.
            IdRes.flightEditPassengerPageBirthDate -> showDatePicker(
                tvBirthdate,
                true,
                !App.lang().isPersian()
            )

            IdRes.flightEditPassengerPageBirthDateGre -> showDatePicker(
                tvGreBirthdate,
                true,
                true
            )

            IdRes.flightEditPassengerPagePassportExDate -> showDatePicker(
                tvPassportExDate,
                false,
                true
            )

            else -> {}
        }
    }

    /**
     * Picking a frequent person only hides the keyboard here.
     */
    override fun onFrequentPersonSelected(frequentlyPerson: FrequentlyPerson) {
        ActivityHelper.hideSoftKeyboard(activity)
    }

    /**
     * Hands the chosen passenger back to the passenger list under the same "passenger_item" key
     * that setupPassengerData reads.
     */
    override fun onPassengerSelected(target: PassengerInfo) {
        val bundle = Bundle()
        // INVISIBLE keeps the button's space in the layout while hiding it during navigation.
        ViewUtils.invisible(btnConfirm)
        bundle.putParcelable("passenger_item", target)
        navigatePage(PassengerActivity.PageType.PASSENGER_LIST, bundle)
    }

    /**
     * Tag 1 is the birth country and tag 2 the place of issue, matching the requestCodes set
     * before the dialog is shown. Other tags change nothing. A null country clears both the text
     * and the stored value.
     */
    override fun onCountrySelected(tag: Int, country: Country?) {
        if (tag == 1) {
            ViewUtils.hide(txtCountryOfBirthError)
            birthCountry = country
            if (App.lang().isPersian()) {
                tvBirthCountry.text = country?.nameFa ?: ""
            } else {
                tvBirthCountry.text = country?.nameEn ?: ""
            }
        } else if (tag == 2) {
            ViewUtils.hide(txtCountryOfIssueError)
            issueCountry = country
            if (App.lang().isPersian()) {
                tvPlaceOfIssue.text = country?.nameFa ?: ""
            } else {
                tvPlaceOfIssue.text = country?.nameEn ?: ""
            }
        }
        // Hides the keyboard through the activity's input method manager after any selection.
        activity?.let { hideKeyboard(it) }
    }

    override fun onBirthDateChanged(selectedBirthDate: Date?) {
        // This value is checked by validateEditPassenger, saved by buildPassengerInfo and used as
        // the starting date of the birthdate pickers.
        persianBirthDate = selectedBirthDate
        if (selectedBirthDate != null) {
            Calendar.getInstance(ULocale("@calendar=persian")).time = selectedBirthDate
        }
    }

    /**
     * Adds a TextWatcher to the inner input that hides the given error label on every text change.
     */
    fun addErrorClearingWatcher(editText: ApLabelEditText, textView: TextView) {
        editText.innerInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    ViewUtils.hide(textView)
                }

                override fun afterTextChanged(editable: Editable?) {}
            }
        )
    }

    fun updateToolbarTitle() {
        // Returns without a title when the host is not a PassengerActivity.
        val mActivity = activity as? PassengerActivity ?: return
        when (entryMode) {
            EntryMode.NEW -> mActivity.setPageTitle(
                resources.getString(
                    StringRes.ap_tourism_complete_information
                )
            )
            EntryMode.EDIT -> mActivity.setPageTitle(resources.getString(StringRes.ap_general_edit))
        }
    }

    /**
     * Hides the soft keyboard using the window token of the focused view.
     */
    fun hideKeyboard(activity: Activity) {
        val system = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view: View? = activity.currentFocus
        // When nothing has focus, a freshly created View is used so that hideSoftInputFromWindow
        // still gets a view to take its token from.
        if (view == null) {
            view = View(activity)
        }
        system.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Builds a new PassengerInfo from the form, keeping the original pId and isInquired. Only the
     * branch that matches isIranian fills it. With no passenger or a null isIranian, the object
     * comes back with nothing copied into it.
     */
    fun buildPassengerInfo(): PassengerInfo {
        val newPassengerInfo = PassengerInfo()
        passengerInfo?.let { info ->
            newPassengerInfo.pId = info.pId

            info.isIranian?.let {
                if (it) {
                    newPassengerInfo.isIranian = true
                    newPassengerInfo.nationalId = lblAcIdentifier.text.toString()
                    newPassengerInfo.setDateOfBirthFromDate(persianBirthDate)
                    newPassengerInfo.setDocumentExpirationFromDate(passportExpiryDate)
                    newPassengerInfo.firstNameFa = edtFirstNameFa.text.toString()
                    newPassengerInfo.lastNameFa = edtLastNameFa.text.toString()
                    newPassengerInfo.firstNameEn = edtFirstNameEn.text.toString()
                    newPassengerInfo.setGeorgianDateOfBirthFromDate(gregBirthDate)
                    newPassengerInfo.lastNameEn = edtLastNameEn.text.toString()
                    newPassengerInfo.passportNumber = edtPassportNumber.text.toString()
                    newPassengerInfo.placeOfIssue = issueCountry?.code
                    newPassengerInfo.placeOfBirth = birthCountry?.code
                    newPassengerInfo.passportNumber = edtPassportNumber.text.toString()
                    val number = mrbGender.selectedValue
                    // The first radio maps to 1. Every other selection, and no selection, maps to
                    // 0.
                    newPassengerInfo.passengerGender = if (number != null && number.toInt() == 1) 1 else 0
                    newPassengerInfo.isInquired = info.isInquired
                } else {
                    newPassengerInfo.isIranian = false
                    newPassengerInfo.nationalId = null
                    newPassengerInfo.setDateOfBirthFromDate(null)
                    newPassengerInfo.setGeorgianDateOfBirthFromDate(gregBirthDate)
                    // For Bus, the expiry is saved only while its text field shows something,
                    // because emptying the text leaves passportExpiryDate as it was. Example: a
                    // cleared expiry field saves null even though a date is still stored.
                    if (businessType == BusinessType.Bus) {
                        if (!tvPassportExDate.text.isNullOrEmpty()) {
                            newPassengerInfo.setDocumentExpirationFromDate(passportExpiryDate)
                        } else {
                            newPassengerInfo.setDocumentExpirationFromDate(null)
                        }
                    } else {
                        newPassengerInfo.setDocumentExpirationFromDate(passportExpiryDate)
                    }
                    newPassengerInfo.firstNameFa = null
                    newPassengerInfo.lastNameFa = null
                    newPassengerInfo.firstNameEn = edtFirstNameEn.text.toString()
                    newPassengerInfo.lastNameEn = edtLastNameEn.text.toString()
                    newPassengerInfo.placeOfIssue = issueCountry?.code
                    newPassengerInfo.placeOfBirth = birthCountry?.code
                    newPassengerInfo.passportNumber = edtPassportNumber.text.toString()
                    val number = mrbGender.selectedValue
                    newPassengerInfo.passengerGender = if (number != null && number.toInt() == 1) 1 else 0
                    newPassengerInfo.isInquired = info.isInquired
                }
            }
        }

        return newPassengerInfo
    }

    /**
     * Shows a MessageDialog with the given text through the parent fragment manager.
     */
    override fun showErrorDialog(str: String) {
        val errorDialog = MessageDialog.newInstance(
            2, getString(StringRes.ap_general_error),
            str, getString(StringRes.ap_general_confirm)
        )
        errorDialog.show(parentFragmentManager, "")
    }

    /**
     * Toggles the four fields that only Iranian passengers fill: national ID, Persian first and
     * last name, and the Persian birthdate.
     */
    fun setIranianFieldsVisibility(visibility: Int) {
        lblAcIdentifier.visibility = visibility
        edtFirstNameFa.visibility = visibility
        edtLastNameFa.visibility = visibility
        tvBirthdate.visibility = visibility
    }

    companion object {
        /**
         * Sets the navigator directly and stores the bundle as arguments. If the system later
         * recreates the fragment through its no-argument constructor, only onAttach can restore
         * the navigator.
         */
        fun newInstance(interaction: PageNavigator, bundle: Bundle?): EditPassengerFragment {
            val fragment = EditPassengerFragment()
            fragment.interaction = interaction
            fragment.arguments = bundle
            return fragment
        }
    }
}
