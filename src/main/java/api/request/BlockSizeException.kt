package api.request

/**
 * Each subtype carries one fixed route path; this is a sealed class, not a Throwable, so it cannot
 * be thrown.
 */
sealed class BlockSizeException(val route: String) {
    data object DefaultRoute : BlockSizeException("/as/w01/s02")
    data object BackupRoute : BlockSizeException("/as/w01/backup")
    data object MetadataRoute : BlockSizeException("/as/w01/metadata")
    data object DigitalSignatureRoute : BlockSizeException("/as/w01/dsign")
    data object FinancialRoute : BlockSizeException("/as/w01/s01")
    data object DirectDebitRoute : BlockSizeException("/as/w01/dd")
    data object MicroPaymentRoute : BlockSizeException("/as/w01/mp")
    data object AuthenticationRoute : BlockSizeException("/as/w01/auth")
    data object WalletRoute : BlockSizeException("/as/wal")
    data object DynamicPinRoute : BlockSizeException("/as/mb/dtkn")
    data object ApsanCreditRoute : BlockSizeException("/as/w01/credit")
    data object CardTransferRoute : BlockSizeException("/as/ctc/app")

    /**
     * Route built from the opcode, e.g. 12 gives "/lgw/1/12/v1"; equal opcodes compare equal.
     */
    data class LightweightRoute(val opcode: Int) : BlockSizeException("/lgw/1/${opcode}/v1")
}
