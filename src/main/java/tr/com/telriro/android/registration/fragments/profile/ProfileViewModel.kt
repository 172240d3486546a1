package tr.com.telriro.android.registration.fragments.profile

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorlerio.aspardproject.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.request.ApiError
import app.lifecycle2.ApiResult
import reflection.ClassResolver as AppNavigation
import wallet.app.android.feature.registration.analytics.provider.AnalyticsProvider
import feature.registration.android.app.main.data.repository.LanguageRepository as RegistrationRepository
import tr.com.telriro.android.registration.RegistrationBaseViewModel

class ProfileViewModel(
    appContext: Context,
    repository: RegistrationRepository,
    appNavigation: AppNavigation
) : RegistrationBaseViewModel(repository, appContext, appNavigation) {

    // region: Vars
    // Summation of [nameValidState] and [emailValidState] returns [submitEnabledState].
    private val submitEnabledState = MediatorLiveData<Boolean>()
    val submitEnabledLive: LiveData<Boolean> = submitEnabledState

    // True/False when [Name is empty or not]
    private var nameValidState = MutableLiveData(false)

    // True/False when [Email is empty or valid]
    private var emailValidState = MutableLiveData(true)

    // Re-evaluate the submit state whenever the name or email validity changes.
    init {
        // Sources only emit while submitEnabledLive has an active observer. Name starts invalid,
        // so the first result is false.
        submitEnabledState.addSource(nameValidState) { nameValid ->
            onValidityChanged(nameValid, emailValidState.value)
        }
        submitEnabledState.addSource(emailValidState) { emailValid ->
            onValidityChanged(nameValidState.value, emailValid)
        }
    }


    // endregion

    // region : Event Handlers

    override fun initialize() {
        super.initialize()

        // Back navigation from this screen targets the mobile fragment.
        setBackDestination(R.id.sp_mobileFragment)
    }

    /**
     * When user has manually done submit through [Registration Details Next Button].
     * @param name The name entered by customer to be registered, it may be empty if not skipped.
     * @param email The email entered by customer to be registered, it may be empty if not skipped.
     */
    fun register(name: String, email: String) {
        // A blank email is sent as null. The name is passed unchanged, already trimmed by the
        // fragment.
        startRegistration(
            name, if (email.isBlank()) null else email
        )
    }


    /**
     * When user has manually done submit through [Registration Details Skip Button].
     */
    fun skipRegistration() {
        // Skip sends neither name nor email.
        startRegistration(null, null)
    }

    /**
     * A helper method to do all the tasks required for sending register request.
     * @param name The name entered by customer to be registered, it may be empty if not skipped.
     * @param email The email entered by customer to be registered, it may be empty if not skipped.
     */
    private fun startRegistration(name: String?, email: String?) {
        // The page's signals are set on the main thread; the repository sends the request off it.
        viewModelScope.launch(Dispatchers.Main) {
            showLoading()
            val result = repository.register(name, email, null)
            hideLoading()
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success -> {
                        //Successful Register
                        handleRegisterResponse(result.data)
                    }
                    is ApiResult.Failure<*> -> {
                        // Failed Register
                        handleError(result.error as ApiError?)
                    }
                }
            }
        }
    }

    // endregion

    // region : Data State Modifier Methods

    private fun onValidityChanged(nameValid: Boolean?, emailValid: Boolean?) {
        // A source that has no value yet counts as invalid, so submit stays disabled until both
        // are true.
        submitEnabledState.value = nameValid == true && emailValid == true
    }

    // endregion

    // region : Utilities Methods

     fun onEmailChanged(email: String) {
        emailValidState.value = isEmailValid(email)
    }

     fun onNameChanged(name: String) {
        // A whitespace-only name counts as empty.
        nameValidState.value = !name.isNullOrBlank()

    }

    fun logEvent(key: String, data: Bundle) {
        // If no tracker is available, the event is dropped.
        AnalyticsProvider.getAnalytics()?.logEvent(key, data)
    }


    // endregion
}
