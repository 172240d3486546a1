/*
 * Holds the QR payload text together with an amount that may be null.
 */
package app.qrcard

data class QrGeneratedData(
    val qrData: String,
    val amount: Long?,
)
