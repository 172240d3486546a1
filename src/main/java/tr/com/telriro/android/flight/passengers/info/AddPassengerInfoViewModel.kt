/*
 * Backs a form that creates or edits one passenger and saves it through the repository. Building
 * the view model loads the passengers and picks a default country, and that country sets hesStatus
 * to 100 when isTurkey() holds or 200 otherwise. That status decides whether HES code and Turkish
 * ID are required, both in updateSaveEnabled and in validatePassenger. savePassenger validates,
 * posts the first failure as an ErrorMessage, saves on the IO dispatcher, merges the returned
 * passenger into the repository's shared list and emits a one-shot Bundle through finishResult.
 */
package tr.com.telriro.android.flight.passengers.info

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle3.OneShotEvent as ConsumableEvent
import com.dorlerio.aspardproject.app.R
import shared.core.lib.common.result.Result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.mobile.client.android.flight.data.repository.PassengerRepository
import flight.android.sdk.core.base.data.model.message.Message
import sdk.flight.feature.booking.module.util.isOnlyLetters
import tr.com.telriro.android.flight.data.entity.ErrorMessage
import tr.com.telriro.android.flight.data.entity.ErrorName
import tr.com.telriro.android.flight.data.entity.Passenger
import ir.welvotra.android.registration.vo.CountryCodesEnum
import tr.com.telriro.android.flight.passengers.countriesdata.CountryData

class AddPassengerInfoViewModel(
    private val repository: PassengerRepository
) : ViewModel(), LifecycleObserver {

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this load starts
     * before the properties below exist.
     */
    init {
        repository.loadPassengers()
    }

    /**
     * The repository's own LiveData instance, so the list changes made in savePassenger are seen
     * by every other observer of the repository.
     */
    val passengers: MutableLiveData<ArrayList<Passenger>> = repository.passengerLive()
    private val hesStatus = MutableLiveData<Int>()
    val hesStatusData: LiveData<Int> get() = hesStatus
    private val isLoading = MutableLiveData<Boolean>()
    val isLoadingData: LiveData<Boolean> get() = isLoading
    private val errorText = MutableLiveData<Message>()
    val errorTextData: LiveData<Message> get() = errorText
    private val selectedCountry = MutableLiveData<CountryData>()
    val selectedCountryData: LiveData<CountryData> get() = selectedCountry
    private val passenger = MutableLiveData<Passenger?>()
    val passengerData: LiveData<Passenger?> get() = passenger
    var isArgumentsHandled = false
    /** Whether the gender choice is open (the page's back closes it first). */
    var isDomestic = false
    /** Whether the page's entry animation has run (it runs once for this view model). */
    var isInternational = false
    var isViewInitialized = false
    /**
     * Set by startNewPassenger and editPassenger; it decides the merge in savePassenger and the
     * key in the result Bundle.
     */
    var isUpdate = false
        private set
    private val isSaveEnabled = MutableLiveData<Boolean>()
    val isSaveEnabledData: LiveData<Boolean> get() = isSaveEnabled
    private val errorMessage = MutableLiveData<ErrorMessage>()
    val errorMessageData: LiveData<ErrorMessage> get() = errorMessage
    private val finishResult = MutableLiveData<ConsumableEvent<Bundle>?>()
    val finishResultData: LiveData<ConsumableEvent<Bundle>?> get() = finishResult

    /**
     * Must stay below the LiveData fields: initDefaultCountry posts to selectedCountry and
     * hesStatus, which would still be null if this ran earlier.
     */
    init {
        initDefaultCountry()
    }

    private fun initDefaultCountry() {
        // A null code from the repository falls back to "TR", which makes the Turkey rules active
        // by default.
        val defaultCountryCode = repository.getDefaultCountryCode() ?: "TR"
        val defaultCountry =
            CountryCodesEnum.findByIso(defaultCountryCode).let {
                CountryData(
                    it.countryCode,
                    it.name,
                    it.countryNameEnglish,
                    it.flagResourceId,
                    it.iso
                )
            }
        // postValue is applied later on the main thread, so selectedCountry.value can still be
        // null just after construction.
        selectedCountry.postValue(defaultCountry)
        updateHesStatus(defaultCountry)
    }

    fun startNewPassenger() {
        isUpdate = false
        // Because this is a post, passenger.value keeps the old object until the main thread
        // dispatches it, so an immediate applyCountryToPassenger touches the previous passenger.
        passenger.postValue(Passenger())
    }

    private fun publishResult() {
        val b = Bundle()
        if (isUpdate) {
            b.putBoolean("arg_is_passenger_updated", true)
        } else {
            b.putBoolean("arg_is_passenger_added", true)
        }
        finishResult.postValue(ConsumableEvent(b))
    }

    fun applyCountryToPassenger() {
        // Does nothing without a passenger; with a passenger but no selected country, it clears
        // nationality to null.
        passenger.value?.nationality = selectedCountry.value?.iso
    }

    /**
     * Recomputes the save button state from the current passenger without posting any field
     * errors.
     */
    fun updateSaveEnabled() {
        val passengerValue = passenger.value
        var isValid = (passengerValue != null
                && passengerValue.firstName.isNullOrEmpty().not()
                && passengerValue.lastName.isNullOrEmpty().not()
                && passengerValue.birthOfDate.isNullOrEmpty().not()
                && passengerValue.nationality.isNullOrEmpty().not()
                && passengerValue.gender != null
                && passengerValue.passportNumber.isNullOrEmpty().not()
                && passengerValue.passportExpireDate.isNullOrEmpty().not())
        // With hesStatus 100 an empty hesCode disables save; with 200 it is optional. For example,
        // a new passenger under the default "TR" country and no HES code gets false.
        isValid = isValid && passengerValue?.run {
            if (hesCode.isNullOrEmpty()) {
                if (hesStatus.value == 100) {
                    false
                } else {
                    true
                }
            } else {
                true
            }
        } ?: false

        // Same gate for the Turkish ID. Here it only needs to be non-empty, while
        // validatePassenger demands exactly 11 characters.
        isValid = isValid && passengerValue?.run {
            if (turkishIdNumber.isNullOrEmpty()) {
                if (hesStatus.value == 100) {
                    false
                } else {
                    true
                }
            } else {
                true
            }
        } ?: false

        isSaveEnabled.postValue(isValid)
    }

    fun editPassenger(passengerToEdit: Passenger) {
        isUpdate = true
        // setValue rather than postValue, so this must be called on the main thread. The value is
        // visible at once to the next line.
        passenger.value = passengerToEdit
        // The passenger's own country wins over the screen's selection. Only hesStatus changes;
        // selectedCountry keeps its value.
        val countryData = passenger.value?.country ?: selectedCountry.value
        countryData?.let {
            updateHesStatus(it)
        }
    }

    private fun isInvalidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS
        .matcher(email).matches().not()

    /**
     * Holds the running save so that a repeated call cancels the previous launch before starting a
     * new one.
     */
    private var saveJob: Job? = null

    fun savePassenger(ctx: Context) {
        if (validatePassenger(ctx).not()) {
            return
        }
        saveJob?.cancel()
        saveJob = viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            // Read on the IO thread; with no passenger the coroutine ends without posting a result
            // or error.
            val p = passengerData.value ?: return@launch
            val result = repository.savePassenger(false, p)
            isLoading.postValue(false)
            when (result) {
                is Result.Success -> {
                    // A null or empty passengers list skips the merge and still finishes with
                    // publishResult; otherwise only the first returned passenger is used.
                    result.data.passengers?.takeIf { it.isNotEmpty() }?.let {
                        val passenger = it.firstOrNull()
                        passenger?.let {
                            val list = passengers.value
                            if (list != null) {
                                if (isUpdate) {
                                    // On update, the entry with the same id is removed and the
                                    // returned copy is appended, so it moves to the end of the
                                    // list. If no id matches, nothing is added.
                                    list.firstOrNull {
                                        it.id == passenger.id
                                    }?.let {
                                        list.remove(it)
                                        passenger.selected = true
                                        list.add(passenger)
                                    }
                                } else {
                                    passenger.selected = true
                                    list.add(passenger)
                                }
                                // Posts the same list instance again so observers are notified of
                                // the in-place change.
                                repository.passengerLive().postValue(list)
                            }
                            publishResult()
                        } ?: errorText.postValue(Message(result.data.message.orEmpty()))
                    } ?: publishResult()
                }
                is Result.Failure -> errorText.postValue(Message(result.message))
            }
        }
    }

    /**
     * Checks the fields in a fixed order and posts only the first failure. Reordering the checks
     * changes which field the user sees flagged.
     */
    private fun validatePassenger(ctx: Context): Boolean {
        val p = passenger.value
        if (p?.firstName.isNullOrEmpty()) {
            errorMessage.postValue(ErrorMessage(ErrorName.FirstName, ctx.getString(R.string.sp_flight_error_empty_input)))
            return false
        }

        if (p?.firstName?.isOnlyLetters() == false) {
            errorMessage.postValue(ErrorMessage(ErrorName.FirstName, ctx.getString(R.string.sp_flight_only_letter_allowed)))
            return false
        }

        if (p?.lastName.isNullOrEmpty()) {
            errorMessage.postValue(ErrorMessage(ErrorName.SurName, ctx.getString(R.string.sp_flight_error_empty_input)))
            return false
        }

        if (p?.lastName?.isOnlyLetters() == false) {
            errorMessage.postValue(ErrorMessage(ErrorName.SurName, ctx.getString(R.string.sp_flight_only_letter_allowed)))
            return false
        }

        if (p?.birthOfDate.isNullOrEmpty()) {
            errorMessage.postValue(ErrorMessage(ErrorName.BirthOfDate, ctx.getString(R.string.sp_flight_error_empty_input)))
            return false
        }

        // A null birthOfDateMillis counts as not in the future, so only the emptiness check above
        // applies.
        if (isFutureDate(p?.birthOfDateMillis)) {
            errorMessage.postValue(ErrorMessage(ErrorName.BirthOfDate, ctx.getString(R.string.sp_passenger_birthday_after_today)))
            return false
        }

        if (p?.nationality.isNullOrEmpty()) {
            errorMessage.postValue(ErrorMessage(ErrorName.Nationality, ctx.getString(R.string.sp_flight_error_empty_input)))
            return false
        }

        if (p?.gender == null) {
            errorMessage.postValue(ErrorMessage(ErrorName.Gender, ctx.getString(R.string.sp_passenger_gender_not_selected)))
            return false
        }

        // Only under the Turkey status: the HES code must be present and the Turkish ID must be
        // exactly 11 characters; a 10-character ID fails with the HES code error text.
        if (hesStatus.value == 100) {
            if (p?.hesCode.isNullOrEmpty() ) {
                errorMessage.postValue(ErrorMessage(ErrorName.HESCODE, ctx.getString(R.string.sp_flight_error_empty_input)))
                return false
            }

            if (p?.turkishIdNumber?.length != 11) {
                errorMessage.postValue(ErrorMessage(ErrorName.TurkishIDNumber, ctx.getString(R.string.sp_flight_hes_code_error)))
                return false
            }
        }

        // Mail is optional and is checked only when given; the non-empty test guarantees p is
        // non-null before the !!.
        if (p?.mail.isNullOrEmpty().not() && isInvalidEmail(p!!.mail.orEmpty())) {
            errorMessage.postValue(ErrorMessage(ErrorName.Mail, ctx.getString(R.string.sp_passcode_invalid_email_format)))
            return false
        }

        // Phone is optional too, but when present it must be exactly 11 characters long.
        if (p?.phoneNumber.isNullOrEmpty().not() && p!!.phoneNumber.orEmpty().length != 11) {
            errorMessage.postValue(ErrorMessage(ErrorName.PhoneNumber, ctx.getString(R.string.sp_passenger_phone_no_length_error)))
            return false
        }

        if (p?.passportNumber.isNullOrEmpty()) {
            errorMessage.postValue(ErrorMessage(ErrorName.PassportNumber, ctx.getString(R.string.sp_flight_error_empty_input)))
            return false
        }

        if (p?.passportExpireDate.isNullOrEmpty()) {
            errorMessage.postValue(ErrorMessage(ErrorName.PassportExpireDate, ctx.getString(R.string.sp_flight_error_empty_input)))
            return false
        }

        if (isExpiredDate(p?.passportExpireDate)) {
            errorMessage.postValue(ErrorMessage(ErrorName.PassportExpireDate, ctx.getString(R.string.sp_choose_passenger_pass_is_expired)))
            return false
        }

        return true
    }

    /**
     * Updates nationality and the HES status but leaves selectedCountry unchanged.
     */
    fun setCountry(code: CountryData) {
        passenger.value?.nationality = code.iso
        updateHesStatus(code)
    }

    override fun onCleared() {
        super.onCleared()
        // Lets the repository release its state when this view model is destroyed.
        repository.clear()
    }

    /**
     * Expects "yyyy/MM/dd"; text that does not start with that pattern makes parse throw
     * ParseException, which is not caught here. A parsed date is midnight, so an expiry of today
     * is already before now and counts as expired.
     */
    private fun isExpiredDate(birthDate: String?): Boolean {
        val currentDate = Date()
        val simpleDateFormat =
            SimpleDateFormat("yyyy/MM/dd", Locale.US)
        val date: Date? = birthDate?.let { simpleDateFormat.parse(it) }
        return date?.before(currentDate) ?: false
    }

    /**
     * Compares to the current instant in milliseconds; null means no date and returns false.
     */
    private fun isFutureDate(millis: Long?): Boolean {
        return millis?.let {
            val current = Date()
            val birthDate = Date(it)
            birthDate.after(current)
        } ?: false
    }

    companion object {
    }

    private fun updateHesStatus(countryCode: CountryData) {
        // The second branch covers every case the first does not, so a status is always posted.
        when {
            countryCode.isTurkey() -> {
                hesStatus.postValue(100)
            }
            countryCode.isTurkey().not() -> {
                hesStatus.postValue(200)
            }
        }
    }

}
