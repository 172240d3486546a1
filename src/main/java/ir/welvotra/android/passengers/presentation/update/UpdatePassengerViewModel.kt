/*
 * Backs a passenger edit form: it holds one PassengerInfo in LiveData, lets the screen change that
 * passenger's fields one at a time, checks the fields required for the passenger's nationality and
 * trip type, and sends the passenger to the server. setup has to run first, because every setter
 * and validate work on the value held in _passengerInfo and change nothing while it is null.
 * Picked dates arrive through onDatePicked, which writes them into the passenger and also keeps
 * birthDate and passportExpireDate on the view model, where validate and showDatePicker read them.
 * submit runs validate, which posts its error list; only when no rule failed does submit log
 * analytics and start an IO coroutine that calls UpdatePassengersUseCase, reporting back through
 * loading, uniqueName and dialog. Country lists load on their own coroutine into one of two
 * LiveData fields.
 */
package ir.welvotra.android.passengers.presentation.update

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.ULocale
import com.persiandate.timedate.DateFormat
import dialog.DatePickerArgs
import dialog.DialogModel
import resources.AppResources
import dto.PassengerRequest
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.ErrorMessage
import ir.welvotra.android.passengers.domain.model.ErrorName
import ir.welvotra.android.passengers.domain.model.GenderType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.domain.model.PassengerDateType
import ir.welvotra.android.passengers.presentation.countriesdata.CountriesData
import dates.DateUtils2
import usecase.UpdatePassengersUseCase
import countries.RepositoryProvider
import result.Result2
import util.AnalyticsTracker
import util.NationalCodeValidator
import validation.LatinTextValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The injected use case is called only from checkPassengerOnServer. Each LiveData below is written
 * through its private mutable twin and exposed read-only to the screen.
 */
internal class UpdatePassengerViewModel(
    private val updatePassengers: UpdatePassengersUseCase
) : ViewModel() {

    /**
     * The single passenger object that every setter mutates in place and then re-posts. validate,
     * submit and checkPassengerOnServer read its current value directly, so a change made in place
     * is visible to them before the posted update reaches observers.
     */
    private val _passengerInfo = MutableLiveData<PassengerInfo>()
    val passengerInfo: LiveData<PassengerInfo> = _passengerInfo
    /**
     * Posted true when checkPassengerOnServer's coroutine starts, and false after the failure
     * dialog is posted.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    /**
     * Starts as null. A successful server call posts either the first returned passenger's
     * uniqueName or an empty string.
     */
    private val _uniqueName = MutableLiveData<String>(null)
    val uniqueName: LiveData<String> = _uniqueName
    /**
     * Starts as null and receives a DialogModel when the update call returns Result2.Failure.
     */
    private val _dialog = MutableLiveData<DialogModel>(null)
    val dialog: LiveData<DialogModel> = _dialog
    /**
     * Receives a fresh list on every validate call, holding one ErrorMessage per failed rule. A
     * valid passenger gets an empty list.
     */
    private val _errors = MutableLiveData<ArrayList<ErrorMessage>>()
    val errors: LiveData<ArrayList<ErrorMessage>> = _errors
    /**
     * Carries the calendar type, the initial date, the allowed range, the date type and the
     * language code that showDatePicker computes for the screen's picker.
     */
    private val _datePicker = MutableLiveData<DatePickerArgs>()
    val datePicker: LiveData<DatePickerArgs> = _datePicker
    /**
     * Filled by loadCountries when isPlaceOfBirth is true. _issueCountries below receives the
     * result otherwise.
     */
    private val _placeOfBirthCountries = MutableLiveData<CountriesData>()
    val placeOfBirthCountries: LiveData<CountriesData> = _placeOfBirthCountries
    private val _issueCountries = MutableLiveData<CountriesData>()
    val issueCountries: LiveData<CountriesData> = _issueCountries
    /**
     * The last expiry date picked through onDatePicked. validate checks it against today for the
     * passport-expiry rules, and showDatePicker opens on it for the PassportExpireDate type.
     */
    var passportExpireDate: Date? = null
    /**
     * Set by setup from birthDateMillis and by onDatePicked for both birth-date tags. validate
     * rejects it when DateUtils2.isAfterToday holds, and showDatePicker opens on it for the
     * birth-date types.
     */
    var birthDate: Date? = null

    //Pass passengerDataPack object to this viewModel
    var passengerDataPack: PassengerDataPack? = null
    /**
     * Stored by setup. It stays null until setup has run.
     */
    var isEditMode: Boolean? = null

    /**
     * Stores the pack and the mode, copies any birth date kept as milliseconds into both the view
     * model and the passenger, then posts the result of passengerInfo?.copy(). A null
     * passengerInfo posts null, and the setters and validate then find no passenger. Because
     * postValue is delivered later on the main thread, _passengerInfo.value holds the new
     * passenger only after that dispatch.
     */
    fun setup(
        passengerDataPack: PassengerDataPack?,
        passengerInfo: PassengerInfo?,
        isEditMode: Boolean
    ) {
        this.isEditMode = isEditMode
        this.passengerDataPack = passengerDataPack
        if (passengerInfo != null) {
            // A passenger without a birth date keeps no stored birth date
            birthDate = passengerInfo.birthDateMillis?.let { Date(it) }
            // Writes the Date back onto the caller's object before copy() runs, so the posted
            // value carries birthDate as a Date and not only as milliseconds.
            passengerInfo.birthDateMillis?.let { passengerInfo.birthDate = Date(it) }
        }
        // The passenger is posted whether or not it has a birth date.
        _passengerInfo.postValue(passengerInfo?.copy())
    }

    /**
     * Runs validate first, so the error list is posted on every call, and sends nothing when any
     * rule fails. The passenger is read from _passengerInfo at that point, after all in-place
     * edits have been made.
     */
    fun submit(context: Context) {
        if (validate(context)) {
            // Gender is sent as text: a stored 1 is logged as "male" and any other value as
            // "female". validate has already rejected a null gender, so a null value never reaches
            // this line.
            AnalyticsTracker.tracker.trackSubmit(
                passengerDataPack?.businessType?.name,
                passengerInfo.value?.persianBirthText,
                if (passengerInfo.value?.gender == 1) "male" else "female"
            )
            AnalyticsTracker.tracker.trackBusinessType(passengerDataPack?.businessType?.name)
            // A null passenger is skipped inside checkPassengerOnServer, so no request is made.
            checkPassengerOnServer(_passengerInfo.value)
        }
    }

    /**
     * Routes a picked instant to the field named by tagName, which the picker returns as the
     * PassengerDateType's name. A tag that matches none of the three names changes nothing.
     */
    fun onDatePicked(timeInMilliSecond: Long, tagName: String) {
        // The Persian calendar is only used to turn the milliseconds back into a Date:
        // calendar.time gives the same instant whatever calendar system is in use.
        val calendar = Calendar.getInstance(ULocale("@calendar=persian"))
        calendar.timeInMillis = timeInMilliSecond
        if (tagName == PassengerDateType.PassportExpireDate.name) {
            setPassportExpireDate(calendar.time)
            // The view-model copy is what the expiry checks in validate and the picker's starting
            // date rely on. setPassportExpireDate only updates the passenger.
            passportExpireDate = calendar.time
        } else if (tagName == PassengerDateType.GregorianDate.name) {
            // The picked date goes into passengerInfo through setGregorianDate and is also kept in
            // birthDate, which the future-date checks in validate read.
            setGregorianDate(calendar.time)
            birthDate = calendar.time
        } else if (tagName == PassengerDateType.BirthDate.name) {
            // A BirthDate pick fills both birthDate and gregorianBirthDate on the passenger, and
            // birthDateValue ends up holding this same date, written by both setters.
            setBirthDate(calendar.time)
            setGregorianDate(calendar.time)
            birthDate = calendar.time
        }
    }

    /**
     * Stores only the country's code on the passenger and re-posts it. When no passenger is held,
     * nothing is set and null is posted.
     */
    fun setIssueCountry(countryData: CountriesData) {
        _passengerInfo.value?.apply {
            issueCountryCode = countryData.code
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * Like setIssueCountry, this stores only the code. validate's place-of-birth rules read
     * placeOfBirthName, which this method does not set.
     */
    fun setPlaceOfBirth(countryData: CountriesData) {
        _passengerInfo.value?.apply {
            placeOfBirthCode = countryData.code
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * Builds the picker arguments: a minimum and a maximum date around the current time, a
     * starting date, the calendar type and the language code. All calendar work uses an ICU
     * Persian calendar.
     */
    fun showDatePicker(
        isGreCalendar: Boolean,
        dateType: PassengerDateType,
        isPersianLanguage: Boolean
    ) {
        // isPassport is true for every date type except PassportExpireDate. For example, BirthDate
        // and GregorianDate give true, and PassportExpireDate gives false.
        val isPassport = dateType.name != PassengerDateType.PassportExpireDate.name
        val calendar = Calendar.getInstance(ULocale("@calendar=persian"))
        calendar.timeInMillis = System.currentTimeMillis()
        // For types other than PassportExpireDate, the minimum is set from a year argument 130
        // below U(YEAR). For PassportExpireDate, the year argument is U(YEAR) itself.
        if (isPassport) {
            calendar.set(calendar.U(Calendar.YEAR) - 130, calendar.U(Calendar.MONTH), calendar.U(Calendar.DAY_OF_MONTH))
        } else {
            calendar.set(calendar.U(Calendar.YEAR), calendar.U(Calendar.MONTH), calendar.U(Calendar.DAY_OF_MONTH))
        }
        val minDate = calendar.time
        // The calendar is reset to the current time so the maximum is built from now and not from
        // the minimum just computed.
        calendar.timeInMillis = System.currentTimeMillis()
        if (isPassport) {
            calendar.set(calendar.U(Calendar.YEAR), calendar.U(Calendar.MONTH), calendar.U(Calendar.DAY_OF_MONTH))
        } else {
            // For PassportExpireDate, the maximum takes a year argument 40 above U(YEAR). Other
            // types keep U(YEAR), so their range ends around the present.
            calendar.set(calendar.U(Calendar.YEAR) + 40, calendar.U(Calendar.MONTH), calendar.U(Calendar.DAY_OF_MONTH))
        }
        val maxDate = calendar.time
        val currentBirthDate = birthDate
        val currentPassportExpireDate = passportExpireDate
        val editDate: Date
        // The picker opens on the stored birthDate for birth-date types and on the stored
        // passportExpireDate for the expiry type. When the matching value is null it falls back to
        // a date built from the current time.
        if (isPassport && currentBirthDate != null) {
            editDate = currentBirthDate
        } else if (!isPassport && currentPassportExpireDate != null) {
            editDate = currentPassportExpireDate
        } else {
            calendar.timeInMillis = System.currentTimeMillis()
            // Only BirthDate lowers the fallback year argument by 15. GregorianDate and
            // PassportExpireDate open on the current time when nothing is stored.
            if (dateType == PassengerDateType.BirthDate) {
                calendar.set(calendar.U(Calendar.YEAR) - 15, calendar.U(Calendar.MONTH), calendar.U(Calendar.DAY_OF_MONTH))
            }
            editDate = calendar.time
        }
        // Only the two codes "fa" and "en" are produced. The calendar type depends on
        // isGreCalendar alone, not on dateType.
        val local = if (isPersianLanguage) "fa" else "en"
        val type = if (isGreCalendar) DateFormat.GREGORIAN else DateFormat.PERSIAN
        _datePicker.postValue(
            DatePickerArgs(
                type,
                editDate,
                minDate,
                maxDate,
                dateType,
                local
            )
        )
    }

    /**
     * Sets both birthDate and birthDateValue on the passenger. It does not touch the view model's
     * birthDate, which onDatePicked updates separately.
     */
    fun setBirthDate(date: Date) {
        _passengerInfo.value?.apply {
            this.birthDate = date
            birthDateValue = date
        }
        _passengerInfo.postValue(_passengerInfo.value)

    }

    /**
     * Shares birthDateValue with setBirthDate, so whichever of the two runs last decides that
     * field.
     */
    fun setGregorianDate(date: Date) {
        _passengerInfo.value?.apply {
            this.gregorianBirthDate = date
            birthDateValue = date
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * Stores 1 for Male and 0 for Female. Any other GenderType leaves gender unchanged, yet the
     * passenger is still re-posted.
     */
    fun setGender(type: GenderType) {
        when (type) {
            GenderType.Male -> _passengerInfo.value?.gender = 1
            GenderType.Female -> _passengerInfo.value?.gender = 0
            else -> {
            }
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * Updates only the passenger's field. The view model's passportExpireDate, which validate
     * compares with today, is set in onDatePicked.
     */
    fun setPassportExpireDate(date: Date) {
        _passengerInfo.value?.apply {
            this.passportExpireDate = date
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * validate requires a non-empty passport number for every non-Iranian passenger and for
     * Iranian InterFlight passengers.
     */
    fun setPassportNumber(it: String) {
        _passengerInfo.value?.apply {
            this.passportNumber = it
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * validate checks this with LatinTextValidator.isLatin whenever it is non-null, and reports it
     * as empty when it is null or blank after trimming.
     */
    fun setLastNameEn(it: String) {
        _passengerInfo.value?.apply {
            this.lastNameEn = it
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * Only Iranian passengers have this checked, for emptiness, for a length of at least 10 after
     * trimming, and by NationalCodeValidator.
     */
    fun setNationalId(it: String) {
        _passengerInfo.value?.apply {
            this.nationalId = it
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * For Iranian passengers, validate reports this field when it is blank after trimming, and
     * reports it separately when LatinTextValidator.isPersian rejects it.
     */
    fun setFirstNameFa(it: String) {
        _passengerInfo.value?.apply {
            firstNameFa = it
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * validate applies the Latin checks to this field for non-Iranian passengers and for Iranian
     * Flight and InterFlight passengers.
     */
    fun setFirstNameEn(it: String) {
        _passengerInfo.value?.apply {
            this.firstNameEn = it
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * The same Persian-text rules as firstNameFa apply, reported under ErrorName.LastNameFA.
     */
    fun setLastNameFa(it: String) {
        _passengerInfo.value?.apply {
            lastNameFa = it
        }
        _passengerInfo.postValue(_passengerInfo.value)
    }

    /**
     * Sends one passenger as a one-item list and turns the result into LiveData updates. Because
     * the coroutine is launched in viewModelScope, it is cancelled when the view model is cleared,
     * and no update is posted after that point.
     */
    private fun checkPassengerOnServer(passenger: PassengerInfo?) {
        passenger?.let {
            val passengers = arrayListOf<PassengerInfo>()
            passengers.add(it)
            // The use case runs on Dispatchers.IO, which is why every result is delivered with
            // postValue and not by setting the value.
            viewModelScope.launch(Dispatchers.IO) {
                _loading.postValue(true)
                val result =
                    updatePassengers.execute(PassengerRequest("v1", passengers, null))
                when (result) {
                    is Result2.Success -> {
                        val response = result.value
                        // A null or empty passengers list posts an empty string. Otherwise, the
                        // first entry's uniqueName is posted, with null also becoming an empty
                        // string.
                        if (response.passengers.isNullOrEmpty())
                            _uniqueName.postValue("")
                        else
                            _uniqueName.postValue(response.passengers?.get(0)?.uniqueName ?: "")
                    }

                    is Result2.Failure -> {
                        // The failure text comes from result.value, and a null value is replaced
                        // by an empty message. The dialog has a confirm button and no negative
                        // button.
                        _dialog.postValue(
                            DialogModel(
                                title = AppResources.ap_general_error,
                                message = result.value ?: "",
                                positiveText = AppResources.ap_general_confirm,
                                negativeText = null,
                                tag = "action_dismiss_delete_passenger",
                                dialogType = 2,
                                extras = null
                            )
                        )
                        _loading.postValue(false)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Runs every rule for the passenger's group and keeps going after a failure, so all problems
     * are gathered into one list. The list is posted to errors, and the return value says whether
     * any rule failed. It reads the current _passengerInfo value and the view model's birthDate
     * and passportExpireDate, so those must be set before it runs.
     */
    fun validate(context: Context): Boolean {
        var isValid = true
        // A new list is built on each call. The old list is emptied in place before the new one is
        // posted, so an observer holding the previous list sees it cleared.
        var errors = ArrayList<ErrorMessage>()
        _errors.value?.clear()
        // Iranian passengers are checked on national ID, Persian birth text and Farsi names.
        // Everyone else is checked on English names and a passport number. A null passenger counts
        // as not Iranian.
        if (_passengerInfo.value?.isIranian == true) {
            if (_passengerInfo.value?.nationalId.isNullOrEmpty()) {
                errors.add(
                    ErrorMessage(
                        ErrorName.NationalID,
                        "${context.getString(AppResources.lbl_national_id)} ${context.getString(AppResources.ap_general_is_empty)}"
                    )
                )
                isValid = false
            }


            // A null ID becomes the text "null" here, whose length is 4, so it fails this check
            // too. An empty ID gives length 0. An empty or missing ID can therefore add a
            // NationalID error from each of the three checks.
            if (_passengerInfo.value?.nationalId?.trim().toString().length < 10) {
                errors.add(
                    ErrorMessage(
                        ErrorName.NationalID,
                        "${context.getString(AppResources.lbl_national_id)} ${context.getString(AppResources.ap_general_error_short_input)}"
                    )
                )
                isValid = false
            }
            // The ID is passed untrimmed, while the length check above trims it first.
            if (!NationalCodeValidator.isValidCode(_passengerInfo.value?.nationalId)) {
                errors.add(
                    ErrorMessage(
                        ErrorName.NationalID,
                        context.getString(AppResources.error_invalid_national_code)
                    )
                )
                isValid = false
            }
            // This rule looks only at the stored text, while the rule below checks the view
            // model's birthDate value.
            if (_passengerInfo.value?.persianBirthText.isNullOrEmpty()) {
                errors.add(
                    ErrorMessage(
                        ErrorName.BirthOfDate,
                        "${context.getString(AppResources.lbl_birth_date)} ${context.getString(AppResources.ap_general_is_empty)}"
                    )
                )
                isValid = false
            }
            // When birthDate is null, the future-date check is skipped and only the text rule
            // above can fail.
            birthDate?.let {
                if (DateUtils2.isAfterToday(it.time)) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.BirthOfDate,
                            context.getString(AppResources.ap_tourism_error_birthdate_after_today)
                        )
                    )
                    isValid = false

                }
            }
            // Blank names are reported as empty. A non-null name is then also checked for Persian
            // text on its own, so one field can produce two errors.
            if (_passengerInfo.value?.firstNameFa?.trim().isNullOrEmpty()) {
                errors.add(
                    ErrorMessage(
                        ErrorName.FirstNameFA,
                        "${context.getString(AppResources.ap_tourism_first_name_farsi)} ${
                            context.getString(
                                AppResources.ap_general_is_empty
                            )
                        }"
                    )
                )
                isValid = false
            }

            _passengerInfo.value?.firstNameFa?.let {
                if (!LatinTextValidator.isPersian(it)) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.FirstNameFA,
                            context.getString(AppResources.ap_tourism_persian_first_name_hint)
                        )
                    )
                    isValid = false
                }
            }
            if (_passengerInfo.value?.lastNameFa?.trim().isNullOrEmpty()) {
                errors.add(
                    ErrorMessage(
                        ErrorName.LastNameFA,
                        "${context.getString(AppResources.ap_tourism_last_name_farsi)} ${
                            context.getString(
                                AppResources.ap_general_is_empty
                            )
                        }"
                    )
                )
                isValid = false
            }

            _passengerInfo.value?.lastNameFa?.let {
                if (!LatinTextValidator.isPersian(it)) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.LastNameFA,
                            context.getString(AppResources.ap_tourism_persian_last_name_hint)
                        )
                    )
                    isValid = false
                }
            }

            // gender is set only through setGender, so a passenger that never had it set fails
            // this rule.
            if (_passengerInfo.value?.gender == null) {
                errors.add(
                    ErrorMessage(
                        ErrorName.Gender,
                        context.getString(AppResources.ap_tourism_error_gender_is_not_selected)
                    )
                )
                isValid = false
            }

            // Extra rules depend on the trip type. Train and Bus add nothing here, and a null
            // businessType also falls through to the empty else branch.
            when (passengerDataPack?.businessType) {
                BusinessType.Flight -> {
                    if (_passengerInfo.value?.firstNameEn?.trim().isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.FirstNameEN,
                                "${context.getString(AppResources.ap_tourism_first_name_en)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    if (_passengerInfo.value?.lastNameEn?.trim().isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.LastNameEN,
                                "${context.getString(AppResources.ap_tourism_last_name_en)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    _passengerInfo.value?.firstNameEn?.let {
                        if (!LatinTextValidator.isLatin(it)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.FirstNameEN,
                                    context.getString(AppResources.ap_tourism_latin_first_name_hint)
                                )
                            )
                            isValid = false
                        }
                    }
                    _passengerInfo.value?.lastNameEn?.let {
                        if (!LatinTextValidator.isLatin(it)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.LastNameEN,
                                    context.getString(AppResources.ap_tourism_latin_first_name_hint)
                                )
                            )
                            isValid = false
                        }
                    }

                    if (_passengerInfo.value?.placeOfBirthName.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PlaceOfBirth,
                                "${context.getString(AppResources.country_of_birth)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                }
                // For Iranian passengers, Train and Bus need nothing beyond the rules above.
                BusinessType.Train, BusinessType.Bus -> {

                }
                // InterFlight asks Iranian passengers for the same passport fields as non-Iranian
                // InterFlight passengers, plus the English names.
                BusinessType.InterFlight -> {
                    if (_passengerInfo.value?.firstNameEn?.trim().isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.FirstNameEN,
                                "${
                                    context.getString(AppResources.ap_tourism_first_name_en)
                                } ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    if (_passengerInfo.value?.lastNameEn?.trim().isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.LastNameEN,
                                "${
                                    context.getString(AppResources.ap_tourism_last_name_en)
                                } ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    _passengerInfo.value?.firstNameEn?.let {
                        if (!LatinTextValidator.isLatin(it)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.FirstNameEN,
                                    context.getString(AppResources.ap_tourism_latin_first_name_hint)
                                )
                            )
                            isValid = false
                        }
                    }
                    _passengerInfo.value?.lastNameEn?.let {
                        if (!LatinTextValidator.isLatin(it)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.LastNameEN,
                                    context.getString(AppResources.ap_tourism_latin_first_name_hint)
                                )
                            )
                            isValid = false
                        }
                    }

                    // The passport number is not trimmed here, so a number made only of spaces
                    // passes this check.
                    if (_passengerInfo.value?.passportNumber.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PassportNumber,
                                "${context.getString(AppResources.ap_tourism_passport_no)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }

                    if (_passengerInfo.value?.placeOfBirthName.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PlaceOfBirth,
                                "${context.getString(AppResources.country_of_birth)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }

                    if (_passengerInfo.value?.passportExpireText.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PassportExpireDate,
                                "${context.getString(AppResources.ap_tourism_passport_expiration)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    // Runs only when an expiry date was picked. It builds two ICU Persian
                    // calendars, one holding the expiry and one holding the current time. It
                    // applies the set call built from U to currentDate and the same n1 calls with
                    // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND and 0 to both. It then adds the
                    // expired error when expire.q(currentDate) returns true.
                    passportExpireDate?.let {
                        val expire = Calendar.getInstance(ULocale("@calendar=persian"))
                        expire.timeInMillis = it.time
                        val currentDate = Calendar.getInstance(ULocale("@calendar=persian"))
                        currentDate.set(
                            currentDate.U(Calendar.YEAR),
                            currentDate.U(Calendar.MONTH),
                            currentDate.U(Calendar.DAY_OF_MONTH)
                        )
                        currentDate.n1(Calendar.HOUR_OF_DAY, 0)
                        currentDate.n1(Calendar.MINUTE, 0)
                        currentDate.n1(Calendar.SECOND, 0)
                        currentDate.n1(Calendar.MILLISECOND, 0)
                        expire.n1(Calendar.HOUR_OF_DAY, 0)
                        expire.n1(Calendar.MINUTE, 0)
                        expire.n1(Calendar.SECOND, 0)
                        expire.n1(Calendar.MILLISECOND, 0)
                        if (expire.q(currentDate)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.PassportExpireDate,
                                    context.getString(AppResources.ap_tourism_error_passport_has_expired)
                                )
                            )
                            isValid = false
                        }
                    }
                    // The view model's birthDate is checked again under GreBirthDate, so a future
                    // date in this branch also adds the BirthOfDate error from above.
                    if (_passengerInfo.value?.gregorianBirthText.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.GreBirthDate,
                                "${context.getString(AppResources.lbl_greg_birth_date)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    birthDate?.let {
                        if (DateUtils2.isAfterToday(it.time)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.GreBirthDate,
                                    context.getString(AppResources.ap_tourism_error_birthdate_after_today)
                                )
                            )
                            isValid = false
                        }
                    }

                    // Checks passportIssuePlace, which setIssueCountry does not write, since that
                    // method stores issueCountryCode.
                    if (_passengerInfo.value?.passportIssuePlace.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PlaceOfIssue,
                                "${context.getString(AppResources.lbl_passport_issue_place)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                }

                else -> {

                }
            }
        } else {
            // This branch covers non-Iranian passengers: English first and last names, passport
            // number and gender, followed by rules for each trip type.
            if (_passengerInfo.value?.firstNameEn?.trim().isNullOrEmpty()) {
                errors.add(
                    ErrorMessage(
                        ErrorName.FirstNameEN,
                        "${context.getString(AppResources.ap_tourism_first_name_en)} ${
                            context.getString(
                                AppResources.ap_general_is_empty
                            )
                        }"
                    )
                )
                isValid = false
            }

            _passengerInfo.value?.firstNameEn?.let {
                if (!LatinTextValidator.isLatin(it)) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.FirstNameEN,
                            context.getString(AppResources.ap_tourism_latin_first_name_hint)
                        )
                    )
                    isValid = false
                }
            }

            // A blank last name is reported as empty. A non-null value is then also checked for
            // Latin text below.
            if (_passengerInfo.value?.lastNameEn?.trim().isNullOrEmpty()) {
                errors.add(
                    ErrorMessage(

                        ErrorName.LastNameEN,
                        "${context.getString(AppResources.ap_tourism_last_name_en)} ${
                            context.getString(
                                AppResources.ap_general_is_empty
                            )
                        }"
                    )
                )
                isValid = false
            }

            _passengerInfo.value?.lastNameEn?.let {
                if (!LatinTextValidator.isLatin(it)) {
                    errors.add(
                        ErrorMessage(

                            ErrorName.LastNameEN,
                            context.getString(AppResources.ap_tourism_latin_last_name_hint)
                        )
                    )
                    isValid = false
                }
            }

            // This uses the lbl_passport_id label, while the Iranian InterFlight branch uses
            // ap_tourism_passport_no.
            if (_passengerInfo.value?.passportNumber.isNullOrEmpty()) {
                errors.add(
                    ErrorMessage(
                        ErrorName.PassportNumber,
                        "${context.getString(AppResources.lbl_passport_id)} ${
                            context.getString(
                                AppResources.ap_general_is_empty
                            )
                        }"
                    )
                )
                isValid = false
            }

            if (_passengerInfo.value?.gender == null) {
                errors.add(
                    ErrorMessage(
                        ErrorName.Gender,
                        context.getString(AppResources.ap_tourism_error_gender_is_not_selected)
                    )
                )
                isValid = false
            }

            // Flight and InterFlight need expiry, Gregorian birth date and place of birth, and
            // InterFlight also needs the issue place. Train and Bus need only the Gregorian birth
            // date.
            when (passengerDataPack?.businessType) {
                BusinessType.Flight -> {
                    if (_passengerInfo.value?.passportExpireText.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PassportExpireDate,
                                "${context.getString(AppResources.ap_tourism_passport_expiration)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    // This is the same expiry comparison as in the Iranian InterFlight branch, and
                    // it is skipped when no expiry date was picked.
                    passportExpireDate?.let {
                        val expire = Calendar.getInstance(ULocale("@calendar=persian"))
                        expire.timeInMillis = it.time
                        val currentDate = Calendar.getInstance(ULocale("@calendar=persian"))
                        currentDate.set(
                            currentDate.U(Calendar.YEAR),
                            currentDate.U(Calendar.MONTH),
                            currentDate.U(Calendar.DAY_OF_MONTH)
                        )
                        currentDate.n1(Calendar.HOUR_OF_DAY, 0)
                        currentDate.n1(Calendar.MINUTE, 0)
                        currentDate.n1(Calendar.SECOND, 0)
                        currentDate.n1(Calendar.MILLISECOND, 0)
                        expire.n1(Calendar.HOUR_OF_DAY, 0)
                        expire.n1(Calendar.MINUTE, 0)
                        expire.n1(Calendar.SECOND, 0)
                        expire.n1(Calendar.MILLISECOND, 0)
                        if (expire.q(currentDate)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.PassportExpireDate,
                                    context.getString(AppResources.ap_tourism_error_passport_has_expired)
                                )
                            )
                            isValid = false
                        }
                    }
                    // The text and the stored date are checked separately, so a missing text with
                    // a valid picked date still fails.
                    if (_passengerInfo.value?.gregorianBirthText.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.GreBirthDate,
                                "${context.getString(AppResources.lbl_greg_birth_date)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }

                    birthDate?.let {
                        if (DateUtils2.isAfterToday(it.time)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.GreBirthDate,
                                    context.getString(AppResources.ap_tourism_error_birthdate_after_today)
                                )
                            )
                            isValid = false
                        }
                    }

                    if (_passengerInfo.value?.placeOfBirthName.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PlaceOfBirth,
                                "${context.getString(AppResources.country_of_birth)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                }

                // Same as Flight, with the addition of the issue-place check at the end.
                BusinessType.InterFlight -> {
                    if (_passengerInfo.value?.placeOfBirthName.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PlaceOfBirth,
                                "${context.getString(AppResources.country_of_birth)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    if (_passengerInfo.value?.passportExpireText.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PassportExpireDate,
                                "${context.getString(AppResources.ap_tourism_passport_expiration)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    // This is the same expiry comparison as above, recorded under
                    // PassportExpireDate.
                    passportExpireDate?.let {
                        val expire = Calendar.getInstance(ULocale("@calendar=persian"))
                        expire.timeInMillis = it.time
                        val currentDate = Calendar.getInstance(ULocale("@calendar=persian"))
                        currentDate.set(
                            currentDate.U(Calendar.YEAR),
                            currentDate.U(Calendar.MONTH),
                            currentDate.U(Calendar.DAY_OF_MONTH)
                        )
                        currentDate.n1(Calendar.HOUR_OF_DAY, 0)
                        currentDate.n1(Calendar.MINUTE, 0)
                        currentDate.n1(Calendar.SECOND, 0)
                        currentDate.n1(Calendar.MILLISECOND, 0)
                        expire.n1(Calendar.HOUR_OF_DAY, 0)
                        expire.n1(Calendar.MINUTE, 0)
                        expire.n1(Calendar.SECOND, 0)
                        expire.n1(Calendar.MILLISECOND, 0)
                        if (expire.q(currentDate)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.PassportExpireDate,
                                    context.getString(AppResources.ap_tourism_error_passport_has_expired)
                                )
                            )
                            isValid = false
                        }
                    }
                    if (_passengerInfo.value?.gregorianBirthText.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.GreBirthDate,
                                "${context.getString(AppResources.lbl_greg_birth_date)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    birthDate?.let {
                        if (DateUtils2.isAfterToday(it.time)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.GreBirthDate,
                                    context.getString(AppResources.ap_tourism_error_birthdate_after_today)
                                )
                            )
                            isValid = false
                        }
                    }
                    if (_passengerInfo.value?.passportIssuePlace.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PlaceOfIssue,
                                "${context.getString(AppResources.lbl_passport_issue_place)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                }

                // Bus and Train passengers only need a Gregorian birth date that is not after
                // today.
                BusinessType.Train,
                BusinessType.Bus -> {
                    if (_passengerInfo.value?.gregorianBirthText.isNullOrEmpty()) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.GreBirthDate,
                                "${context.getString(AppResources.lbl_greg_birth_date)} ${
                                    context.getString(
                                        AppResources.ap_general_is_empty
                                    )
                                }"
                            )
                        )
                        isValid = false
                    }
                    // A null birthDate skips this check, leaving only the text rule above.
                    birthDate?.let {
                        if (DateUtils2.isAfterToday(it.time)) {
                            errors.add(
                                ErrorMessage(
                                    ErrorName.GreBirthDate,
                                    context.getString(AppResources.ap_tourism_error_birthdate_after_today)
                                )
                            )
                            isValid = false
                        }
                    }
                }

                else -> {

                }
            }
        }

        // The errors are posted, not set, so observers may receive the list after this method has
        // already returned isValid.
        _errors.postValue(errors)
        return isValid
    }

    /**
     * Loads one country entry and routes it by isPlaceOfBirth. A null uniqueName returns before
     * any coroutine starts, so neither LiveData is posted.
     */
    fun loadCountries(context: Context, uniqueName: String?, isPlaceOfBirth: Boolean) {
        if (uniqueName == null)
            return
        viewModelScope.launch(Dispatchers.IO) {
            // The repository is fetched from RepositoryProvider inside the IO coroutine on each
            // call, and the context passed in is handed to getCountry.
            val countriesRepository =
                RepositoryProvider.countriesRepository()
            val countriesData = countriesRepository.getCountry(context, uniqueName)
            // A true flag fills placeOfBirthCountries, and a false flag fills issueCountries.
            if (isPlaceOfBirth)
                _placeOfBirthCountries.postValue(countriesData)
            else
                _issueCountries.postValue(countriesData)
        }
    }
}
