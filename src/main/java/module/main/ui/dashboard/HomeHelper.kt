package module.main.ui.dashboard

import android.app.Activity
import com.client.app.services.wallet.WalletContract
import com.cyvirel.app.utils.SharedPreferenceUtil
import ir.welvotra.android.appayment.core.base.AbsRequest

/**
 * The older home page's wallet helper, attached to the page's activity: it tells whether the user's
 * wallet can pay a repeated request (a wallet is assigned to the user) and starts the wallet
 * payment from that activity.
 */
class HomeHelper {

    val presenter = Presenter()

    fun attach(activity: Activity) {
        presenter.activity = activity
    }

    /** Detaches nothing but the payment mode; the next attach sets the activity again. */
    fun release() {
        presenter.setPaymentMode(false)
    }

    /** Null until attached to an activity. */
    fun walletPaymentHandler(): WalletContract.PaymentHandler? {
        if (!presenter.isAttached()) return null
        return object : WalletContract.PaymentHandler {
            override fun pay(request: AbsRequest, listener: WalletContract.ResultListener) {
                listener.onResult(SharedPreferenceUtil.getBooleanPreference("WALLET_ASSIGNMENT_STATE", false))
            }
        }
    }

    class Presenter {
        lateinit var activity: Activity

        /** True while a wallet payment started from the home runs. */
        private var paymentMode: Boolean = false

        fun isAttached(): Boolean = this::activity.isInitialized

        fun isPaymentMode(): Boolean = paymentMode

        fun setPaymentMode(paymentMode: Boolean) {
            this.paymentMode = paymentMode
        }
    }
}
