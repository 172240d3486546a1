package wallet.feature.android.bill.module.app

import android.content.Context
import android.content.Intent
import reflection.ClassResolver

/** The bill screens' way into the rest of the app. */
object WalletApp {

    val communicator = Communicator()

    class Communicator {
        /**
         * The app's payment screen (navigation id -1000) for an invoice: the invoice's total is the
         * amount, fixed; company, subscriber and due date travel in the request.
         */
        fun startBillPaymentActivity(
            companyNo: String?,
            companyName: String?,
            categoryNo: Int?,
            subscriberNo1: String?,
            subscriberNo2: String?,
            customerName: String?,
            debtNo: Long?,
            amount: Long?,
            dueDate: Long?,
            bankCode: String?,
            installmentCount: Int?,
            categoryName: String?,
            context: Context,
            appNavigation: ClassResolver
        ): Intent {
            val request = BillInvoicePaymentRequest(companyNo, companyName, categoryNo, categoryName,
                subscriberNo1, subscriberNo2, customerName, dueDate, bankCode)
            request.setAmount(amount)
            request.setAmountFieldDisabled(true)
            request.setName(companyName.orEmpty())
            return Intent(context, appNavigation.resolveClass(-1000)).also { request.putIntoIntent(it) }
        }
    }
}
