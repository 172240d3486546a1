/*
 * Runs a card enrollment flow in a ViewModel: it takes PAN, expiry and CVV2, gets a national code
 * from a KYC fetch unless one is cached, enrolls the card, provisions a token, saves or updates
 * the local card record, and sends an activation code. Each remote step runs on the injected
 * dispatcher and talks to the UI only through LiveData of OneShotEvent values: progress flags,
 * error texts, dialogs holding a retry lambda, and per-step results. Mutable fields carry data
 * between steps, so later calls such as submitCvv or selectActivationMethod do nothing until an
 * earlier step has filled them. Most steps first check isSdkLoggedInUseCase and, when it reports
 * false, post a dialog whose lambda restarts the same step. Failures are split by exception type
 * into a plain message, a retry dialog, a duplicate-PAN check or a general fallback text.
 */
package app.addcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.LanguageManager
import app.base.getFormattedString
import app.base.getStringForLocale
import app.emv.AnalyticsEvents
import app.event2.EventSender
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import app.model.PermissionsParseException
import app.model.StorageException
import app.payment.CardReaderException
import app.resources.StringResources
import app.util.DateUtils
import cache.CacheConfigFactory
import ir.welvotra.android.obmemex.domain.model.ActivationMethodEnum
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.domain.model.ObmemexEnrolledCard
import java.util.Date
import java.util.Locale
import obmemex.usecase.CardActivator
import obmemex.usecase.CardFlagSuspend
import obmemex.usecase.CardSuspend
import obmemex.usecase.EnabledSupplier
import obmemex.usecase.IndexedStringRequest
import obmemex.usecase.KeyLookupUseCase
import obmemex.usecase.LongSender
import obmemex.usecase.StringFetcher
import obmemex.usecase.StringSender
import obmemex.usecase.StringTripleRequest
import obmemex.usecase.StringValidator
import obmemex.usecase.SuspendFetch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.crypto.SecureCodec.Entry
import app.crypto.SecureCodec.Envelope
import app.crypto.SecureCodec.EnrollEnvelope
import app.crypto.SecureCodec.PermissionsEnvelope
import ir.welvotra.android.obmemex.domain.model.GetCardInfoResponse
import ir.welvotra.android.obmemex.domain.model.KycInquiryResponse

/**
 * Every dependency is an injected use case, and its result is cast to the expected Result or
 * ApiResult type at the call site. A cast to the wrong type would throw ClassCastException inside
 * the launched coroutine. fetchCardInfo is the only method that catches exceptions.
 */
class ObmemexCardEnrollViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val kycInfoUseCase: SuspendFetch,
    private val cardInfoUseCase: KeyLookupUseCase,
    private val enrollCardInTSPUseCase: IndexedStringRequest,
    private val provisionCardTokenUseCase: StringTripleRequest,
    private val sendCardActivationCodeUseCase: CardSuspend,
    private val isSdkLoggedInUseCase: EnabledSupplier,
    private val insertObmemexCardUseCase: CardActivator,
    private val getObmemexCardByPanUseCase: StringFetcher,
    private val getObmemexCardByTokenUseCase: StringValidator,
    private val updateObmemexCardUseCase: CardFlagSuspend,
    private val deleteCardTokenUseCase: StringSender,
    private val deleteObmemexCardUseCase: LongSender,
    private val eventService: EventSender,
    private val languageManager: LanguageManager,
) : ViewModel() {
    /**
     * Receives String messages only. These are either exception messages or texts resolved through
     * getFormattedString.
     */
    private val _errorLiveData = MutableLiveData<OneShotEvent<Any>>()
    val errorMessageLiveData: LiveData<OneShotEvent<Any>> = _errorLiveData
    /**
     * Only checkDuplicatePan posts here. It sends one of two texts, picked by whether the stored
     * card's agreement was accepted.
     */
    private val _duplicatePanLiveData = MutableLiveData<OneShotEvent<Any>>()
    val duplicatePanMessageLiveData: LiveData<OneShotEvent<Any>> = _duplicatePanLiveData
    /**
     * Only submitEnrollment posts here. It sends a processing-data error when the KYC answer is
     * unusable, or the failure value of the KYC fetch.
     */
    private val _loadingData = MutableLiveData<OneShotEvent<Any>>()
    val loadingLiveData: LiveData<OneShotEvent<Any>> = _loadingData
    /**
     * Carries a Boolean: true when a remote step starts and false when its outcome arrives.
     */
    private val _progressData = MutableLiveData<OneShotEvent<Any>>()
    val progressLiveData: LiveData<OneShotEvent<Any>> = _progressData
    /**
     * Each value wraps a lambda that re-runs the step that posted it with the same arguments.
     */
    private val _dialogData = MutableLiveData<OneShotEvent<Any>>()
    val dialogLiveData: LiveData<OneShotEvent<Any>> = _dialogData

    /**
     * Starts a coroutine on the dispatcher. When not logged in, it posts a dialog that calls
     * retrySubmitCardNow and stops before any progress is shown.
     */
    fun submitCard(pan: String, month: String, year: String, cvv2: String) {
        viewModelScope.launch(dispatcher) {
            if (!isSdkLoggedInUseCase.invoke()) {
                _dialogData.postValue(
                    OneShotEvent({ retrySubmitCardNow(pan, month, year, cvv2) })
                )
                return@launch
            }

            // Each outcome below posts progress false before any further step or message.
            _progressData.postValue(OneShotEvent(true))

            // An existing card for this PAN first has its token deleted, then
            // deleteObmemexCardUseCase is called with the reference returned. Only after that is
            // the card validated and enrolled again. When the lookup fails, the flow stops here,
            // and the error is shown only if it carries a message.
            (getObmemexCardByPanUseCase.fetch(pan) as Result<ObmemexCard>)
                .onSuccess { obmemexCard ->
                    (deleteCardTokenUseCase.send(obmemexCard.tokenUniqueReference) as Result<String>)
                        .onSuccess { uniqueTokenReference ->
                            deleteObmemexCardUseCase.sendString(uniqueTokenReference)
                            // The result of deleteObmemexCardUseCase.sendString is not inspected.
                            // Progress is cleared here because validateAndSubmit may start its own
                            // progress through enrollCard or submitEnrollment.
                            _progressData.postValue(OneShotEvent(false))
                            validateAndSubmit(pan, month, year, cvv2)
                        }
                        .onFailure { e ->
                            _progressData.postValue(OneShotEvent(false))

                            // The same three-way split appears in enrollCard, provisionCard and
                            // activateCard. PermissionsParseException shows its message only if
                            // non-null. CardReaderException offers a retry dialog. Anything else
                            // shows its message or the general error text.
                            when (e) {
                                is PermissionsParseException -> {
                                    e.message.let {
                                        if (it != null) {
                                            _errorLiveData.postValue(OneShotEvent(it))
                                        }
                                    }
                                }
                                is CardReaderException -> {
                                    // Retrying restarts submitCard from the top, so the login
                                    // check, lookup and token deletion all run again.
                                    _dialogData.postValue(
                                        OneShotEvent({ retrySubmitCard(pan, month, year, cvv2) })
                                    )
                                }
                                else -> {
                                    e.message.let { message ->
                                        _errorLiveData.postValue(
                                            OneShotEvent(message ?: getFormattedString(StringResources.ap_general_error_1370))
                                        )
                                    }
                                }
                            }
                        }
                }
                .onFailure { e ->
                    _progressData.postValue(OneShotEvent(false))
                    // A lookup failure with a null message shows nothing beyond clearing progress.
                    val message = e.message
                    if (message != null) {
                        _errorLiveData.postValue(OneShotEvent(message))
                    }
                }
        }
    }

    /**
     * Suspend function, so it runs inside coroutines launched by validateAndSubmit,
     * submitEnrollment or the retry helpers. It does not launch one itself.
     */
    suspend fun enrollCard(ssn: String, pan: String, expDate: Int, cvv: String) {
        if (!isSdkLoggedInUseCase.invoke()) {
            _dialogData.postValue(
                OneShotEvent({ retryEnrollCardNow(ssn, pan, expDate, cvv) })
            )
            return
        }
        _progressData.postValue(OneShotEvent(true))

        // pan is stored before the request, so it keeps the latest value even when enrollment
        // fails. insertNewCard and saveProvisionedCard later copy it into maskedPan, using "" if
        // it is null.
        this@ObmemexCardEnrollViewModel.pan = pan
        (enrollCardInTSPUseCase.requestIndexed(ssn, pan, expDate, cvv) as Result<EnrollEnvelope>)
            .onSuccess { response ->
                _progressData.postValue(OneShotEvent(false))

                // Kept so that submitCvv can provision later with panUniqueReference after the
                // user has seen the terms.
                enrolledCard = ObmemexEnrolledCard(
                    termsAndConditions = response.termsAndConditions,
                    panUniqueReference = response.panUniqueReference,
                    dataValidUntilTimestamp = response.expiresAt,
                )
                // Non-empty terms are posted to enrolledPanLiveData and the flow pauses until
                // submitCvv is called. Null or empty terms go straight to provisioning with
                // termsAndConditionsAccepted set to true.
                if (!enrolledCard?.termsAndConditions.isNullOrEmpty()) {
                    _enrolledPanLiveData.postValue(
                        OneShotEvent(enrolledCard?.termsAndConditions ?: "")
                    )
                } else {
                    provisionCard(response.panUniqueReference, cvv, termsAndConditionsAccepted = true)
                }
            }
            .onFailure { e ->
                _progressData.postValue(OneShotEvent(false))

                // A StorageException shows no error of its own. It calls checkDuplicatePan with
                // the same PAN, which reports whether a stored card already holds it.
                when (e) {
                    is PermissionsParseException -> {
                        e.message.let {
                            if (it != null) {
                                _errorLiveData.postValue(OneShotEvent(it))
                            }
                        }

                    }
                    is StorageException -> checkDuplicatePan(pan)

                    is CardReaderException -> {
                        // The retry keeps the already-built expDate number, so the date is not
                        // parsed again.
                        _dialogData.postValue(OneShotEvent({
                            retryEnrollCard(ssn, pan, expDate, cvv)
                        }))
                    }

                    else -> {
                        // message is null here only when the exception carries none, and then the
                        // general error text is shown instead.
                        e.message.let { message ->
                            _errorLiveData.postValue(
                                OneShotEvent(message ?: getFormattedString(StringResources.ap_general_error_1370))
                            )
                        }
                    }
                }
            }
    }

    /**
     * The first progress update uses setValue, which LiveData requires on the main thread, so this
     * method must be called from the main thread. Later updates use postValue from the dispatcher.
     */
    fun fetchCardInfo(cardId: String) {
        _progressData.value = OneShotEvent(true)

        viewModelScope.launch(dispatcher) {
            try {
                // Success counts only when the response is non-null and cardNumber is non-empty.
                // Then the whole response goes to cardInfoLiveData. Otherwise the
                // retrieve-server-data error is shown.
                when (val result = cardInfoUseCase.findByKey(cardId) as ApiResult<GetCardInfoResponse?>) {
                    is ApiResult.Success -> {
                        _progressData.postValue(OneShotEvent(false))
                        val response = result.value
                        if (response != null && !response.cardNumber.isNullOrEmpty()) {
                            _cardInfoLiveData.postValue(OneShotEvent(response))
                        } else {
                            _errorLiveData.postValue(OneShotEvent(getFormattedString(StringResources.ap_general_error_retrieve_server_data)))
                        }
                    }
                    is ApiResult.Failure<*> -> {
                        _progressData.postValue(OneShotEvent(false))
                        // A Failure whose value is null posts no message.
                        result.value?.let { message ->
                            _errorLiveData.postValue(OneShotEvent(message))
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches any exception thrown by the lookup or the cast, and shows its message or
                // the retrieve-server-data text.
                _errorLiveData.postValue(OneShotEvent(e.message ?: getFormattedString(StringResources.ap_general_error_retrieve_server_data)))
            }
        }
    }

    /**
     * Used when no national code is cached yet. A good KYC answer both caches kycId and starts
     * enrollCard in the same coroutine.
     */
    fun submitEnrollment(pan: String, month: String, year: String, cvv2: String) {
        viewModelScope.launch(dispatcher) {
            _progressData.postValue(OneShotEvent(true))
            when (val result = kycInfoUseCase.fetchAll() as ApiResult<KycInquiryResponse?>) {
                is ApiResult.Success -> {
                    _progressData.postValue(OneShotEvent(false))
                    val response = result.value
                    val nationalCode = response?.nationalCode
                    // All three must hold: a non-null response, isKyc true, and a non-empty
                    // nationalCode. Otherwise enrollment is not attempted.
                    if (response?.isKyc == true && !nationalCode.isNullOrEmpty()) {
                        kycId = nationalCode
                        // expiry date is sent as "14" + year + month
                        enrollCard(kycId!!, pan, ("14$year$month").toInt(), cvv2)
                    } else {
                        // One message covers a null response, a non-KYC user and a missing
                        // national code.
                        _loadingData.postValue(OneShotEvent(getFormattedString(StringResources.ap_general_error_processing_data)))
                    }
                }
                is ApiResult.Failure<*> -> {
                    _progressData.postValue(OneShotEvent(false))
                    // Only a non-null failure value is forwarded. The message goes to
                    // loadingLiveData, not errorMessageLiveData.
                    result.value?.let { message ->
                        _loadingData.postValue(OneShotEvent(message))
                    }
                }
            }
        }
    }

    /**
     * Set only by submitEnrollment and kept for the ViewModel's lifetime. Once set,
     * validateAndSubmit skips the KYC fetch on every later submit.
     */
    private var kycId: String? = null
    /**
     * Written when enrollCard succeeds. submitCvv reads it, and while it is null, submitCvv
     * returns without doing anything.
     */
    private var enrolledCard: ObmemexEnrolledCard? = null
    /**
     * Last PAN passed to enrollCard. Outside code can read it but only this class writes it.
     */
    var pan: String? = null
        private set
    /**
     * Set when provisioning succeeds. activateCard posts enrollDone only while it is non-null.
     */
    var provisionedToken: Envelope? = null
        private set
    /**
     * Written at the start of activateCard and exposed read-only through selectedMethod.
     */
    private var selectedActivationMethod: Entry? = null
    /**
     * Filled only when a token offers two or more activation methods. Until then,
     * selectActivationMethod ignores every call.
     */
    private var activationMethods: List<Entry>? = null
    private val _enrolledPanLiveData = MutableLiveData<OneShotEvent<Any>>()
    val enrolledPanLiveData: LiveData<OneShotEvent<Any>> = _enrolledPanLiveData

    /**
     * Matches the chosen enum to the first stored entry whose status equals its id. With no match,
     * nothing is posted at all. When not logged in, the dialog lambda calls this same method
     * again.
     */
    fun selectActivationMethod(activationMethodEnum: ActivationMethodEnum) {
        val methods = activationMethods
        if (methods != null) {
            viewModelScope.launch(dispatcher) {
                if (isSdkLoggedInUseCase.invoke()) {
                    methods.find { it.status == activationMethodEnum.id }?.let {
                        activateCard(it)
                    }
                } else {
                    _dialogData.postValue(
                        OneShotEvent({ selectActivationMethod(activationMethodEnum) })
                    )
                }
            }
        }
    }

    /**
     * Posted once the card record is inserted or updated with no agreement pending.
     */
    private val _provisionDoneLiveData = MutableLiveData<OneShotEvent<Any>>()
    val provisionDoneLiveData: LiveData<OneShotEvent<Any>> = _provisionDoneLiveData
    /**
     * Posted after the activation code request succeeds.
     */
    private val _enrollDoneLiveData = MutableLiveData<OneShotEvent<Any>>()
    val enrollDoneLiveData: LiveData<OneShotEvent<Any>> = _enrollDoneLiveData
    /**
     * Resumes the flow after the terms were shown. It returns silently when no enrollment has
     * succeeded, because there is then no reference to provision.
     */
    fun submitCvv(cvv: String) {
        viewModelScope.launch(dispatcher) {
            val referenceId = enrolledCard?.panUniqueReference ?: return@launch
            provisionCard(referenceId, cvv, termsAndConditionsAccepted = true)
        }
    }

    /**
     * Suspend. It is reached from enrollCard, submitCvv or a retry lambda, and the login dialog
     * re-runs it with the same three arguments.
     */
    suspend fun provisionCard(panUniqueReference: String, cvv: String, termsAndConditionsAccepted: Boolean) {
        if (!isSdkLoggedInUseCase.invoke()) {
            _dialogData.postValue(
                OneShotEvent({ retryProvisionCardNow(panUniqueReference, cvv, termsAndConditionsAccepted) })
            )
            return
        }
        _progressData.postValue(OneShotEvent(true))
        (provisionCardTokenUseCase.requestWithFlag(panUniqueReference, cvv, termsAndConditionsAccepted) as Result<PermissionsEnvelope>)
            .onSuccess { token ->
                _progressData.postValue(OneShotEvent(false))
                // Stored before any save or activation, so activateCard sees a non-null token.
                provisionedToken = token
                // No activation methods means agreementAcceptNeeded is false, which lets the save
                // step post provisionDone. With methods present it is true, so saving posts
                // nothing and activation follows.
                if (token.activationMethods.isNullOrEmpty()) {
                    saveProvisionedCard(token, false)
                } else {
                    saveProvisionedCard(token, true)

                    // A single method is activated at once without asking. With two or more, the
                    // list is kept and the matching enum entries are posted in enum declaration
                    // order. Statuses that match no enum id are left out, so for two entries where
                    // only one status matches, one choice is offered.
                    if (token.activationMethods.size != 1) {
                        activationMethods = token.activationMethods.toList()
                        val verifiedActivationMethods = ActivationMethodEnum.entries
                            .filter { token.activationMethods.any { record -> record.status == it.id } }
                        _activationMethodsLiveData.postValue(OneShotEvent(verifiedActivationMethods))
                    } else {
                        activateCard(token.activationMethods[0])
                    }
                }
            }
            .onFailure { e ->
                _progressData.postValue(OneShotEvent(false))

                when (e) {
                    is PermissionsParseException -> {
                        e.message.let {
                            if (it != null) {
                                _errorLiveData.postValue(OneShotEvent(it))
                            }
                        }
                    }
                    is CardReaderException -> {
                        _dialogData.postValue(OneShotEvent({
                            retryProvisionCard(panUniqueReference, cvv, termsAndConditionsAccepted)
                        }))
                    }

                    else -> {
                        e.message.let { message ->
                            _errorLiveData.postValue(OneShotEvent(message ?: getFormattedString(StringResources.ap_general_error_1370)))
                        }
                    }
                }
            }
    }

    /**
     * Looks up a stored card by the token reference. Any lookup failure switches to insertNewCard
     * and returns. Otherwise the found record is overwritten from the token and updated.
     */
    suspend fun saveProvisionedCard(provisionedToken: Envelope, agreementAcceptNeeded: Boolean) {
        val obmemexCard = (getObmemexCardByTokenUseCase.validate(provisionedToken.tokenUniqueReference) as Result<ObmemexCard>)
            .getOrElse {
                insertNewCard(provisionedToken, agreementAcceptNeeded)
                return
            }

        obmemexCard.apply {
            // maskedPan receives whatever enrollCard stored in pan, or "" when none was stored.
            this.maskedPan = this@ObmemexCardEnrollViewModel.pan ?: ""
            dataValidUntilTimestamp = provisionedToken.timestamp
            tokenUniqueReference = provisionedToken.tokenUniqueReference
            // The token's toText() output is kept in backgroundImageFileName.
            backgroundImageFileName = provisionedToken.toText()
        }

        (updateObmemexCardUseCase.suspendCardFlag(obmemexCard, agreementAcceptNeeded) as Result<*>)
            .onSuccess {
                // The event and analytics calls run only when no agreement is pending, which is
                // the same case that posts provisionDone.
                if (!agreementAcceptNeeded) {
                    // Only the language code "fa" counts as Farsi for the date format. The
                    // timestamp is the formatted time, then " - ", then the date part.
                    val isFarsi = languageManager.currentLanguage == "fa"
                    val date = Date()
                    val formattedTime = DateUtils.formatDatePart(date, isFarsi)
                    val timeStamp = DateUtils.formatTime(date) + " - " + formattedTime

                    // The bank name is resolved with Locale.ENGLISH, so the event values stay the
                    // same whatever the UI language is.
                    eventService.send(
                        "3-2",
                        mapOf(
                            "bankId" to obmemexCard.bankId,
                            "bankName" to getStringForLocale(obmemexCard.bankNameResId, Locale.ENGLISH),
                            "dateTime" to timeStamp,
                        ),
                        CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null),
                        null
                    )
                    // Uses the same English bank name as the event, with the bank id converted to
                    // Int.
                    AnalyticsEvents.logHomeSelectAccount(
                        getStringForLocale(obmemexCard.bankNameResId, Locale.ENGLISH),
                        obmemexCard.bankId.toInt()
                    )
                    _provisionDoneLiveData.postValue(OneShotEvent(Unit))
                }
            }
            .onFailure { e ->
                _errorLiveData.postValue(OneShotEvent(e.message ?: getFormattedString(StringResources.ap_obmemex_error_in_update_obmemex_card_in_db)))
            }
    }

    /**
     * Builds a new record from pan and the token, just as the update path fills an existing one.
     * On success it posts provisionDone when no agreement is pending, and it sends no event or
     * analytics.
     */
    private suspend fun insertNewCard(provisionedToken: Envelope, agreementAcceptNeeded: Boolean) {
        val newCard = ObmemexCard(
            maskedPan = pan ?: "",
            dataValidUntilTimestamp = provisionedToken.timestamp,
            tokenUniqueReference = provisionedToken.tokenUniqueReference,
            backgroundImageFileName = provisionedToken.toText()
        )
        (insertObmemexCardUseCase.activateCard(newCard, agreementAcceptNeeded) as Result<*>)
            .onSuccess {
                // With an agreement pending, a successful insert posts nothing, and provisionCard
                // goes on to activation.
                if (!agreementAcceptNeeded) {
                    _provisionDoneLiveData.postValue(
                        OneShotEvent(Unit)
                    )
                }
            }
            .onFailure { insertError ->
                _errorLiveData.postValue(
                    OneShotEvent(
                    insertError.message ?: getFormattedString(StringResources.ap_obmemex_error_in_insert_obmemex_card_in_db)
                ))
            }
    }

    private val _activationMethodsLiveData = MutableLiveData<OneShotEvent<Any>>()
    val activationMethodsLiveData: LiveData<OneShotEvent<Any>> = _activationMethodsLiveData
    /**
     * Read-only view of the last entry passed to activateCard.
     */
    val selectedMethod: Entry?
        get() = selectedActivationMethod

    /**
     * selectedActivationMethod is set before the login check, so selectedMethod already shows the
     * choice while the request is pending or being retried.
     */
    private suspend fun activateCard(activationMethod: Entry) {
        selectedActivationMethod = activationMethod
        if (!isSdkLoggedInUseCase.invoke()) {
            // tries again in a new coroutine until the SDK is logged in
            viewModelScope.launch(dispatcher) { activateCard(activationMethod) }
            return
        }
        _progressData.postValue(OneShotEvent(true))
        (sendCardActivationCodeUseCase.suspendCard(activationMethod) as Result<*>)
            .onSuccess {
                _progressData.postValue(OneShotEvent(false))
                // provisionCard sets provisionedToken before either activation route can be
                // reached.
                if (provisionedToken != null) {
                    _enrollDoneLiveData.postValue(OneShotEvent(Unit)
                    )
                }
            }
            .onFailure { e ->
                _progressData.postValue(OneShotEvent(false))
                when (e) {
                    is PermissionsParseException -> {
                        e.message.let {
                            if (it != null) {
                                _errorLiveData.postValue(OneShotEvent(it))
                            }
                        }
                    }
                    is CardReaderException -> {
                        // The retry reuses the same entry, and selectedActivationMethod is written
                        // again when it runs.
                        _dialogData.postValue(OneShotEvent({
                            retryActivateCard(
                                activationMethod
                            )
                        }))
                    }

                    else -> {
                        e.message.let { message ->
                            _errorLiveData.postValue(OneShotEvent(message ?: getFormattedString(StringResources.ap_general_error_1370)))
                        }
                    }

                }
            }
    }

    /**
     * Checks pan, month, year and cvv2 in that order, and reports only the first empty one. Only
     * emptiness is checked, not length or digits.
     */
    fun validateAndSubmit(pan: String, month: String, year: String, cvv2: String) {
        if (pan.isEmpty()) {
            _errorLiveData.postValue(OneShotEvent(getFormattedString(StringResources.ap_obmemex_add_card_pan_empty_error)))
            return
        }
        if (month.isEmpty()) {
            _errorLiveData.postValue(OneShotEvent(getFormattedString(StringResources.ap_obmemex_add_card_month_empty_error)))
            return
        }
        if (year.isEmpty()) {
            _errorLiveData.postValue(OneShotEvent(getFormattedString(StringResources.ap_obmemex_add_card_year_empty_error)))
            return
        }
        if (cvv2.isEmpty()) {
            _errorLiveData.postValue(OneShotEvent(getFormattedString(StringResources.ap_obmemex_add_card_cvv2_empty_error)))
            return
        }

        // A cached kycId skips the KYC fetch. kycId!! relies on the isNullOrEmpty check just
        // above.
        if (!kycId.isNullOrEmpty()) {
            viewModelScope.launch(dispatcher) {
                // The number depends on how many digits the caller passes. Year "03" and month
                // "07" give "140307", which is 140307, while month "7" gives 14037.
                enrollCard(kycId!!, pan, ("14$year$month").toInt(), cvv2)
            }
        } else {
            submitEnrollment(pan, month, year, cvv2)
        }
    }

    private val _cardInfoLiveData = MutableLiveData<OneShotEvent<Any>>()
    val cardInfoLiveData: LiveData<OneShotEvent<Any>> = _cardInfoLiveData

    /**
     * Reached from enrollCard's StorageException branch. It has its own login check and posts a
     * retry dialog when that check fails.
     */
    suspend fun checkDuplicatePan(pan: String) {
        if (!isSdkLoggedInUseCase.invoke()) {
            _dialogData.postValue(
                OneShotEvent({ retryDuplicatePanCheck(pan) })
            )
            return
        }
        _progressData.postValue(OneShotEvent(true))
        (getObmemexCardByPanUseCase.fetch(pan) as Result<ObmemexCard>)
            .onSuccess { card ->
                _progressData.postValue(OneShotEvent(false))
                // The stored card's agreementAcceptedByUser decides which of the two duplicate
                // texts is shown.
                val message = if (card.agreementAcceptedByUser) {
                    getFormattedString(StringResources.ap_obmemex_error_duplicate_pan_agreement_accepted)
                } else {
                    getFormattedString(StringResources.ap_obmemex_error_duplicate_pan_agreement_not_accepted)
                }
                _duplicatePanLiveData.postValue(OneShotEvent(message))
            }
            .onFailure { e ->
                _progressData.postValue(OneShotEvent(false))
                // A failed lookup with no message shows nothing.
                val message = e.message
                if (message != null) {
                    _errorLiveData.postValue(OneShotEvent(message))
                }
            }
    }

    /**
     * The dialog lambdas are plain functions, so each retry helper starts a coroutine in
     * viewModelScope before calling its step.
     */
    private fun retryDuplicatePanCheck(pan: String) {
        viewModelScope.launch(dispatcher) { checkDuplicatePan(pan) }
    }

    /**
     * Called from the CardReaderException dialog. The login dialog calls retryEnrollCardNow, which
     * has the same body.
     */
    private fun retryEnrollCard(ssn: String, pan: String, expDate: Int, cvv: String) {
        viewModelScope.launch(dispatcher) {
            enrollCard(ssn, pan, expDate, cvv)
        }
    }

    private fun retryEnrollCardNow(ssn: String, pan: String, expDate: Int, cvv: String) {
        viewModelScope.launch(dispatcher) {
            enrollCard(ssn, pan, expDate, cvv)
        }
    }

    /**
     * Called from the CardReaderException dialog. retryProvisionCardNow serves the login dialog
     * with the same body.
     */
    private fun retryProvisionCard(panUniqueReference: String, cvv: String, termsAndConditionsAccepted: Boolean) {
        viewModelScope.launch(dispatcher) {
            provisionCard(panUniqueReference, cvv, termsAndConditionsAccepted)
        }
    }

    private fun retryProvisionCardNow(panUniqueReference: String, cvv: String, termsAndConditionsAccepted: Boolean) {
        viewModelScope.launch(dispatcher) {
            provisionCard(panUniqueReference, cvv, termsAndConditionsAccepted)
        }
    }

    /**
     * Re-runs activateCard, including its login check and the update to selectedActivationMethod.
     */
    private fun retryActivateCard(activationMethod: Entry) {
        viewModelScope.launch(dispatcher) { activateCard(activationMethod) }
    }

    /**
     * submitCard starts its own coroutine, so this outer coroutine ends as soon as that inner one
     * is launched.
     */
    private fun retrySubmitCard(pan: String, month: String, year: String, cvv2: String) {
        viewModelScope.launch(dispatcher) {
            submitCard(pan, month, year, cvv2)
        }
    }

    private fun retrySubmitCardNow(pan: String, month: String, year: String, cvv2: String) {
        viewModelScope.launch(dispatcher) {
            submitCard(pan, month, year, cvv2)
        }
    }
}
