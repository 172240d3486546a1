package api.request

/**
 * The sub-opcode of a payment request: how a transaction of a RequestType was paid or started.
 * Like RequestType, each entry is a singleton carrying its numeric code; unknown codes give
 * NonePayment.
 */
sealed class PaymentType(val code: Int) {

    /** The entry's name, for logs and error messages. */
    val description: String
        get() = toString()

    data object NonePayment : PaymentType(0)

    data object General : PaymentType(1)

    data object ObneTo : PaymentType(2)

    data object WebPayment : PaymentType(3)

    /**
     * Insurance payment (RequestType.InsurancePayment) of a guild's fire insurance. Its code is
     * ObneTo's, so fromCode gives ObneTo for it: under InsurancePayment it is told apart by code.
     */
    data object GuildFire : PaymentType(2)

    /** Insurance payment (RequestType.InsurancePayment) of a travel insurance; code as WebPayment's (see GuildFire). */
    data object TravelInsurance : PaymentType(3)

    companion object {

        @JvmStatic
        fun fromCode(code: Int): PaymentType = when (code) {
            General.code -> General
            ObneTo.code -> ObneTo
            WebPayment.code -> WebPayment
            else -> NonePayment
        }

        /** Whether the sub-opcode is that of a payment started from the web. */
        @JvmStatic
        fun isWebCode(code: Int): Boolean = code == WebPayment.code
    }
}
