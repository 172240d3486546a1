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

    /** The tele-payment brand's own payments (the older sub-opcode table's TELE_PAYMENT). */
    data object ObneTo : PaymentType(5)

    data object WebPayment : PaymentType(1)

    /** Insurance payment (RequestType.InsurancePayment) of a guild's fire insurance. */
    data object GuildFire : PaymentType(2)

    /** Insurance payment (RequestType.InsurancePayment) of a travel insurance. */
    data object TravelInsurance : PaymentType(3)

    companion object {

        @JvmStatic
        fun fromCode(code: Int): PaymentType = when (code) {
            General.code -> General
            ObneTo.code -> ObneTo
            GuildFire.code -> GuildFire
            TravelInsurance.code -> TravelInsurance
            else -> NonePayment
        }

        /** Whether the sub-opcode is that of a payment started from the web (a web payment, or a bill paid on the web: 4). */
        @JvmStatic
        fun isWebCode(code: Int): Boolean = code == WebPayment.code || code == 4
    }
}
