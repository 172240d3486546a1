package com.cyvirel.app.models.bill

import com.cyvirel.app.mvp.bill.BillIdValidator

/**
 * Bill id checks of the payment report and the frequently-used inputs.
 */
class BillExtractor {
    companion object {
        /**
         * A bill id whose check digit does not hold (or that is empty) is disabled: it is neither
         * offered for nor saved to the frequently-used bills.
         */
        @JvmStatic
        fun isDisabled(billId: String?): Boolean =
            billId.isNullOrEmpty() || !BillIdValidator().isValidBillId(billId)
    }
}
