package ir.welvotra.android.mobileoperator.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One mobile operator: its server code, constant name, list position, name string, built-in
 * icon, optional server icon url and the number prefixes it owns. The catalogue
 * (app.mobileoperator.catalog.MobileOperators) holds the built-in ones; synced ones are copies.
 */
@Parcelize
data class MobileOperator(
    val code: Int,
    val name: String,
    val position: Int,
    val nameRes: Int,
    val defaultMainIconRes: Int,
    val icon: String?,
    val prefixes: List<String>
) : Parcelable {

    /** The operator id the server uses is its code. */
    val id: Int
        get() = code
}
