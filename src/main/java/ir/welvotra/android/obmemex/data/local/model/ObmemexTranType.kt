/*
 * Two transaction kinds, each tied to a fixed integer id.
 */
package ir.welvotra.android.obmemex.data.local.model

enum class ObmemexTranType(val id: Int) {
    NFC(1),
    QR_SCAN(2)
}
