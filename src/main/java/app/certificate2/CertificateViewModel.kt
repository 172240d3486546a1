/*
 * Checks whether the user may be issued a certificate for a tier and reports the outcome through
 * LiveData streams wrapped in OneShotEvent. The loading flag is raised around the repository
 * request. A success posts the navigation action to the request screen, and a failure posts the
 * error message. Separately, openGuide starts a guide screen through an intent handler. Each
 * resume of an observed lifecycle owner posts the repository's user id as a pending code, which
 * only happens once this object is added as an observer to a lifecycle.
 */
package app.certificate2

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.handler.AlternateIntentProvider
import app.handler.ShortIntentProvider
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import app.resources21.ResourceIds
import app.signature.AlbeDorDataSource
import app.signing.Tier
import ir.welvotra.android.albedor.data.entities.CheckUserCanIssueCertificateError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CertificateViewModel(
    private val repository: AlbeDorDataSource
) : ViewModel(), LifecycleObserver, DefaultLifecycleObserver {

    private val mutableNavigation = MutableLiveData<OneShotEvent<Int>>()
    val navigation: LiveData<OneShotEvent<Int>> = mutableNavigation

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableError = MutableLiveData<OneShotEvent<String?>>()
    val error: LiveData<OneShotEvent<String?>> = mutableError

    private val mutablePendingCode = MutableLiveData<OneShotEvent<String?>>()
    val pendingCode: LiveData<OneShotEvent<String?>> = mutablePendingCode

    /**
     * بررسی امکان صدور گواهی برای کاربر
     */
    fun checkCertificateEligibility(level: Tier = Tier.BronzeTier) {
        // The work runs on Dispatchers.IO, so every update uses postValue, because setValue may
        // only be called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {

            mutableLoading.postValue(true)
            val result = repository.sendRequest(level) as ApiResult<*>
            // Loading is set back to false before either outcome is posted, on the success path
            // and the failure path alike.
            mutableLoading.postValue(false)

            when (result) {
                is ApiResult.Success -> {
                    // ناوبری به صفحه درخواست گواهی
                    mutableNavigation.postValue(
                        OneShotEvent(
                            ResourceIds.action_noCertificateFragment_to_requestCertificateFragment
                        )
                    )
                }
                is ApiResult.Failure<*> -> {
                    // The error may be null or carry no message, and in that case the event holds
                    // a null string.
                    val errorInfo = result.error as CheckUserCanIssueCertificateError?
                    mutableError.postValue(OneShotEvent(errorInfo?.errorMessage))
                }
            }
        }
    }

    fun openGuide(
        activity: Activity
    ) {
        // The shared handler is cast to ShortIntentProvider, so any other handler type throws
        // ClassCastException here.
        val shortIntentProvider =
            AlternateIntentProvider.INSTANCE.getHandler() as ShortIntentProvider
        val intent = shortIntentProvider.provideIntent(
            "ap_signature_guide"
        )
        activity.startActivity(intent)
    }

    override fun onResume(owner: LifecycleOwner) {
        val userId = repository.userId
        // A null, empty or whitespace-only id posts nothing, and the previous pending event is
        // left in place.
        if (!userId.isNullOrBlank()) {
            // شناسه کاربر را به‌عنوان مقدار در انتظار پست می‌کنیم
            mutablePendingCode.postValue(OneShotEvent(repository.userId))
        }
    }

}
