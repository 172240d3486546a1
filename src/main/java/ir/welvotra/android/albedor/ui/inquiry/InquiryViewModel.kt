/*
 * Decides where the inquiry screen goes next. On resume it either navigates to an unsupported-API
 * screen on devices below API 23 (M), or runs one repository call on an IO coroutine. It then maps
 * that call's result to an error message or to one of three navigation actions. An AtomicBoolean
 * stops onResume from starting a second call while one is still running, and the loading LiveData
 * is true for the duration of the call.
 */
package ir.welvotra.android.albedor.ui.inquiry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources3.ResourceIds as NavActionIds
import app.inquiry.InquiryResponseError
import app.lifecycle2.ApiResult
import app.signature.CertificateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle3.OneShotEvent as Event
import java.util.concurrent.atomic.AtomicBoolean

class InquiryViewModel(private val repository: CertificateRepository) : ViewModel(),
    LifecycleObserver {

    /**
     * True while checkCertificates is running; onResume only starts a new check when it can flip
     * this from false to true.
     */
    private val loadInProgress = AtomicBoolean(false)

    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean>
        get() = loading

    private val errorMessage = MutableLiveData<Event<String?>>()
    val errorMessageLive: LiveData<Event<String?>>
        get() = errorMessage

    private val navigationAction = MutableLiveData<Event<Int>>()
    val navigationActionLive: LiveData<Event<Int>>
        get() = navigationAction

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // compareAndSet makes the test and the set one atomic step, so two quick resumes start
            // only one call.
            if (loadInProgress.compareAndSet(false, true))
                checkCertificates()
        } else {
            navigationAction.postValue(Event(NavActionIds.action_InquiryFragment_to_apiNotSupportFragment))
        }
    }

    fun checkCertificates() {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Set again here so that direct callers of checkCertificates also mark the load as
            // running; it is reset before the result is handled.
            loadInProgress.set(true)
            loading.postValue(true)
            val result = repository.clearProfile()
            loading.postValue(false)
            loadInProgress.set(false)
            when (result) {
                is ApiResult.Failure<*> -> {
                    // The failure value is cast to InquiryResponseError, and its errorMessage,
                    // which may be null, is posted.
                    errorMessage.postValue(Event((result.value as InquiryResponseError).errorMessage))
                }
                is ApiResult.Success -> {
                    // A null success value posts nothing, so loading ends as false and no
                    // navigation happens.
                    result.value?.let {
                        // Not authorized goes to authentication; authorized with a null or empty
                        // certificate list goes to the no-certificate screen; otherwise it goes to
                        // the digital signature container.
                        if (it.authorized) {
                            if (it.certificates.isNullOrEmpty()) {
                                navigationAction.postValue(
                                    Event(NavActionIds.action_inquiryFragment_to_noCertificateFragment)
                                )
                            } else {
                                navigationAction.postValue(
                                    Event(NavActionIds.action_InquiryFragment_to_digitalSignatureContainerFragment)
                                )
                            }
                        } else {
                            navigationAction.postValue(
                                Event(NavActionIds.action_inquiryFragment_to_authenticationFragment)
                            )
                        }
                    }
                }
            }
        }
    }
}
