/*
 * Turns raw integer codes into fixed singleton cases through a lazily built map, falling back to
 * None for unknown codes, and tells which codes count as web codes.
 */
package api.request

sealed class CipherStream(val code: Int) {
    data object None: CipherStream(0)
    data object WebPayment: CipherStream(1)
    data object WebPaymentBill: CipherStream(4)
    data object ObneTo: CipherStream(5)
    data object SpPrepaid: CipherStream(7)
    data object WebPurchaseAdsl: CipherStream(6)
    data object WebPaymentCharity: CipherStream(8032)

    companion object {
        /**
         * associateBy keys each case by its code, so codes must stay distinct or a later entry
         * replaces an earlier one.
         */
        val lookup: Map<Int, CipherStream> by lazy {
            listOf(
                None,
                WebPayment,
                WebPaymentBill,
                ObneTo,
                WebPurchaseAdsl,
                SpPrepaid,
                WebPaymentCharity
            ).associateBy { it.code }
        }

        @JvmStatic
        fun fromCode(code: Int): CipherStream {
            return lookup[code] ?: None
        }

        @JvmStatic
        fun isWebCode(code: Int): Boolean {
            // True for 1, 4, 6, 7 and 8032; false for 0 (None) and 5 (ObneTo).
            return code == WebPayment.code
                    || code == WebPaymentBill.code
                    || code == WebPurchaseAdsl.code
                    || code == WebPaymentCharity.code
                    || code == SpPrepaid.code
        }
    }
}
