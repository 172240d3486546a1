package api.request

/**
 * Each subtype carries one fixed route path; this is a sealed class, not a Throwable, so it cannot
 * be thrown.
 */
sealed class Route2(val route: String) {
    data object DefaultRoute : Route2("/as/w01/s02")
    data object BackupRoute : Route2("/as/w01/backup")
    data object MetadataRoute : Route2("/as/w01/metadata")
    data object DigitalSignatureRoute : Route2("/as/w01/dsign")
    data object FinancialRoute : Route2("/as/w01/s01")
    data object DirectDebitRoute : Route2("/as/w01/dd")
    data object MicroPaymentRoute : Route2("/as/w01/mp")
    data object AuthenticationRoute : Route2("/as/w01/auth")
    data object WalletRoute : Route2("/as/wal")
    data object DynamicPinRoute : Route2("/as/mb/dtkn")
    data object ApsanCreditRoute : Route2("/as/w01/credit")
    data object CardTransferRoute : Route2("/as/ctc/app")
    /** The turnover server (ServerRoute.TURNOVER_SERVER). */
    data object TurnoverRoute : Route2("/as/mb/dg")

    /**
     * Route built from the opcode, e.g. 12 gives "/lgw/1/12/v1"; equal opcodes compare equal.
     */
    data class LightweightRoute(val opcode: Int) : Route2("/lgw/1/${opcode}/v1")
}
