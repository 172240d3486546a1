/*
 * Sits between the OTP repository and the bank list screen, turning repository sync results and
 * user actions into LiveData the fragment observes. load starts a sync unless the repository
 * already holds a successful result, then subscribes forever to the repository's sync stream and
 * mirrors each result, together with a loading flag, into its own LiveData. Bank selection and
 * back presses run on a background coroutine, check token mode and post either a navigation event
 * or a finish signal. All updates use postValue, since several come from non-main threads.
 */
package ir.welvotra.android.core.otp.banks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.core.legacy.sync.SyncDataResult
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.cache.OtpCache as UserPasswordKeeper
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.common.OtpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BanksViewModel(
        app: Application,
        private val userPasswordKeeper: UserPasswordKeeper,
        private val otpRepository: OtpRepository,
        private val argumentWrapper: ArgumentWrapper
) : AndroidViewModel(app), LifecycleObserver {

    private val loadingLiveDataMutable = MutableLiveData<Resource<Boolean>>()
    val loadingLiveData: LiveData<Resource<Boolean>> = loadingLiveDataMutable

    private val syncResultLiveDataMutable = MutableLiveData<SyncDataResult>()
    val syncResultLiveData: LiveData<SyncDataResult> = syncResultLiveDataMutable

    /**
     * Kept as a field so the same instance can be removed in onCleared.
     */
    private val syncResultLiveDataObserver = Observer<SyncDataResult> {
        onSyncResult(it)
    }

    private val pagesLiveDataMutable = MutableLiveData<Resource<NavigationEvent>>()
    val pagesLiveData: LiveData<Resource<NavigationEvent>> = pagesLiveDataMutable

    private val backPressedLiveDataMutable = MutableLiveData<Resource<Boolean>>()
    val backPressedLiveData: LiveData<Resource<Boolean>> = backPressedLiveDataMutable

    override fun onCleared() {
        // observeForever is not tied to any lifecycle, so without this removal the repository's
        // LiveData would keep calling a cleared view model.
        otpRepository.syncResultLiveData().removeObserver(syncResultLiveDataObserver)
        super.onCleared()
    }

    fun load() {

        // When the last sync succeeded no new request is made; observeForever below still delivers
        // that stored result at once, so the fragment gets it through onSyncResult.
        if (otpRepository.syncResultLiveData().value?.isSuccess == true) {
            // skip syncing
        } else {
            requestSync()
        }

        // load runs on each onViewCreated; adding the same observer instance again is ignored by
        // LiveData, so it is not registered twice.
        otpRepository.syncResultLiveData().observeForever(syncResultLiveDataObserver)
    }

    fun requestSync() {
        // Loading goes true before the request so the progress overlay is up while the repository
        // syncs; onSyncResult turns it off.
        loadingLiveDataMutable.postValue(Resource(true))
        otpRepository.sync()
    }

    private fun onSyncResult(result: SyncDataResult) {
        loadingLiveDataMutable.postValue(Resource(false))
        syncResultLiveDataMutable.postValue(result)
    }

    private fun routeToNextPage(wrapper: ArgumentWrapper) {
        // Only the Neshaan, CardBase and CustomerBase flows go to SMS verification; any other or
        // null flow type posts nothing and the screen stays put.
        when (wrapper.bank?.flowType) {
            Bank.FlowType.Neshaan,
            Bank.FlowType.CardBase,
            Bank.FlowType.CustomerBase -> {
                pagesLiveDataMutable.postValue(
                    Resource(
                        NavigationEvent(
                            wrapper,
                            Page.SmsVerification
                        )
                    )
                )
            }
            else -> {
            }
        }
    }

    fun onBankSelected(bank: Bank) {

        viewModelScope.launch(Dispatchers.Default) {

            // The bank is set on a copy, so the wrapper handed to this view model is left
            // unchanged for later selections.
            val newWrapper = argumentWrapper.copy(bank = bank)

            val isLoggedIn = otpRepository.isTokenModeEnabled()
            if (isLoggedIn) {
                routeToNextPage(newWrapper)
            } else {
                // Without token mode the user picks an authentication type first, whatever the
                // bank's flow type.
                pagesLiveDataMutable.postValue(Resource(NavigationEvent(newWrapper, Page.ChooseAuth)))
            }
        }
    }

    /**
     * Turns progress off first, then decides: token mode with a stored password navigates back to
     * the OTP list; token mode without a password, or no token mode, posts true so the fragment
     * finishes the activity.
     */
    fun onBackPressed() {
        loadingLiveDataMutable.postValue(Resource(false))
        viewModelScope.launch(Dispatchers.Default) {

            val isLoggedIn = otpRepository.isTokenModeEnabled()
            if (isLoggedIn) {

                val isAuthorized = userPasswordKeeper.hasPassword()
                if (!isAuthorized) {
                    backPressedLiveDataMutable.postValue(Resource(true))
                }
                else {
                    pagesLiveDataMutable.postValue(Resource(NavigationEvent(argumentWrapper, Page.Otps)))
                }
            } else {
                backPressedLiveDataMutable.postValue(Resource(true))
            }
        }
    }
}
