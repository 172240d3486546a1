package core.payment.app.feature.directdebit

import android.app.Activity
import api.request.RequestType
import app.api.ServiceFactory
import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView
import app.data.network.directdebit.DirectDebitCall
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.directdebit.model.DirectDebitCreateContractInquiryRequest
import com.cyvirel.app.mvp.directdebit.model.DirectDebitCreateContractInquiryResponse
import com.dorlerio.aspardproject.app.R

/** The contract creation's result page as its presenter drives it. */
interface CreateContractResultView : MvpView {
    fun setContentHidden(hidden: Boolean)

    fun onFinish()

    fun showDialog(dialog: AnnounceDialog)

    fun showResult(data: DirectDebitCreateContractInquiryResponse)
}

abstract class CreateContractResultPresenter : BasePresenter<CreateContractResultView>() {
    abstract fun inquireContract()

    /** The contract's last known status (ContractStatusType's code), -1 before the first answer. */
    abstract fun getContractStatus(): Int
}

/**
 * Asks the server where the new contract stands (op 402 with its id): the page stays hidden until
 * the answer, which it then shows (status, bank, texts). A failed inquiry offers a retry; giving
 * up closes the page.
 */
class CreateContractResultPresenterImpl : CreateContractResultPresenter() {
    var activity: Activity? = null
    var dataSource: ServiceFactory? = null
    var contractId: String? = null
    var status: Int = -1

    override fun getContractStatus(): Int = status

    override fun inquireContract() {
        if (isViewAttached) view.setContentHidden(true)
        DirectDebitCall.send(RequestType.DirectDebitCreateContractInquiry,
            DirectDebitCreateContractInquiryRequest(contractId = contractId?.toLongOrNull()),
            DirectDebitCreateContractInquiryResponse::class.java,
            object : DirectDebitCall.Callback<DirectDebitCreateContractInquiryResponse> {
                override fun onLoaded(response: DirectDebitCreateContractInquiryResponse) {
                    if (!isViewAttached) return
                    response.contractStatus?.let { status = it }
                    view.setContentHidden(false)
                    view.showResult(response)
                }

                override fun onFailed(message: String) {
                    if (!isViewAttached) return
                    val context = context ?: return
                    val builder = AnnounceDialog.newBuilder()
                    builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
                    builder.body = if (message.isEmpty()) context.getString(R.string.error_in_get_data) else message
                    builder.confirmText = context.getString(R.string.retry)
                    builder.confirmListener = android.view.View.OnClickListener { inquireContract() }
                    builder.showIgnoreButton().ignoreText = context.getString(R.string.return_)
                    builder.ignoreListener = android.view.View.OnClickListener { if (isViewAttached) view.onFinish() }
                    view.showDialog(builder.build())
                }
            })
    }
}
