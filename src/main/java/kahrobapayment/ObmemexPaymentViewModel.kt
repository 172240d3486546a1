package kahrobapayment

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.getFormattedString
import app.resources.StringResources
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import obmemex.viewmodel.ObmemexValidator
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The payment page's state: the card to pay with (from the page's arguments, ARG_OBMEMEX_CARD as
 * the card sheets read it) and the NFC checks before the card-emulation service may answer a
 * reader (the same checks and messages as the wallet's main page: NFC on, this app the default
 * payment app).
 */
class ObmemexPaymentViewModel : ViewModel() {

    /** What the page shows of the card: icon, background, bank name and masked number. */
    data class CardInfo(val iconRes: Int, val backgroundRes: Int, val nameRes: Int, val number: String)

    private val validator = ObmemexValidator()

    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> get() = titleData

    private val paymentResultData = MutableLiveData<String>()
    val paymentResult: LiveData<String> get() = paymentResultData

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingData

    private val statusMessageData = MutableLiveData<String?>()
    val statusMessage: LiveData<String?> get() = statusMessageData

    private val cardInfoData = MutableLiveData<CardInfo?>()
    val cardInfo: LiveData<CardInfo?> get() = cardInfoData

    private val pendingActionData = MutableLiveData<() -> Unit>()
    val pendingAction: LiveData<() -> Unit> get() = pendingActionData

    private val nfcNotEnabledData = MutableLiveData<String>()
    val nfcNotEnabledMessage: LiveData<String> get() = nfcNotEnabledData

    private val appNotDefaultData = MutableLiveData<String>()
    val appNotDefaultMessage: LiveData<String> get() = appNotDefaultData

    /** Set once the checks passed: the page turns the card-emulation service on while started. */
    val serviceEnabled = AtomicBoolean(false)

    /** Set while the page is stopped, so its return runs the payment again. */
    val startOnResume = AtomicBoolean(false)

    fun startPayment(context: Context, bundle: Bundle?) {
        serviceEnabled.set(false)
        val card = bundle?.let { BundleCompat.getParcelable(it, ARG_OBMEMEX_CARD, ObmemexCard::class.java) }
        cardInfoData.value = card?.let {
            CardInfo(it.bankIconResId, it.backgroundColorResId, it.bankNameResId, it.maskedPan)
        }
        if (card == null) return

        if (!validator.isNfcEnabled(context)) {
            nfcNotEnabledData.value = getFormattedString(StringResources.ap_obmemex_nfc_not_enabled_message)
            return
        }
        if (!isDefaultNfcApp(context)) {
            appNotDefaultData.value = getFormattedString(StringResources.ap_obmemex_app_not_default_nfc_message)
            return
        }
        serviceEnabled.set(true)
        statusMessageData.value = null
    }

    /** The pay button passed the NFC check again: the card is ready for the reader. */
    fun onSuccess() {
        serviceEnabled.set(true)
        statusMessageData.value = null
    }

    fun isDefaultNfcApp(context: Context): Boolean = validator.isDefaultWallet(context)

    /** Asks the system to make this app the default payment app. */
    fun openNfcSettings(context: Context) = validator.enableObmemex(context)

    companion object {
        const val ARG_OBMEMEX_CARD = "ARG_OBMEMEX_CARD"
    }
}
