/*
 * Drives the digital-sign invoice screen. checkPaymentStatus queries the payment-status
 * repository, then takes one of three paths: mark the invoice already paid, store the amount and
 * fetch page content through loadPageContent, or report a retryable error. Outcomes, the loading
 * flag, the amount and the page text are published through StateFlows, with outcomes and loading
 * wrapped in OneShotEvent. All work runs on the injected IO dispatcher inside viewModelScope, so
 * it stops when the ViewModel is cleared.
 */
package ir.welvotra.android.albedor.ui.v2.invoice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.getString
import app.core.sync.PaymentStatusRepositoryImpl
import app.core.sync.Refresher
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import app.resources21.StringIds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payment.InvoicePageContentModel
import payment.PaymentStatus

class DSignInvoiceViewModel(
    private val pageContentUsaCase: Refresher,
    private val paymentStatusUseCase: PaymentStatusRepositoryImpl,
    private val dispatcherIO: CoroutineDispatcher
) : ViewModel() {

    /**
     * Filled from the response amount, through toLong, only in the NeedToPay branch, and stays -1
     * until then.
     */
    private val paymentIdState = MutableStateFlow<Long>(-1L)
    val paymentId: StateFlow<Long> = paymentIdState

    /**
     * Null until an AlreadyPayed response supplies serverBackData.
     */
    private val pageContentState = MutableStateFlow<String?>(null)
    val pageContent: StateFlow<String?> = pageContentState

    private val loadingState = MutableStateFlow(OneShotEvent(false))
    val loading: StateFlow<OneShotEvent<Boolean>> = loadingState.asStateFlow()

    /**
     * Starts at Idle so collectors have a value before any request finishes.
     */
    private val resultState = MutableStateFlow(OneShotEvent<InvoiceState>(InvoiceState.Idle))
    val result: StateFlow<OneShotEvent<InvoiceState>> = resultState.asStateFlow()

    /**
     * Expects the refresher's Success value to be an InvoicePageContentModel and its Failure value
     * to be a String message, because both are cast directly. It does not touch the loading flag.
     */
    fun loadPageContent() {
        viewModelScope.launch(dispatcherIO) {
            when (val response = pageContentUsaCase.refresh()) {
                is ApiResult.Success<*> -> {
                    resultState.value =
                        OneShotEvent(InvoiceState.Loaded(response.value as InvoicePageContentModel))
                }

                is ApiResult.Failure<*> -> {
                    resultState.value = OneShotEvent(InvoiceState.Failed(response.value as String))
                }
            }
        }
    }

    fun checkPaymentStatus() {
        viewModelScope.launch(dispatcherIO) {
            // Raised before the request, and every branch below lowers it again.
            loadingState.value = OneShotEvent(true)

            when (val response = paymentStatusUseCase.getPaymentStatus()) {
                is ApiResult.Success -> {
                    when (response.value.status) {
                        PaymentStatus.AlreadyPayed -> {
                            pageContentState.value = response.value.serverBackData
                            resultState.value = OneShotEvent(InvoiceState.AlreadyPaid)
                            loadingState.value = OneShotEvent(false)
                        }

                        PaymentStatus.NeedToPay -> {
                            // Stored before loadPageContent so the amount is already published
                            // when the Loaded result arrives.
                            paymentIdState.value = response.value.amount.toLong()
                            // Launches its own coroutine and returns at once, so loading turns
                            // false on the next line before the page content has arrived.
                            loadPageContent()
                            loadingState.value = OneShotEvent(false)
                        }

                        // An unknown status is shown as a retryable error with a fixed resource
                        // message instead of text from the server.
                        PaymentStatus.Unknown -> {
                            loadingState.value = OneShotEvent(false)
                            resultState.value = OneShotEvent(
                                InvoiceState.Retryable(
                                    getString(StringIds.ap_general_error_1002)
                                )
                            )
                        }
                    }
                }

                is ApiResult.Failure<*> -> {
                    loadingState.value = OneShotEvent(false)
                    // The failure value is cast to String and shown as a retryable error, the same
                    // outcome as an Unknown status.
                    resultState.value = OneShotEvent(InvoiceState.Retryable(response.value as String))
                }
            }
        }
    }
}
