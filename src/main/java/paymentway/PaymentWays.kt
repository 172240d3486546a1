package paymentway

/**
 * Payment way numbers as the payment screen and its analytics use them (1 wallet, 2 card, 3 apsan
 * credit, 4 direct debit), and their mapping from the smart-payment channel codes the server sends
 * (0 card, 1 wallet, 2 apsan credit, 3 direct debit).
 */
class PaymentWays {
    companion object {
        const val WALLET = 1
        const val CARD = 2
        const val APSAN_CREDIT = 3
        const val DIRECT_DEBIT = 4

        /**
         * The payment way of a smart-payment channel code; 0 (no way) for a code it doesn't know.
         */
        @JvmStatic
        fun fromAbbreviation(channelCode: Int): Int = when (channelCode) {
            0 -> CARD
            1 -> WALLET
            2 -> APSAN_CREDIT
            3 -> DIRECT_DEBIT
            else -> 0
        }
    }
}
