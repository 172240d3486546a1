/*
 * Runs the mobile-number step of registration: it loads the registration config from the
 * repository cache or the network, checks the typed number and the agreement flag to enable
 * submit, then sends an activation code and either shows a dialog or moves to SMS verification.
 * The mobile check and the agreement are two MediatorLiveData that each re-run updateSubmitState
 * when the other changes, so submitEnabledLiveData reflects both. onStart starts config loading
 * unless a fetch is running or a registration is pending. Every successful config passes through
 * onConfigResponse before applyConfig. Failures become retry or warning dialogs tagged with action
 * strings.
 */
package tr.com.telriro.android.registration.fragments.mobile

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import core.android.app.base.browser.tab.CustomTab
import app.lifecycle2.ApiResult as Result
import app.lifecycle3.OneShotEvent as ConsumableEvent
import android.content.Context as AppContext
import reflection.ClassResolver as AppNavigation
import api.request.ApiError as AppError
import api.request.BusinessError as HttpError
import api.request.NoConnectivityError as NoConnectionError
import api.request.TransportError as TimeoutError
import com.dorlerio.aspardproject.app.R
import feature.registration.android.app.main.data.repository.LanguageRepository
import ir.welvotra.android.core.ui.dialog.AppDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tr.com.telriro.android.registration.RegistrationBaseViewModel
import tr.com.telriro.android.registration.data.entity.respons.RegistrationConfig
import tr.com.telriro.android.registration.data.entity.respons.SendActivationCode
import ir.welvotra.android.registration.vo.CountryCodesEnum
import ir.welvotra.android.registration.vo.CountryData
import tr.com.telriro.android.registration.vo.Page

class MobileViewModel(
    appContext: AppContext,
    repository: LanguageRepository,
    appNavigation: AppNavigation
) : RegistrationBaseViewModel(repository, appContext, appNavigation) {


    private val mutableMessage = MutableLiveData<ConsumableEvent<String?>>()
    val message: LiveData<ConsumableEvent<String?>> = mutableMessage

    private val mutableProgress = MutableLiveData<ConsumableEvent<Boolean>>()
    val progress: LiveData<ConsumableEvent<Boolean>> = mutableProgress


    private var loading = false
    val isLoading: Boolean
        get() = loading

    /**
     * True only while getConfig awaits fetchConfig, so onStart does not launch a second fetch
     * while one is still running.
     */
    private var configFetched: Boolean = false

    /**
     * The number of digits the typed number must reach, set by onMobileChanged: 11 when it starts
     * with 0, otherwise 10.
     */
    private val mutableMobileLength = MutableLiveData<Int>()
    val mobileLength: LiveData<Int> = mutableMobileLength

    val defaultCountryCode = "TR"

    /**
     * Null means not yet evaluated, or reset by clearErrors; updateSubmitState keeps submit
     * disabled while this or agreed is null.
     */
    val mobileValid = MediatorLiveData<Boolean?>()
    val agreed = MediatorLiveData<Boolean?>()

    val submitEnabledLiveData = MutableLiveData<Boolean>()

    private val mutableDescriptionRes = MutableLiveData<Int?>()


    init {

        // A registration already in progress is resumed here, and onStart then skips loading the
        // config.
        if (repository.hasPendingRegistration()) {
            repository.continueRegistration()
        }

        // Each mediator listens to the other, so a change to either the mobile check or the
        // agreement recomputes the submit state.
        agreed.addSource(mobileValid) {
            updateSubmitState()
        }

        mobileValid.addSource(agreed) {
            updateSubmitState()
        }

        // this is needed to activate the listener.
        mobileValid.observeForever(NoOpBooleanObserver)
        agreed.observeForever(NoOpBooleanObserver2)
    }

    override fun refresh() {
        // Resets repository state, then resumes a pending registration the same way init does.
        repository.clear()
        if (repository.hasPendingRegistration()) {
            repository.continueRegistration()
        }
    }

    fun sendActivationCode() {
        // The loading indicator is hidden before the result is handled, so error dialogs and
        // navigation never appear under it. The page's signals are set on the main thread (the
        // repository sends the request off it).
        viewModelScope.launch {
            showLoading()
            val data = repository.sendActivationCode()
            hideLoading()
            // A failure's error is cast to AppError?, so a null error reaches the else branch of
            // handleSendError.
            when (data) {
                is Result.Success -> handleSendCode(data.data)
                is Result.Failure<*> -> handleSendError(data.error as AppError?)
            }
        }
    }

    fun selectCountry(countryCodeEnum: String) {
        // Only the part of countryCode before the first comma is kept: "A,B" gives "A", and a
        // value with no comma is kept whole.
        CountryCodesEnum.findByIso(countryCodeEnum).apply {
            setCountry(CountryData(countryCode.substringBefore(","), countryName, countryNameEnglish, flagResourceId, iso))
        }
    }

    fun submitMobile(pureMobile: String) {
        // Nothing happens until a country is selected and a config is loaded. A leading 0 is
        // dropped, so "01234567890" is stored as "1234567890".
        if (countryLiveData.value != null && registrationConfig != null) {
            repository.setMobile(pureMobile.removePrefix("0"))
            sendActivationCode()
        }
    }

    private fun updateSubmitState() {
        // Example: agreed true and mobileValid false posts false, then false; both true posts
        // false, then true; if either is null, only the first false is posted.
        submitEnabledLiveData.postValue(false)
        val agree = agreed.value
        val mobile = mobileValid.value

        if (agree == null || mobile == null) {
            return
        }

        submitEnabledLiveData.postValue(agree && mobile)
    }

    suspend fun onConfigResponse(data: RegistrationConfig) {
        // The mode is forced to ForceSms on every response, so applyConfig gets only that mode
        // from this path.
        if (data.registerMode != RegistrationConfig.RegisterMode.ForceSms) {
            data.registerMode = RegistrationConfig.RegisterMode.ForceSms
        }

        withContext(Dispatchers.Main) {
            applyConfig(data)
        }
    }

    fun getConfig() {
        viewModelScope.launch {
            // A cached config that has not expired is applied with no network call. An expired one
            // falls through to fetchConfig.
            if (repository.cachedConfig() != null) {
                val config = repository.cachedConfig()

                if (config == null || !config.isExpired) {
                    withContext(Dispatchers.Main) {
                        val regConfig = repository.cachedConfig()
                        onConfigResponse(regConfig!!)
                    }
                    return@launch
                }
            }

            // Set before the request and cleared once it returns, so onStart ignores calls that
            // arrive while the fetch is pending.
            configFetched = true

            showLoading()
            val data = repository.fetchConfig()
            configFetched = false
            hideLoading()

            withContext(Dispatchers.Main) {
                // Both outcomes are handled on the main thread, after the loading indicator has
                // been hidden.
                when (data) {
                    is Result.Success -> onConfigResponse(data.data)
                    is Result.Failure<*> -> handleConfigError(data.error as AppError?)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Called when a lifecycle this object observes reaches ON_START. It returns early while a
        // fetch is running or a registration is pending.
        if (configFetched || repository.hasPendingRegistration()) {
            return
        }
        getConfig()
    }

    fun clearErrors() {
        mutableProgress.postValue(ConsumableEvent(true))
        // Setting mobileValid to null fires agreed's source callback. updateSubmitState then
        // leaves submit disabled until the number is checked again.
        mobileValid.value = null
        mutableDescriptionRes.value = null
        showToast(null)
    }


    private fun handleSendError(error: AppError?) {
        when (error) {
            is NoConnectionError,
            is TimeoutError -> {
                // The action tag tells the dialog handler which request to retry. Config failures
                // use their own tag.
                showRetryDialog(error?.errorMessage, "action_retry_on_send_activation_code")
            }
            is HttpError -> {
                // Status 1401 shows the error's message through showErrorDialog. Any other
                // business error gets the generic warning dialog below.
                if (error.statusCode == 1401) {
                    showErrorDialog(error.message)
                } else {
                    val title = appContext.getString(R.string.reg_error)
                    val description = error?.errorMessage ?: appContext.getString(R.string.reg_error_in_server)
                    val buttonTitle = appContext.getString(R.string.reg_dismiss)

                    showDialog(title, description, buttonTitle, "action_dismiss", null, AppDialog.IconType.Warning)
                }
            }

            else -> {
                val title = appContext.getString(R.string.reg_error)
                // If the error or its message is null, the generic server-error text is used
                // instead.
                val description = error?.errorMessage ?: appContext.getString(R.string.reg_error_in_server)
                val buttonTitle = appContext.getString(R.string.reg_dismiss)

                showDialog(title, description, buttonTitle, "action_dismiss", null, AppDialog.IconType.Warning)
            }
        }

    }

    /**
     * Always returns true. Both branches offer a retry of the config request, the else branch
     * through a try-again button.
     */
    private fun handleConfigError(error: AppError?): Boolean {
        when (error) {
            is NoConnectionError,
            is TimeoutError -> {
                showRetryDialog(error?.errorMessage, "action_retry_on_get_config")
            }
            else -> {
                val title = appContext.getString(R.string.reg_error)
                val description = error?.errorMessage ?: appContext.getString(R.string.reg_error_in_server)
                val buttonTitle = appContext.getString(R.string.reg_try_again)

                showDialog(title, description, buttonTitle, "action_retry_on_get_config", null, AppDialog.IconType.Warning)
            }
        }

        return true
    }

    private fun handleSendCode(data: SendActivationCode) {
        val description = data.description
        // A non-blank description is shown first, and the SMS page is reached through the dialog's
        // action tag. Otherwise navigation happens at once.
        if (description != null && !description.isBlank()) {
            val title = appContext.getString(R.string.reg_warning)
            val okTitle = appContext.getString(R.string.reg_ok)
            showDialog(title, description, okTitle, "action_go_to_sms_page", null, null)
        } else {
            pushPage(Page.SmsVerification)
        }
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    fun onMobileChanged(mobileNo: String) {
        // A blank number is invalid whatever the country, and mobileLength is left unchanged.
        if (mobileNo.isBlank()) {
            mobileValid.postValue(false)
            return
        }

        // check if there is a country associated with the mobile
        if (countryLiveData.value != null) {
            // Example: "0123456789" starts with 0, so it needs 11 digits and is invalid at 10;
            // "1234567890" needs 10 and is valid.
            val requiredMobileLength = if (mobileNo.startsWith("0")) 11 else 10
            mutableMobileLength.postValue(requiredMobileLength)

            val isValid = mobileNo.length == requiredMobileLength
            mobileValid.postValue(isValid)

            if (isValid) {
                setBusy(true)
            }
        } else {
            // there is no selected country
            mobileValid.postValue(false)
        }
    }

    fun setAgreed(isAgreed: Boolean) {
        // Posting to agreed fires mobileValid's source callback, which recomputes the submit
        // state.
        agreed.postValue(isAgreed)
    }

    fun openTermsOfUse(activity: Activity) {
        // Each open method builds the same custom tab, with the title shown and orange toolbars;
        // only the page URL differs.
        CustomTab.Builder(activity).apply {
            setUrl("https://company.example/terms/the-terms-of-use")
            setShowTitle(true)
            setToolbarColor(ContextCompat.getColor(appContext, R.color.sp_orange))
            setSecondaryToolbarColor(ContextCompat.getColor(appContext, R.color.sp_orange))
        }.build().open()
    }

    fun openFrameworkAgreement(activity: Activity) {
        CustomTab.Builder(activity).apply {
            setUrl("https://company.example/terms/the-framework-agreement")
            setShowTitle(true)
            setToolbarColor(ContextCompat.getColor(appContext, R.color.sp_orange))
            setSecondaryToolbarColor(ContextCompat.getColor(appContext, R.color.sp_orange))
        }.build().open()
    }

    fun openExpressConsent(activity: Activity) {
        CustomTab.Builder(activity).apply {
            setUrl("https://company.example/terms/express-consent-and-commercial-electronic-permission")
            setShowTitle(true)
            setToolbarColor(ContextCompat.getColor(appContext, R.color.sp_orange))
            setSecondaryToolbarColor(ContextCompat.getColor(appContext, R.color.sp_orange))
        }.build().open()
    }

    fun openClarification(activity: Activity) {
        CustomTab.Builder(activity).apply {
            setUrl("https://company.example/terms/clarification")
            setShowTitle(true)
            setToolbarColor(ContextCompat.getColor(appContext, R.color.sp_orange))
            setSecondaryToolbarColor(ContextCompat.getColor(appContext, R.color.sp_orange))
        }.build().open()
    }

    fun setCountry(country: CountryData) {
        // selectCountry and applyConfig both store the chosen country through this call.
        repository.setCountry(country)
    }

    private fun applyConfig(config: RegistrationConfig) {
        showToast(config.phoneDesc)

        if (config.registerMode == RegistrationConfig.RegisterMode.ForceSms) {
            mutableDescriptionRes.postValue(R.string.reg_mobile_description_enter_mobile_number)
            // The default country is applied only when none has been chosen, so an earlier
            // selection survives a config reload.
            if (repository.selectedCountry().value == null) {
                selectCountry(config.resolveRegion(defaultCountryCode))
            }
        } else {
            mutableDescriptionRes.value = null
        }
    }

}
