package core.app.shared.mvp.directdebit

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView
import api.request.RequestType
import app.data.network.directdebit.DirectDebitCall
import app.api.ServiceFactory
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.directdebit.DirectDebitBankListFragment
import com.cyvirel.app.mvp.directdebit.model.DirectDebitCreateContractRequest
import com.cyvirel.app.mvp.directdebit.model.DirectDebitCreateContractResponse
import com.cyvirel.app.mvp.directdebit.model.DirectDebitSelectPackage
import com.dorlerio.aspardproject.app.R

/** The bank list page as its presenter drives it. */
interface DirectDebitBankListView : MvpView {
    fun showDialog(dialog: AnnounceDialog)

    fun openHybridPage(url: String)

    fun openUrl(url: String)
}

abstract class DirectDebitBankListPresenter : BasePresenter<DirectDebitBankListView>() {
    abstract fun loadArguments(args: Bundle?)

    abstract fun selectBank(bankCode: String)
}

/**
 * The bank list's work: the arguments bring the settings, the national code, the period and the
 * amount; picking a bank creates the contract (op 400: national code, bank code, duration, wallet
 * threshold). The answer's page is where the user signs it at the bank: in the browser when the
 * answer says so, else in the app's web page; its contract id is kept for the result page. A
 * refused request is shown in an error dialog.
 */
class DirectDebitBankListPresenterImpl : DirectDebitBankListPresenter() {
    var selectPackage: DirectDebitSelectPackage? = null
    var nationalCode: String? = null
    var selectedAmount: String? = null
    var selectedPeriod: String? = null
    var contractId: Long? = null
    var activity: Activity? = null
    var dataManager: ServiceFactory? = null

    override fun loadArguments(args: Bundle?) {
        if (args == null) return
        selectPackage = args.getParcelable("direct_debit_sync_data_model")
        nationalCode = args.getString("direct_debit_national_code")
        selectedAmount = args.getString("direct_debit_selected_amount")
        selectedPeriod = args.getString("direct_debit_selected_period")
    }

    override fun selectBank(bankCode: String) {
        val request = DirectDebitCreateContractRequest(nationalCode = nationalCode, bankId = bankCode,
            duration = selectedPeriod, minWalletThreshold = selectedAmount)
        DirectDebitCall.send(RequestType.DirectDebitCreateContract, request, DirectDebitCreateContractResponse::class.java,
            object : DirectDebitCall.Callback<DirectDebitCreateContractResponse> {
                override fun onLoaded(response: DirectDebitCreateContractResponse) {
                    if (!isViewAttached) return
                    contractId = response.contractId
                    val url = response.redirectUrl
                    if (url.isNullOrEmpty()) {
                        showError("")
                    } else if (response.openInBrowser) {
                        view.openUrl(url)
                    } else {
                        view.openHybridPage(url)
                    }
                }

                override fun onFailed(message: String) {
                    if (isViewAttached) showError(message)
                }
            })
    }

    private fun showError(message: String) {
        val context = context ?: return
        val builder = AnnounceDialog.newBuilder()
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        builder.body = if (message.isEmpty()) context.getString(R.string.error_in_get_data) else message
        builder.confirmText = context.getString(R.string.confirm)
        view.showDialog(builder.build())
    }
}

/** The bank list's empty view, looked up in the page the first time it is needed. */
class EmptyViewInitializer(private val fragment: DirectDebitBankListFragment) : () -> View {
    override fun invoke(): View = fragment.requireView().findViewById(R.id.bankListEmptyView)
}
