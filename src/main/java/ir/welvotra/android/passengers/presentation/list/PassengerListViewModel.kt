/*
 * Backs a passenger-selection screen. It loads saved passengers through the get use case and keeps
 * a running list of the ones the user has picked. Each pick is checked against the required-field
 * rules of the current business type, and results reach the UI through LiveData and a loading
 * StateFlow. updateDataPack fills dataPack with the counts, move date and business type, then
 * triggers the first fetch; every count and validation below reads those values.
 * selectedPassengers is the shared state: fetchPassengers rebuilds it, onPassengerChecked,
 * removeSelectedPassenger and deletePassenger edit it, and validate, highlightPassenger and
 * updateNextStepLabel read it.
 */
package ir.welvotra.android.passengers.presentation.list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dm.DateUtils2
import com.dorlerio.aspardproject.app.R.string as AppResources
import ir.welvotra.android.passengers.data.remote.entity.PassengersListResponse as PassengerListResponse
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo as PassengerRequest
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.MessageBody
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ls.DialogModel
import ns.GetPassengersUseCase
import ns.UpdatePassengersUseCase
import result.Result2

/**
 * Both use cases are called only inside coroutines launched in viewModelScope on Dispatchers.IO,
 * so pending requests are cancelled when the ViewModel is cleared.
 */
class PassengerListViewModel(
    private val getPassengers: GetPassengersUseCase,
    private val updatePassengers: UpdatePassengersUseCase
) : ViewModel() {
    /**
     * Holds the trip parameters that counting and validation compare against. It is created in
     * init, and this class only overwrites its fields afterwards, so the same instance is kept.
     */
    var dataPack: PassengerDataPack

    /**
     * Raw business type from the last updateDataPack call, null when that data or its type was
     * null. The checks in this class branch on dataPack.businessType instead, which falls back to
     * Flight.
     */
    var businessType: BusinessType? = null

    // Loading
    private val _loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Set to true when a fetch or delete starts; each success and failure branch sets it back to
     * false.
     */
    val loading: StateFlow<Boolean> = _loadingState.asStateFlow()

    // Dialog
    private val _dialogModelLiveData = MutableLiveData<DialogModel?>(null)
    /**
     * Dialogs are posted with postValue from background threads, so observers receive them on the
     * main thread, and several quick posts may collapse into the last one.
     */
    val dialog: LiveData<DialogModel?>
        get() = _dialogModelLiveData

    // List of passenger
    private val _passengerInfoArrayListLiveData = MutableLiveData<ArrayList<PassengerInfo>?>(null)
    /**
     * Holds the server's list. This same ArrayList is changed in place (selection flags, removals,
     * highlights) and then posted again so observers redraw.
     */
    val passengers: LiveData<ArrayList<PassengerInfo>?>
        get() = _passengerInfoArrayListLiveData

    // Next step label text
    private val  _nextStepTextLiveData = MutableLiveData<String?>(null)
    /**
     * Built by updateNextStepLabel from the age-category counts of selectedPassengers.
     */
    val nextStepText: LiveData<String?>
        get() = _nextStepTextLiveData

    /**
     * Created without a value, so observers get nothing until the first post. It fires after a
     * passing validation and after every highlightPassenger call.
     */
    private val _selectionEffect = MutableLiveData<Boolean>()
    val selectionChanged: LiveData<Boolean>
    get() = _selectionEffect

    /**
     * Only validateBus sets this, and only when more than one selected passenger is an adult at
     * the move date.
     */
    private val _supervisorErrorChecked = MutableLiveData<Boolean>()
    val supervisorError: LiveData<Boolean>
        get() = _supervisorErrorChecked

    // Passenger list message
    private val _messageMutableLiveData = MutableLiveData<MessageBody?>(null)
    /**
     * Filled from dataPack.messageModel.passengers. clearMessage removes it only when its typ is 2
     * or 4.
     */
    val message: LiveData<MessageBody?>
        get() = _messageMutableLiveData

    /**
     * Passengers the user has picked, kept apart from the shown list. fetchPassengers swaps in the
     * matching objects from each fresh response, so later flag changes land on the items the list
     * shows.
     */
    val selectedPassengers = ArrayList<PassengerInfo>()

    init {
        // Until updateDataPack copies real values in, dataPack holds the PassengerDataPack
        // defaults.
        dataPack = PassengerDataPack()
    }

    /**
     * Reloads the list and also marks the passenger with this id as selected, if the fresh
     * response contains it.
     */
    fun refreshPassengers(pid: String) {
        fetchPassengers(pid)
    }

    /**
     * On success it switches to Main to rebuild the selection from the fresh objects, then posts
     * the list and turns loading off. On failure it posts a retry dialog instead. A null pid only
     * re-syncs the existing selection.
     */
    fun fetchPassengers(pid: String? = null){
        viewModelScope.launch(Dispatchers.IO) {
            _loadingState.emit(true)
            val result = getPassengers.invoke()
            if(result is Result2.Success<PassengerListResponse>){
                withContext(Dispatchers.Main) {
                    // Matching is by passengerId rather than by object, because the response holds
                    // new objects. Example: selected ids [A, C] and response [A, B] give
                    // selectedList [A] (the new A object), and C drops out because the server no
                    // longer returns it.
                    val selectedList = ArrayList<PassengerInfo>()
                    result.data.passengers?.forEach { passengerInfo ->
                        selectedPassengers.forEach { selectedPassenger ->
                            if(passengerInfo.passengerId() == selectedPassenger.passengerId()){
                                passengerInfo.setSelected(true)
                                selectedList.add(passengerInfo)
                            }
                        }
                        // Example of the pid path: with pid B and no prior selection of B, the new
                        // B is flagged and added.
                        if(pid != null) {
                            if (passengerInfo.passengerId() == pid) {
                                // Prevents a second entry when pid was already carried over from
                                // the old selection. Example: pid A with A already selected leaves
                                // a single A.
                                if(selectedList.find { it.passengerId() == pid } == null){
                                    passengerInfo.setSelected(true)
                                    selectedList.add(passengerInfo)
                                }
                            }
                        }
                    }
                    // The selection is replaced, not merged, so entries missing from the response
                    // leave it. A null passenger list skips the loop and so clears the selection
                    // entirely.
                    selectedPassengers.clear()
                    selectedPassengers.addAll(selectedList)
                }
                // Posted after the withContext block ends, so the items already carry their
                // selection flags; a null list is posted as null.
                _passengerInfoArrayListLiveData.postValue(result.data.passengers)
                _loadingState.emit(false)
            } else if (result is Result2.Failure<*>) {
                // The failure's error is used as the message text, empty when null. The dialog
                // carries action_retry_on_get_passengers and no payload.
                _dialogModelLiveData.postValue(
                    DialogModel(
                        AppResources.ap_general_error,
                        (result.error as String?).orEmpty(),
                        AppResources.ap_general_retry,
                        AppResources.ap_general_return,
                        "action_retry_on_get_passengers",
                        2,
                        null
                    )
                )
                _loadingState.emit(false)
            }
        }
    }

    /**
     * Copies the caller's data into the existing dataPack and fills defaults where data or a field
     * is null. The defaults are Flight, 1 adult, 0 children, 0 infants, 0 bus seats, inquiry
     * enabled and an empty description. Example: null data yields Flight with counts 1/0/0 and a
     * null moveDate. The method then posts any message and starts the first fetch with no pid.
     */
    fun updateDataPack(data: PassengerDataPack?) {
        dataPack.moveDate = data?.moveDate
        dataPack.businessType = data?.businessType ?: BusinessType.Flight
        dataPack.messageModel = data?.messageModel
        dataPack.adultCount = data?.adultCount ?: 1
        dataPack.childCount = data?.childCount ?: 0
        dataPack.infantCount = data?.infantCount ?: 0
        dataPack.busSeatCount = data?.busSeatCount ?: 0
        dataPack.isInquiryEnable = data?.isInquiryEnable ?: true
        dataPack.description = data?.description.orEmpty()
        // Keeps the unfilled value, so this stays null in cases where dataPack.businessType fell
        // back to Flight.
        businessType = data?.businessType
        // postMessage ignores null, so a missing message leaves any earlier one in place.
        postMessage(dataPack.messageModel?.passengers)
        fetchPassengers()
    }

    fun postMessage(msg: MessageBody?) {
        msg?.let {
            _messageMutableLiveData.postValue(it)
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. A message of any other typ, or no message,
     * is left as it is.
     */
    fun clearMessage() {
        if (_messageMutableLiveData.value?.typ == 2) {
            _messageMutableLiveData.value = null
        } else if (_messageMutableLiveData.value?.typ == 4) {
            _messageMutableLiveData.value = null
        }
    }

    /**
     * When several entries share the id, the last matching index wins and only that entry is
     * removed; an unknown id does nothing. The list item's selected flag is not touched here.
     */
    fun removeSelectedPassenger(pId: String) {
        var passengerIndex = -1
        selectedPassengers.forEachIndexed { index, passengerInfo ->
            if (pId == passengerInfo.passengerId())
                passengerIndex = index
        }
        if (passengerIndex != -1)
            selectedPassengers.removeAt(passengerIndex)

    }

    /**
     * Only asks the user. The passenger is attached as the dialog payload next to the
     * action_confirm_delete_passenger tag, and nothing is deleted here.
     */
    fun confirmRemovePassenger(context: Context, passengerInfo: PassengerInfo) {
        val msg = context.getString(AppResources.ap_tourism_are_you_sure_to_remove_passenger)
        _dialogModelLiveData.postValue(
            DialogModel(
                AppResources.ap_general_error, msg, AppResources.ap_general_confirm, AppResources.ap_general_cancel,
                "action_confirm_delete_passenger", 2, passengerInfo
            )
        )
    }

    /**
     * Sends an update request holding just this passenger. On success it removes the passenger by
     * id from the shown list and from selectedPassengers; on failure it shows a dialog with a
     * single confirm button. A null passenger does nothing.
     */
    fun deletePassenger(passenger: PassengerInfo?) {
        passenger?.let { passengerInfo ->
            val passengerList = ArrayList<PassengerInfo>()
            passengerList.add(passengerInfo)
            viewModelScope.launch(Dispatchers.IO) {
                _loadingState.emit(true)

                when(val result = updatePassengers(PassengerRequest("v1", null, passengerList))) {
                    is Result2.Success<*> -> {
                        // Both removals run on Main, where the list LiveData's current value is
                        // read and changed.
                        withContext(Dispatchers.Main) {
                            // Remove passenger from list
                            val passengerIndex = _passengerInfoArrayListLiveData.value?.indexOfFirst {
                                it.passengerId() == passengerInfo.passengerId()
                            } ?: -1
                            if (passengerIndex != -1) {
                                // Removes the item from the current ArrayList in place, then posts
                                // that same instance again so observers are notified.
                                _passengerInfoArrayListLiveData.value?.removeAt(passengerIndex)
                                _passengerInfoArrayListLiveData.postValue(_passengerInfoArrayListLiveData.value)
                            }
                            // Remove passenger from selected passengers as well
                            val selectedPassengerIndex = selectedPassengers.indexOfFirst {
                                it.passengerId() == passengerInfo.passengerId()
                            }
                            if (selectedPassengerIndex != -1) {
                                selectedPassengers.removeAt(selectedPassengerIndex)
                            }
                        }
                        _loadingState.emit(false)
                    }
                    is Result2.Failure<*> -> {
                        _dialogModelLiveData.postValue(
                            DialogModel(
                                AppResources.ap_general_error,
                                (result.error as String?).orEmpty(),
                                AppResources.ap_general_confirm,
                                null,
                                "action_dismiss_delete_passenger",
                                2,
                                null
                            )
                        )
                        _loadingState.emit(false)
                    }
                }
            }
        }
    }

    /**
     * Foreigners need a foreign first and last name, a passport number and a nationality. Everyone
     * else needs a first and last name, a national code and an identity number. Gender is required
     * in both cases. Every field is tested, and any miss returns false. A null isForeigner counts
     * as not foreign.
     */
    fun isBusPassengerValid(passengerInfo: PassengerInfo): Boolean {
        var validPassenger = true
        if (passengerInfo.isForeigner() == true) {
            if (passengerInfo.foreignFirstName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.foreignLastName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.passportNumber().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.nationality().isNullOrEmpty()) {
                validPassenger = false
            }
        } else {
            if (passengerInfo.firstName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.lastName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.nationalCode().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.identityNumber().isNullOrEmpty()) {
                validPassenger = false
            }
        }
        if (passengerInfo.gender() == null) {
            validPassenger = false
        }
        return validPassenger
    }

    /**
     * Foreigners need both foreign and local first and last names, a passport number, a
     * nationality and a gender. Everyone else needs local names, a national code, an identity
     * number, a gender and a latin first name. Example: a non-foreigner complete except
     * latinLastName still fails the final check below.
     */
    fun isFlightPassengerValid(passengerInfo: PassengerInfo): Boolean {
        var validPassenger = true
        if (passengerInfo.isForeigner() == true) {
            if (passengerInfo.foreignFirstName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.foreignLastName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.firstName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.lastName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.passportNumber().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.nationality().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.gender() == null) {
                validPassenger = false
            }
        } else {
            if (passengerInfo.firstName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.lastName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.nationalCode().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.identityNumber().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.gender() == null) {
                validPassenger = false
            }

            if (passengerInfo.latinFirstName().isNullOrEmpty()) {
                validPassenger = false
            }
        }
        // Required check for all types
        if (passengerInfo.latinLastName().isNullOrEmpty()) {
            validPassenger = false
        }
        return validPassenger
    }

    /**
     * Foreigners must first have foreign names, a passport number and a nationality. After that,
     * every passenger, foreign or not, must pass the chain below and have a passport expiry date.
     */
    fun isInterFlightPassengerValid(passengerInfo: PassengerInfo): Boolean {
        var validPassenger = true
        if (passengerInfo.isForeigner() == true) {
            if (passengerInfo.foreignFirstName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.foreignLastName().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.passportNumber().isNullOrEmpty()) {
                validPassenger = false
            }
            if (passengerInfo.nationality().isNullOrEmpty()) {
                validPassenger = false
            }
        }

        // Required check for all types
        if (passengerInfo.firstName().isNullOrEmpty()) {
            validPassenger = false
        } else if (passengerInfo.lastName().isNullOrEmpty()) {
            validPassenger = false
        } else if (passengerInfo.nationalCode().isNullOrEmpty()) {
            validPassenger = false
        } else if (passengerInfo.identityNumber().isNullOrEmpty()) {
            validPassenger = false
        } else if (passengerInfo.gender() == null) {
            validPassenger = false
        } else if (passengerInfo.latinFirstName().isNullOrEmpty()) {
            validPassenger = false
        } else if (passengerInfo.latinLastName().isNullOrEmpty()) {
            validPassenger = false
        }
        // The expiry date is tested outside the chain, so it is required for every passenger
        // regardless of the fields above.
        if(passengerInfo.passportExpiryDate().isNullOrEmpty()) {
            validPassenger = false
        }
        return validPassenger
    }

    /**
     * Clears highlights on every shown item by passing null, then highlights only the matching
     * selected passenger. A null or unselected pId leaves nothing highlighted, but
     * selectionChanged still fires.
     */
    fun highlightPassenger(pId: String?) {
        _passengerInfoArrayListLiveData.value?.forEach { it.setHighlighted(null) }
        val passenger = selectedPassengers.find { it.passengerId() == pId }
        passenger?.setHighlighted(true)
        _selectionEffect.postValue(true)
    }

    /**
     * Picks the check that matches dataPack.businessType. Any other type, such as Train, does
     * nothing, so neither a dialog nor a selection event is posted.
     */
    fun validate(context: Context) {
        when (dataPack.businessType) {
            BusinessType.Flight -> {
                validateFlight(context)
            }
            BusinessType.InterFlight-> {
                validateInterFlight(context)
            }
            BusinessType.Bus -> {
                validateBus(context)
            }
            else -> {}
        }
    }

    /**
     * Passes only when the selection's age-category counts exactly match the searched counts;
     * otherwise it posts a dialog listing both sets. Example: a search for 2 adults, 1 child and 0
     * infants against a selection of 2/0/1 shows the dialog. An empty selection gets a separate
     * prompt instead.
     */
    fun validateFlight(context: Context) {
        if (selectedPassengers.isNotEmpty()) {
            var adult = 0
            var children = 0
            var baby = 0
            selectedPassengers.forEach { passengerInfo ->
                when(DateUtils2.ageCategory(passengerInfo.birthDate(), dataPack.moveDate?.time)) {
                    0 -> { adult++ }
                    1 -> { children++ }
                    2 -> { baby++ }
                    else -> {}
                }
            }
            // This is exact equality, so selecting more passengers than searched fails just as
            // selecting fewer does.
            if (dataPack.adultCount == adult && dataPack.childCount == children && dataPack.infantCount == baby) {
                _selectionEffect.postValue(true)
            } else {
                // The message is built from these lines: the inconsistency header, a blank line,
                // the searched counts, a blank line, then the current counts in the same layout.
                var dialogMessage = context.resources.getString(AppResources.ap_tourism_selected_passenger_inconsistent) + "\n\n"
                dialogMessage += context.resources.getString(AppResources.ap_tourism_selected_info_in_search_page) + "\n"
                dialogMessage += dataPack.adultCount.toString() + " " +
                        context.resources.getString(AppResources.ap_tourism_adult_label) +
                        "، " + dataPack.childCount.toString() + " " + context.resources.getString(AppResources.ap_tourism_child_label) +
                        " ، " + dataPack.infantCount.toString() + " " + context.resources.getString(AppResources.ap_tourism_baby_label) + "\n\n"
                dialogMessage += context.resources.getString(AppResources.ap_tourism_current_selection) + "\n"
                dialogMessage += adult.toString() + " " + context.resources.getString(AppResources.ap_tourism_adult_label) +
                        "، " + children.toString() + " " + context.resources.getString(AppResources.ap_tourism_child_label) +
                        " ، " + baby.toString() + " " + context.resources.getString(AppResources.ap_tourism_baby_label)
                _dialogModelLiveData.postValue(
                    DialogModel(
                        AppResources.ap_tourism_passengers_discrepancy,
                        dialogMessage,
                        AppResources.ap_general_confirm,
                        null,
                        "action_confirm",
                        9,
                        null
                    )
                )
            }
        } else {
            _dialogModelLiveData.postValue(
                DialogModel(
                    AppResources.ap_general_attention,
                    context.getString(AppResources.ap_tourism_please_enter_at_least_one_passenger),
                    AppResources.ap_general_confirm,
                    null,
                    "action_confirm",
                    9,
                    null
                )
            )
        }
    }

    /**
     * Uses the same counting, comparison and dialogs as validateFlight, against the same dataPack
     * counts.
     */
    fun validateInterFlight(context: Context) {
        if (selectedPassengers.isNotEmpty()) {
            var adult = 0
            var children = 0
            var baby = 0
            selectedPassengers.forEach { passengerInfo ->
                when(DateUtils2.ageCategory(passengerInfo.birthDate(), dataPack.moveDate?.time)) {
                    0 -> { adult++ }
                    1 -> { children++ }
                    2 -> { baby++ }
                    else -> {}
                }
            }
            if (dataPack.adultCount == adult && dataPack.childCount == children && dataPack.infantCount == baby) {
                _selectionEffect.postValue(true)
            } else {
                var dialogMessage = context.resources.getString(AppResources.ap_tourism_selected_passenger_inconsistent) + "\n\n"
                dialogMessage += context.resources.getString(AppResources.ap_tourism_selected_info_in_search_page) + "\n"
                dialogMessage += dataPack.adultCount.toString() + " " +
                        context.resources.getString(AppResources.ap_tourism_adult_label) +
                        "، " + dataPack.childCount.toString() + " " + context.resources.getString(AppResources.ap_tourism_child_label) +
                        " ، " + dataPack.infantCount.toString() + " " + context.resources.getString(AppResources.ap_tourism_baby_label) + "\n\n"
                dialogMessage += context.resources.getString(AppResources.ap_tourism_current_selection) + "\n"
                dialogMessage += adult.toString() + " " + context.resources.getString(AppResources.ap_tourism_adult_label) +
                        "، " + children.toString() + " " + context.resources.getString(AppResources.ap_tourism_child_label) +
                        " ، " + baby.toString() + " " + context.resources.getString(AppResources.ap_tourism_baby_label)
                _dialogModelLiveData.postValue(
                    DialogModel(
                        AppResources.ap_tourism_passengers_discrepancy,
                        dialogMessage,
                        AppResources.ap_general_confirm,
                        null,
                        "action_confirm",
                        9,
                        null
                    )
                )
            }
        } else {
            _dialogModelLiveData.postValue(
                DialogModel(
                    AppResources.ap_general_attention,
                    context.getString(AppResources.ap_tourism_please_enter_at_least_one_passenger),
                    AppResources.ap_general_confirm,
                    null,
                    "action_confirm",
                    9,
                    null
                )
            )
        }
    }

    /**
     * The selection size must equal busSeatCount, and exactly one selected passenger may be an
     * adult at the move date; a null isAdultAt counts as not adult. Example with 3 seats and 3
     * selected: 1 adult highlights that adult and fires selectionChanged, 2 adults set
     * supervisorError, and 0 adults show the supervisor dialog.
     */
    fun validateBus(context: Context) {
        // The seat count is checked first, so a mismatch shows only the count dialog, whatever the
        // ages are.
        if (selectedPassengers.size == dataPack.busSeatCount) {
            var supervisor = 0
            selectedPassengers.forEach { passengerInfo ->
                if (passengerInfo.isAdultAt(dataPack.moveDate) == true) {
                    supervisor++
                }
            }
            if (supervisor > 1) {
                _supervisorErrorChecked.postValue(true)
            } else if (supervisor == 1) {
                // Unlike highlightPassenger, this does not clear existing highlights before
                // setting the new one.
                selectedPassengers.find { it.isAdultAt(dataPack.moveDate) == true }?.setHighlighted(true)
                _selectionEffect.postValue(true)
            } else {
                _dialogModelLiveData.postValue(
                    DialogModel(
                        AppResources.ap_general_attention,
                        context.getString(AppResources.ap_tourism_error_passenger_supervisor),
                        AppResources.ap_general_confirm,
                        null,
                        "action_confirm",
                        9,
                        null
                    )
                )
            }
        } else {
            _dialogModelLiveData.postValue(
                DialogModel(
                    AppResources.ap_general_attention,
                    context.getString(AppResources.ap_tourism_error_bus_seat_and_passenger_count_mismatch),
                    AppResources.ap_general_confirm,
                    null,
                    "action_confirm",
                    9,
                    null
                )
            )
        }
    }

    /**
     * Builds the next-step text plus a bracketed list of non-zero counts, leaving out the brackets
     * when all counts are zero. Example: 2 adults, 0 children and 1 infant give the next-step text
     * followed by (2 adult-label, 1 baby-label). The whole count runs while holding the lock on
     * selectedPassengers.
     */
    fun updateNextStepLabel(context: Context) {
        synchronized(selectedPassengers){
            var adult = 0
            var children = 0
            var baby = 0
            selectedPassengers.forEach { passengerInfo ->
                when(DateUtils2.ageCategory(passengerInfo.birthDate(), dataPack.moveDate?.time)) {
                    0 -> { adult++ }
                    1 -> { children++ }
                    2 -> {
                        // Train counts infants as children
                        if (dataPack.businessType == BusinessType.Train) { children++ } else { baby++ }
                    }
                    else -> {}
                }
            }
            val textBuilder = StringBuilder().append(context.getString(AppResources.ap_general_next_step))
            if(adult > 0) textBuilder.append(" ($adult ${context.getString(AppResources.ap_tourism_adult_label)}")
            if(children > 0) {
                // Whether "(" is present tells if an earlier group already opened the bracket.
                // This relies on the next-step string having no "(" of its own.
                if (textBuilder.contains("(")) textBuilder.append(", ")
                else textBuilder.append(" (")
                textBuilder.append("$children ${context.getString(AppResources.ap_tourism_child_label)}")
            }
            if(baby > 0) {
                if (textBuilder.contains("(")) textBuilder.append(", ")
                else textBuilder.append(" (")
                textBuilder.append("$baby ${context.getString(AppResources.ap_tourism_baby_label)}")
            }
            if(textBuilder.contains("(")) textBuilder.append(")")
            _nextStepTextLiveData.postValue(textBuilder.toString())
        }
    }

    /**
     * Unchecking removes the passenger by id, which must not be null, and refreshes the label.
     * Checking validates the passenger by business type: a valid one is appended to the selection.
     * An invalid one gets an edit dialog carrying the passenger, and its list item is unchecked
     * and the list posted again so the checkbox reverts. Other types do nothing, not even adding.
     */
    fun onPassengerChecked(
        context: Context,
        passengerInfo: PassengerInfo,
        unselected: Boolean
    ) {
        if (unselected) {
            removeSelectedPassenger(passengerInfo.passengerId()!!)
            updateNextStepLabel(context)
        } else {
            // check required fields are valid or not
            when (dataPack.businessType) {
                BusinessType.Flight -> {
                    if (isFlightPassengerValid(passengerInfo)) {
                        selectedPassengers.add(passengerInfo)
                        updateNextStepLabel(context)
                    } else {
                        // Passenger is not valid, so uncheck the passenger
                        _dialogModelLiveData.postValue(
                            DialogModel(
                                AppResources.ap_general_error,
                                context.getString(AppResources.ap_tourism_error_selected_passenger_incomplete_info),
                                AppResources.ap_tourism_complete_information,
                                AppResources.ap_tourism_select_another_passenger,
                                "action_edit_passenger",
                                2,
                                passengerInfo
                            )
                        )
                        // Looks up the list's own item by id, which may be a different object from
                        // passengerInfo, so the flag is cleared on what the list shows.
                        _passengerInfoArrayListLiveData.value?.find {
                            it.passengerId() == passengerInfo.passengerId()
                        }?.setSelected(false)
                        // Refresh list
                        _passengerInfoArrayListLiveData.postValue(_passengerInfoArrayListLiveData.value)
                    }
                }
                BusinessType.InterFlight -> {
                    if (isInterFlightPassengerValid(passengerInfo)) {
                        selectedPassengers.add(passengerInfo)
                        updateNextStepLabel(context)
                    } else {
                        // Passenger is not valid, so uncheck the passenger
                        _dialogModelLiveData.postValue(
                            DialogModel(
                                AppResources.ap_general_error,
                                context.getString(AppResources.ap_tourism_error_selected_passenger_incomplete_info),
                                AppResources.ap_tourism_complete_information,
                                AppResources.ap_tourism_select_another_passenger,
                                "action_edit_passenger",
                                2,
                                passengerInfo
                            )
                        )
                        _passengerInfoArrayListLiveData.value?.find {
                            it.passengerId() == passengerInfo.passengerId()
                        }?.setSelected(false)
                        // Refresh list
                        _passengerInfoArrayListLiveData.postValue(_passengerInfoArrayListLiveData.value)
                    }
                }
                // Same flow as the flight branches, except that the edit dialog is built with 4
                // where they use 2.
                BusinessType.Bus -> {
                    if (isBusPassengerValid(passengerInfo)) {
                        selectedPassengers.add(passengerInfo)
                        updateNextStepLabel(context)
                    } else {
                        // Passenger is not valid, so uncheck the passenger
                        _dialogModelLiveData.postValue(
                            DialogModel(
                                AppResources.ap_general_error,
                                context.getString(AppResources.ap_tourism_error_selected_passenger_incomplete_info),
                                AppResources.ap_tourism_complete_information,
                                AppResources.ap_tourism_select_another_passenger,
                                "action_edit_passenger",
                                4,
                                passengerInfo
                            )
                        )
                        _passengerInfoArrayListLiveData.value?.find {
                            it.passengerId() == passengerInfo.passengerId()
                        }?.setSelected(false)
                        // Refresh list
                        _passengerInfoArrayListLiveData.postValue(_passengerInfoArrayListLiveData.value)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the caller's text in an attention dialog with one confirm button tagged
     * action_confirm.
     */
    fun showError(message : String) {
        _dialogModelLiveData.postValue(
            DialogModel(
                AppResources.ap_general_attention,
                message,
                AppResources.ap_general_confirm,
                null,
                "action_confirm",
                9,
                null
            )
        )
    }
}
