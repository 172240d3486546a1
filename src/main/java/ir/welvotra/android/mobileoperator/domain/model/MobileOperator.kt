package ir.welvotra.android.mobileoperator.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A mobile operator: its server code, key name, list position, name text and icon resources, an
 * optional remote icon URL and the number prefixes that belong to it.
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
) : Parcelable
