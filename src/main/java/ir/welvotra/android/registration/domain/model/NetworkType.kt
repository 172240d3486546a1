/*
 * Names two kinds of network connection: wifi and cellular.
 */
package ir.welvotra.android.registration.domain.model

enum class NetworkType {
    WIFI,
    CELLULAR,
}
