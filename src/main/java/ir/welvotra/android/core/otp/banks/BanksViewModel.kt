package ir.welvotra.android.core.otp.banks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.core.legacy.sync.SyncDataResult
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.common.UserPasswordKeeper
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.repository.OtpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l.t.q_2
import l.t.y_2

/**
 * Holds the loading, sync result, navigation and back-press state for BanksFragment.
 */
internal class BanksViewModel(
        app: Application,
        userPasswordKeeper: UserPasswordKeeper,
        private val otpRepository: OtpRepository,
        private val argumentWrapper: ArgumentWrapper
) : AndroidViewModel(app), q_2 {

    private val loadingLiveDataMutable = y_2<Resource<Boolean>>()
    val loadingLiveData: LiveData<Resource<Boolean>> = loadingLiveDataMutable

    private val syncResultLiveDataMutable = y_2<SyncDataResult>()
    val syncResultLiveData: LiveData<SyncDataResult> = syncResultLiveDataMutable

    /**
     * Kept as a field so the same instance can be attached in load and detached at teardown.
     */
    private val syncResultLiveDataObserver = Observer<SyncDataResult> {
        onSyncResult(it)
    }

    private val pagesLiveDataMutable = y_2<Resource<NavigationEvent>>()
    val pagesLiveData: LiveData<Resource<NavigationEvent>> = pagesLiveDataMutable

    private val backPressedLiveDataMutable = y_2<Resource<Boolean>>()
    val backPressedLiveData: LiveData<Resource<Boolean>> = backPressedLiveDataMutable

    /**
     * Detaches the observer attached in load, so the repository stops calling into this view
     * model.
     */
    override fun g() {
        otpRepository.syncResultLiveData.n(syncResultLiveDataObserver)
        super.g()
    }

    fun load() {

        // A previous successful sync is reused. Any other state, including no result, starts a new
        // sync.
        if (otpRepository.syncResultLiveData.f()?.isSuccessful == true) {
            // skip syncing
        } else {
            requestSync()
        }

        otpRepository.syncResultLiveData.j(syncResultLiveDataObserver)
    }

    fun requestSync() {
        // Loading stays on until onSyncResult receives a result.
        loadingLiveDataMutable.m(Resource(true))
        otpRepository.requestSync()
    }

    private fun onSyncResult(result: SyncDataResult) {
        // Success and failure both hide loading and go to the fragment unchanged.
        loadingLiveDataMutable.m(Resource(false))
        syncResultLiveDataMutable.m(result)
    }

    private fun routeToNextPage(wrapper: ArgumentWrapper) {
        // Only these three flow types lead to SMS verification. A null bank or any other type
        // emits nothing.
        when (wrapper.bank?.flowType) {
            Bank.FlowType.Neshaan,
            Bank.FlowType.CardBase,
            Bank.FlowType.CustomerBase -> {
                pagesLiveDataMutable.m(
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

        viewModelScope.launch(Dispatchers.b()) {

            // Copies the wrapper, so argumentWrapper stays as given and each selection starts from
            // it.
            val newWrapper = argumentWrapper.copy(bank = bank)

            val isLoggedIn = otpRepository.isLoggedIn()
            if (isLoggedIn) {
                routeToNextPage(newWrapper)
            } else {
                pagesLiveDataMutable.m(Resource(NavigationEvent(newWrapper, Page.ChooseAuth)))
            }
        }
    }

    fun onBackPressed() {
        // Progress is hidden at once, before the login check finishes.
        loadingLiveDataMutable.m(Resource(false))
        viewModelScope.launch(Dispatchers.b()) {

            val isLoggedIn = otpRepository.isLoggedIn()
            // Logged in and authorized goes to Otps. Not logged in or not authorized closes the
            // activity.
            if (isLoggedIn) {

                val isAuthorized = otpRepository.checkAuthorization()
                if (!isAuthorized) {
                    backPressedLiveDataMutable.m(Resource(true))
                }
                else {
                    pagesLiveDataMutable.m(Resource(NavigationEvent(argumentWrapper, Page.Otps)))
                }
            } else {
                backPressedLiveDataMutable.m(Resource(true))
            }
        }
    }
}
