/*
 * Backs a passenger-entry screen with two modes: national ID plus birth date, or passport details,
 * chosen through setInsertType. The screen publishes its state through LiveData pairs and feeds
 * input back through the setters, which change the one shared PassengerInfo in place and post it
 * again. submit validates the current mode, then either runs the national ID inquiry or sends the
 * passenger to the update use case; both run on the IO dispatcher and report through loading,
 * navigation, dialog and bundle events. applyDataPack should be called first, because it is what
 * creates the PassengerInfo; until then every setter edits nothing and posts null. Picked dates
 * flow openDatePicker → dateRangeLive → picker → onDatePicked.
 */
package ir.welvotra.android.passengers.presentation.inquiry

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.ULocale
import com.persiandate.timedate.DateFormat
import resources.AppResources
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.ErrorMessage
import ir.welvotra.android.passengers.domain.model.ErrorName
import ir.welvotra.android.passengers.domain.model.GenderType
import ir.welvotra.android.passengers.domain.model.MessageBody
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.domain.model.PassengerDateType
import ir.welvotra.android.passengers.domain.model.PassengerInsertType
import ir.welvotra.android.passengers.presentation.countriesdata.CountriesData
import result.Result2
import dialog.DatePickerArgs
import dialog.DialogModel
import dialog.NavigationEvent
import dateutil.DateUtils2
import update.PassengerRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import usecase.InquiryPassengerWithPostalCodeUseCase
import usecase.UpdatePassengersUseCase
import countries.RepositoryProvider
import util.AnalyticsTracker
import util.NationalCodeValidator
import validator.LatinTextValidator
import java.util.Date

/**
 * Both use cases are called only from coroutines in viewModelScope, so their work is cancelled
 * when this ViewModel is cleared.
 */
class InquiryPassengerViewModel(
    private val inquiryPassengerWithPostalCode: InquiryPassengerWithPostalCodeUseCase,
    private val updatePassengers: UpdatePassengersUseCase,
) : ViewModel() {

    /**
     * Each private MutableLiveData is paired with a read-only LiveData that the screen observes.
     * Writes use postValue, so they are delivered later on the main thread and may be read from
     * the IO coroutines.
     */
    private val insertTypeState = MutableLiveData<PassengerInsertType>()
    val insertTypeLive: LiveData<PassengerInsertType> = insertTypeState
    private val dateRangeState = MutableLiveData<DatePickerArgs>()
    val dateRangeLive: LiveData<DatePickerArgs> = dateRangeState
    /**
     * Holds the list from the latest validation run. It is replaced on every run, and an empty
     * list means that run found no problems.
     */
    private val errorsState = MutableLiveData<ArrayList<ErrorMessage>>()
    val errorsLive: LiveData<ArrayList<ErrorMessage>> = errorsState
    private val loadingState = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loadingState
    /**
     * Starts as null so that no dialog shows until fetchPassengerInfo fails.
     */
    private val dialogState = MutableLiveData<DialogModel?>(null)
    val dialogLive: LiveData<DialogModel?> = dialogState
    private val nameState = MutableLiveData<String?>(null)
    val nameLive: LiveData<String?> = nameState
    /**
     * Receives result.value from a failed inquiry; clearDialog resets it to null.
     */
    private val navigationState = MutableLiveData<NavigationEvent>()
    val navigationLive: LiveData<NavigationEvent> = navigationState
    private val passengerInfoState = MutableLiveData<PassengerInfo>()
    val passengerInfoLive: LiveData<PassengerInfo> = passengerInfoState
    private val titleState = MutableLiveData<String>()
    private val titleLive: LiveData<String> = titleState
    private val countriesState = MutableLiveData<CountriesData>()
    val countriesLive: LiveData<CountriesData> = countriesState
    private val countryState = MutableLiveData<CountriesData>()
    val countryLive: LiveData<CountriesData> = countryState
    private val messageBodyState = MutableLiveData<MessageBody?>(null)
    val messageBodyLive: LiveData<MessageBody?> = messageBodyState
    /**
     * Carries the arguments for the next step: the data pack, edit mode false, and the passenger
     * info built by saveNewPassenger.
     */
    private val bundleState = MutableLiveData<Bundle>()
    val bundleLive: LiveData<Bundle> = bundleState

    /**
     * Only applyDataPack writes it from outside, and it mutates this same instance. Its
     * businessType picks the validation rules and the analytics label, and roundTrip decides
     * whether a remote inquiry runs.
     */
    var dataPack: PassengerDataPack = PassengerDataPack()
        private set
    /**
     * Copies of the last picked dates, kept apart from PassengerInfo. Validation and the picker
     * defaults read them. birthDate is shared by the BirthDate and GregorianDate picks, so it
     * holds whichever was picked last.
     */
    private var birthDate: Date? = null
    private var passportExpireDate: Date? = null
    /**
     * When true, the next startInquiry skips the remote call once and resets the flag.
     */
    private var continueInquiry: Boolean = false

    /**
     * Copies each field from data, falling back to defaults when data or a field is null. For
     * example, a null data gives Flight, 1 adult, 0 children, 0 infants and roundTrip true.
     */
    fun applyDataPack(data: PassengerDataPack?) {
        dataPack.apply {
            origin = data?.origin
            businessType = data?.businessType ?: BusinessType.Flight
            messageModel = data?.messageModel
            adults = data?.adults ?: 1
            children = data?.children ?: 0
            infants = data?.infants ?: 0
            roundTrip = data?.roundTrip ?: true
        }
        // A null body posts nothing, so any earlier message stays.
        postMessage(dataPack.messageModel?.body)
        // Resets the mode to national ID, which also replaces the passenger with a fresh
        // PassengerInfo and drops any earlier input.
        setInsertType(PassengerInsertType.NationalId)
    }

    /**
     * Returns true only for Bus and Train. Every other business type returns false.
     */
    fun isBusOrTrain(): Boolean {
        return dataPack.businessType == BusinessType.Bus || dataPack.businessType == BusinessType.Train
    }

    /**
     * Collects every problem instead of stopping at the first, so the screen can flag all fields
     * at once. The national ID gets at most one error, checked in this order: empty, then short,
     * then invalid.
     */
    private fun validateNationalIdForm(ctx: Context): Boolean {
        var isValid = true
        val errors = ArrayList<ErrorMessage>()
        // Empties the list posted last time in place; a fresh list is posted at the end.
        errorsState.value?.clear()
        if (passengerInfoLive.value?.nationalId.isNullOrEmpty()) {
            errors.add(
                ErrorMessage(
                    ErrorName.NationalID,
                    ctx.getString(AppResources.lbl_national_id) + " " + ctx.getString(AppResources.ap_general_is_empty)
                )
            )
            isValid = false
        } else if (passengerInfoLive.value?.nationalId?.trim()?.length ?: 0 < 10) {
            errors.add(
                ErrorMessage(
                    ErrorName.NationalID,
                    ctx.getString(AppResources.lbl_national_id) + " " + ctx.getString(AppResources.ap_general_error_short_input)
                )
            )
            isValid = false
        } else {
            // This check runs only once the ID is present and at least 10 trimmed characters long.
            if (!NationalCodeValidator.validate(passengerInfoLive.value?.nationalId)) {
                errors.add(ErrorMessage(ErrorName.NationalID, ctx.getString(AppResources.error_invalid_national_code)))
                isValid = false
            }
        }
        if (passengerInfoLive.value?.birthDateText.isNullOrEmpty()) {
            errors.add(
                ErrorMessage(
                    ErrorName.BirthOfDate,
                    ctx.getString(AppResources.lbl_birth_date) + " " + ctx.getString(AppResources.ap_general_is_empty)
                )
            )
            isValid = false
        }
        // The empty check reads the displayed text, while this check reads the stored picked date.
        // No date has been picked while birthDate is null, so this check is skipped.
        birthDate?.let { date ->
            if (DateUtils2.isAfterToday(date.time)) {
                errors.add(
                    ErrorMessage(
                        ErrorName.BirthOfDate,
                        ctx.getString(AppResources.ap_tourism_error_birthdate_after_today)
                    )
                )
                isValid = false
            }
        }
        // The result is posted whether or not it is valid; the caller acts on the returned
        // Boolean.
        errorsState.postValue(errors)
        return isValid
    }

    /**
     * Dispatches on the current insert mode. Any mode other than NationalId, including none yet,
     * goes through passport validation.
     */
    fun submit(context: Context) {
        if (insertTypeState.value == PassengerInsertType.NationalId) {
            if (validateNationalIdForm(context))
                startInquiry(context)
        } else if (validatePassenger(context)) {
            fetchPassengerInfo(passengerInfoState.value)
            AnalyticsTracker.tracker.trackSubmit(dataPack.businessType.name)
        }
    }

    /**
     * The remote inquiry runs only for a round trip when continueInquiry is false. Otherwise the
     * passenger is saved with no names from the server, and the flag is consumed.
     */
    private fun startInquiry(context: Context) {
        if (dataPack.roundTrip && !continueInquiry) {
            viewModelScope.launch(Dispatchers.IO) {
                loadingState.postValue(true)
                // The non-null assertions need a national ID and a picked birth date. The ID is
                // guaranteed by validateNationalIdForm passing, while birthDate is set only
                // through onDatePicked.
                val result = inquiryPassengerWithPostalCode.inquire(passengerInfoLive.value?.nationalId!!, birthDate!!)
                if (result is Result2.Success) {
                    AnalyticsTracker.tracker.trackInquiry(dataPack.businessType.name)
                    // Fills names and gender from the inquiry result, which switches on hasGender
                    // in saveNewPassenger.
                    saveNewPassenger(
                        firstName = result.value.firstName,
                        lastName = result.value.lastName,
                        genderTypeNum = result.value.genderType
                    )
                    loadingState.postValue(false)
                }
                else if (result is Result2.Failure) {
                    // A failure's value is posted as a navigation event, not a dialog.
                    navigationState.postValue(result.value)
                    loadingState.postValue(false)
                }
            }
        } else {
            // Resetting here means a continueInquiry set to true skips only one inquiry.
            continueInquiry = false
            saveNewPassenger()
        }
    }

    /**
     * Does nothing for a null passenger. Otherwise it sends the passenger as a one-element list in
     * a PassengerRequest with "v1" and a null third argument.
     */
    fun fetchPassengerInfo(value: PassengerInfo?) {
        if (value != null) {
            val ls = ArrayList<PassengerInfo>()
            ls.add(value)
            viewModelScope.launch(Dispatchers.IO) {
                loadingState.postValue(true)
                val result = updatePassengers.update(PassengerRequest("v1", ls, null))
                if (result is Result2.Success) {
                    // A successful response with no passengers posts an empty name, so observers
                    // can tell a completed call from the initial null.
                    if (result.value.passengers.isNullOrEmpty()) {
                        nameState.postValue("")
                    } else {
                        nameState.postValue(result.value.passengers?.get(0)?.name ?: "")
                    }
                    loadingState.postValue(false)
                } else if (result is Result2.Failure) {
                    // Shows the failure text with only a confirm button. requestCode 2 and
                    // "action_confirm" let the screen recognise the answer; a null message becomes
                    // an empty string.
                    dialogState.postValue(
                        DialogModel(
                            titleRes = AppResources.ap_general_error,
                            message = result.value ?: "",
                            confirmRes = AppResources.ap_general_confirm,
                            cancelRes = null,
                            action = "action_confirm",
                            requestCode = 2,
                            extra = null
                        )
                    )
                    loadingState.postValue(false)
                }
            }
        }
    }

    /**
     * Same pattern as the other setters: change the current PassengerInfo in place, then post the
     * same instance again so observers are notified. If no passenger exists yet, apply runs on
     * null, nothing changes and null is posted.
     */
    fun setNationality(countryData: CountriesData) {
        val passenger = passengerInfoState.value.apply {
            this?.nationality = countryData.code
        }
        passengerInfoState.postValue(passenger)
    }

    /**
     * Sets both the birth date and the display date, so the display shows the latest pick of
     * either date kind.
     */
    fun setBirthDate(date: Date) {
        val passenger = passengerInfoState.value.apply {
            this?.birthDate = date
            this?.birthDisplayDate = date
        }
        passengerInfoState.postValue(passenger)
    }

    /**
     * The Persian calendar only carries the instant here, so calendar.time is the same moment as
     * timeInMilliSecond. The tag is matched against enum names, and an unknown tag changes
     * nothing.
     */
    fun onDatePicked(timeInMilliSecond: Long, tagName: String) {
        val calendar = Calendar.getInstance(ULocale("@calendar=persian"))
        calendar.timeInMillis = timeInMilliSecond
        if (tagName == PassengerDateType.PassportExpireDate.name) {
            setPassportExpireDate(date = calendar.time)
            passportExpireDate = calendar.time
        } else if (tagName == PassengerDateType.GregorianDate.name) {
            // GregorianDate and BirthDate both write birthDate, so the later pick wins for
            // validation and picker defaults.
            birthDate = calendar.time
            setGregorianDate(date = calendar.time)
        } else if (tagName == PassengerDateType.BirthDate.name) {
            setBirthDate(date = calendar.time)
            birthDate = calendar.time
        }
    }

    fun setPhone(it: String) {
        val passenger = passengerInfoState.value.apply {
            this?.phone = it
        }
        passengerInfoState.postValue(passenger)
    }

    /**
     * Male maps to 1 and Female to 0. Any other value leaves gender unchanged, but the passenger
     * is still posted again.
     */
    fun setGender(type: GenderType) {
        when (type) {
            GenderType.Male -> passengerInfoState.value.apply {
                this?.gender = 1
            }

            GenderType.Female -> passengerInfoState.value.apply {
                this?.gender = 0
            }

            else -> null
        }
        passengerInfoState.postValue(passengerInfoState.value)
    }

    /**
     * Mirrors setBirthDate, but for the Gregorian field; it also overwrites birthDisplayDate.
     */
    private fun setGregorianDate(date: Date) {
        val passenger = passengerInfoState.value.apply {
            this?.gregorianDate = date
            this?.birthDisplayDate = date
        }
        passengerInfoState.postValue(passenger)
    }

    /**
     * Switching mode throws away all entered fields by posting a new PassengerInfo. Only
     * nationalIdFlag is set, from the mode; other modes keep its default value.
     */
    fun setInsertType(type: PassengerInsertType) {
        insertTypeState.postValue(type)
        val passenger = PassengerInfo().apply {
            when (type) {
                PassengerInsertType.NationalId -> {
                    nationalIdFlag = true
                }

                PassengerInsertType.PassportId -> {
                    nationalIdFlag = false
                }

                else -> null
            }
        }
        passengerInfoState.postValue(passenger)
    }

    fun setPassportNumber(it: String) {
        val passenger = passengerInfoState.value.apply {
            this?.passportNumber = it
        }
        passengerInfoState.postValue(passenger)
    }

    /**
     * Setting true saves the passenger at once and also makes the next startInquiry skip its
     * remote call. Setting false only clears the flag.
     */
    fun setContinueInquiry(continueInquiry: Boolean) {
        this.continueInquiry = continueInquiry
        if (continueInquiry)
            saveNewPassenger()
    }

    fun setNationalId(nationalId: String) {
        val passenger = passengerInfoState.value.apply {
            this?.nationalId = nationalId
        }
        passengerInfoState.postValue(passenger)
    }

    private fun setPassportExpireDate(date: Date) {
        val passenger = passengerInfoState.value.apply {
            this?.passportExpireDate = date
        }
        passengerInfoState.postValue(passenger)
    }

    fun setPlaceOfBirth(countryData: CountriesData) {
        val passenger = passengerInfoState.value.apply {
            this?.placeOfBirth = countryData.code
        }
        passengerInfoState.postValue(passenger)
    }

    fun setIssuePlace(it: String) {
        val passenger = passengerInfoState.value.apply {
            this?.placeOfIssue = it
        }
        passengerInfoState.postValue(passenger)
    }

    /**
     * Builds the picker bounds. Birth-type pickers allow from 130 Persian years before now up to
     * now; the passport expiry picker allows from now up to 40 years ahead. For example, the birth
     * range starts at this same month and day, 130 years back, with today's time of day.
     */
    fun openDatePicker(isGreCalendar: Boolean, dateType: PassengerDateType, isPersianLanguage: Boolean) {
        // isEnabled is true for every date type except PassportExpireDate, and it selects between
        // the birth and expiry ranges.
        val isEnabled = dateType.name != PassengerDateType.PassportExpireDate.name
        val calendar = Calendar.getInstance(ULocale("@calendar=persian"))
        calendar.timeInMillis = System.currentTimeMillis()
        if (isEnabled)
            calendar.set(calendar.get(Calendar.YEAR) - 130, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        else
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        val minRange = calendar.time
        // The calendar is reset to now before the upper bound is computed, because the lower-bound
        // step moved it.
        calendar.timeInMillis = System.currentTimeMillis()
        if (isEnabled)
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        else
            calendar.set(calendar.get(Calendar.YEAR) + 40, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        val maxRange = calendar.time
        // The default date is the matching stored pick if there is one. Otherwise it is now,
        // except BirthDate, which defaults to 15 years before today.
        val defaultDate: Date = if (!isEnabled && passportExpireDate != null) {
            passportExpireDate!!
        } else if (isEnabled && birthDate != null) {
            birthDate!!
        } else {
            // The calendar still holds maxRange here, so it is reset before the fallback is built.
            calendar.timeInMillis = System.currentTimeMillis()
            when (dateType) {
                PassengerDateType.BirthDate -> calendar.set(calendar.get(Calendar.YEAR) - 15, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                else -> {}
            }
            calendar.time
        }
        // calendarType only selects how the picker displays dates; the bounds are absolute
        // instants either way.
        val calendarType = if (isGreCalendar) DateFormat.GREGORIAN else DateFormat.PERSIAN
        val lang = if (isPersianLanguage) "fa" else "en"
        dateRangeState.postValue(
            DatePickerArgs(
                type = calendarType,
                defaultDate = defaultDate,
                startDate = minRange,
                endDate = maxRange,
                dateType = dateType,
                language = lang
            )
        )
    }

    /**
     * Prepares the passenger for the next step. It forces national ID mode, clears passport, phone
     * and issue fields, and sets the names as given. With no arguments, earlier names are cleared
     * and gender is kept.
     */
    private fun saveNewPassenger(firstName: String? = null, lastName: String? = null, genderTypeNum: Int? = null) {
        passengerInfoState.value?.apply {
            this.nationalIdFlag = true
            this.passportExpireDate = null
            this.firstName = firstName
            this.lastName = lastName
            this.phone = null
            this.passportNumber = null
            if (genderTypeNum != null)
                this.gender = genderTypeNum
            // hasGender records whether the inquiry supplied a gender, not whether one is set.
            this.hasGender = genderTypeNum != null
            this.issueDate = null
            passengerInfoState.postValue(this)
        }

        // The bundle reads passengerInfoLive.value, the same instance changed above. So it carries
        // the updated fields even before postValue is delivered; if no passenger exists, it
        // carries null.
        val bundle = Bundle()
        bundle.putParcelable("arg_passenger_data", dataPack)
        bundle.putBoolean("arg_passenger_is_edit_mode", false)
        bundle.putParcelable("arg_passenger_info", passengerInfoLive.value)
        bundleState.postValue(bundle)
    }

    /**
     * Rules for passport mode. Name, passport number and gender are always checked; the dates and
     * places depend on businessType. Every failing rule adds its own error.
     */
    private fun validatePassenger(context: Context): Boolean {
        var isValid = true
        val errors = ArrayList<ErrorMessage>()
        errorsState.value?.clear()
        if (passengerInfoLive.value?.firstNameEn?.trim().isNullOrEmpty()) {
            errors.add(
                ErrorMessage(
                    ErrorName.FirstNameEN,
                    context.getString(AppResources.ap_tourism_first_name_en) + " " + context.getString(AppResources.ap_general_is_empty)
                )
            )
            isValid = false
        }

        // Runs regardless of the empty check above, so a blank name can collect both errors.
        passengerInfoLive.value?.firstNameEn?.let {
            if (!LatinTextValidator.validate(it)) {
                errors.add(
                    ErrorMessage(
                        ErrorName.FirstNameEN,
                        context.getString(AppResources.ap_tourism_latin_first_name_hint)
                    )
                )
                isValid = false
            }
        }

        if (passengerInfoLive.value?.lastNameEn?.trim().isNullOrEmpty()) {
            errors.add(
                ErrorMessage(
                    ErrorName.LastNameEN,
                    context.getString(AppResources.ap_tourism_last_name_en) + " " + context.getString(AppResources.ap_general_is_empty)
                )
            )
            isValid = false
        }

        passengerInfoLive.value?.lastNameEn?.let {
            if (!LatinTextValidator.validate(it)) {
                errors.add(
                    ErrorMessage(
                        ErrorName.LastNameEN,
                        context.getString(AppResources.ap_tourism_latin_last_name_hint)
                    )
                )
                isValid = false
            }
        }

        if (passengerInfoLive.value?.passportNumber.isNullOrEmpty()) {
            errors.add(
                ErrorMessage(
                    ErrorName.PassportNumber,
                    context.getString(AppResources.lbl_passport_id) + " " + context.getString(AppResources.ap_general_is_empty)
                )
            )
            isValid = false
        }

        // Bus checks only the Gregorian birth date. Flight adds passport expiry and place of
        // birth, and InterFlight adds place of issue as well. Any other type, Train included, gets
        // only the common checks.
        when (dataPack.businessType) {
            BusinessType.Bus -> {
                if (passengerInfoLive.value?.gregorianBirthText.isNullOrEmpty()) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.GreBirthDate,
                            context.getString(AppResources.lbl_greg_birth_date) + " " + context.getString(AppResources.ap_general_is_empty)
                        )
                    )
                    isValid = false
                }

                birthDate?.let { date ->
                    if (DateUtils2.isAfterToday(date.time)) {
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
            BusinessType.Flight -> {
                if (passengerInfoLive.value?.passportExpireText.isNullOrEmpty()) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.PassportExpireDate,
                            context.getString(AppResources.ap_tourism_passport_expiration) + " " + context.getString(AppResources.ap_general_is_empty)
                        )
                    )
                    isValid = false
                }

                passportExpireDate?.let { date ->
                    // Compare calendar days only, ignoring the time of day
                    val calendar = Calendar.getInstance(ULocale("@calendar=persian"))
                    calendar.timeInMillis = date.time
                    val today = Calendar.getInstance(ULocale("@calendar=persian"))
                    // Both calendars are truncated to midnight. For example, a passport expiring
                    // today at 08:00, checked at 15:00, compares equal to today, so it is not
                    // rejected; one that expired yesterday is.
                    today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                    today.set(Calendar.HOUR_OF_DAY, 0)
                    today.set(Calendar.MINUTE, 0)
                    today.set(Calendar.SECOND, 0)
                    today.set(Calendar.MILLISECOND, 0)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    if (calendar.before(today)) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PassportExpireDate,
                                context.getString(AppResources.ap_tourism_error_passport_has_expired)
                            )
                        )
                        isValid = false
                    }
                }

                if (passengerInfoLive.value?.gregorianBirthText.isNullOrEmpty()) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.GreBirthDate,
                            context.getString(AppResources.lbl_greg_birth_date) + " " + context.getString(AppResources.ap_general_is_empty)
                        )
                    )
                    isValid = false
                }

                birthDate?.let { date ->
                    if (DateUtils2.isAfterToday(date.time)) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.GreBirthDate,
                                context.getString(AppResources.ap_tourism_error_birthdate_after_today)
                            )
                        )
                        isValid = false
                    }
                }

                if (passengerInfoLive.value?.placeOfBirth.isNullOrEmpty()) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.PlaceOfBirth,
                            context.getString(AppResources.country_of_birth) + " " + context.getString(AppResources.ap_general_is_empty)
                        )
                    )
                    isValid = false
                }
            }
            // Same as Flight, plus a required place of issue.
            BusinessType.InterFlight -> {
                if (passengerInfoLive.value?.passportExpireText.isNullOrEmpty()) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.PassportExpireDate,
                            context.getString(AppResources.ap_tourism_passport_expiration) + " " + context.getString(AppResources.ap_general_is_empty)
                        )
                    )
                    isValid = false
                }

                passportExpireDate?.let { date ->
                    // Compare calendar days only, ignoring the time of day
                    val calendar = Calendar.getInstance(ULocale("@calendar=persian"))
                    calendar.timeInMillis = date.time
                    val today = Calendar.getInstance(ULocale("@calendar=persian"))
                    today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                    today.set(Calendar.HOUR_OF_DAY, 0)
                    today.set(Calendar.MINUTE, 0)
                    today.set(Calendar.SECOND, 0)
                    today.set(Calendar.MILLISECOND, 0)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    if (calendar.before(today)) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.PassportExpireDate,
                                context.getString(AppResources.ap_tourism_error_passport_has_expired)
                            )
                        )
                        isValid = false
                    }
                }

                if (passengerInfoLive.value?.gregorianBirthText.isNullOrEmpty()) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.GreBirthDate,
                            context.getString(AppResources.lbl_greg_birth_date) + " " + context.getString(AppResources.ap_general_is_empty)
                        )
                    )
                    isValid = false
                }

                birthDate?.let { date ->
                    if (DateUtils2.isAfterToday(date.time)) {
                        errors.add(
                            ErrorMessage(
                                ErrorName.GreBirthDate,
                                context.getString(AppResources.ap_tourism_error_birthdate_after_today)
                            )
                        )
                        isValid = false
                    }
                }

                if (passengerInfoLive.value?.placeOfBirth.isNullOrEmpty()) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.PlaceOfBirth,
                            context.getString(AppResources.country_of_birth) + " " + context.getString(AppResources.ap_general_is_empty)
                        )
                    )
                    isValid = false
                }

                if (passengerInfoLive.value?.placeOfIssue.isNullOrEmpty()) {
                    errors.add(
                        ErrorMessage(
                            ErrorName.PlaceOfIssue,
                            context.getString(AppResources.lbl_passport_issue_place) + " " + context.getString(AppResources.ap_general_is_empty)
                        )
                    )
                    isValid = false
                }
            }
            else -> null
        }

        // Only a null gender fails this check. setGender writes 1 or 0, so picking Male or Female
        // satisfies it.
        if (passengerInfoLive.value?.gender == null) {
            errors.add(
                ErrorMessage(
                    ErrorName.Gender,
                    context.getString(AppResources.ap_tourism_error_gender_is_not_selected)
                )
            )
            isValid = false
        }
        errorsState.postValue(errors)
        return isValid
    }

    /**
     * Clears the navigation event, not dialogLive.
     */
    fun clearDialog() {
        navigationState.postValue(null)
    }

    /**
     * Only message types 2 and 4 are cleared; others stay. It uses setValue, so it must be called
     * on the main thread.
     */
    fun clearMessage() {
        if (messageBodyState.value?.type == 2 || messageBodyState.value?.type == 4) {
            messageBodyState.value = null
        }
    }

    /**
     * A null uniqueName does nothing. The result goes to countryLive for place of birth and to
     * countriesLive otherwise, so the two pickers do not overwrite each other.
     */
    fun loadCountries(context: Context, uniqueName: String?, isPlaceOfBirth: Boolean) {
        uniqueName?.let { name ->
            viewModelScope.launch(Dispatchers.IO) {
                val countriesRepository = RepositoryProvider.provider.countriesRepository()
                val result = countriesRepository.getCountries(context, name)
                if (isPlaceOfBirth)
                    countryState.postValue(result)
                else
                    countriesState.postValue(result)
            }
        }
    }

    /**
     * Ignores null, so a missing message never clears one already shown.
     */
    fun postMessage(msg: MessageBody?) {
        msg?.let {
            messageBodyState.postValue(it)
        }
    }

}
