package ir.welvotra.android.mobileoperator.domain.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * A mobile operator: its server code and constant name, its place in the operator lists, its
 * title and built-in icon, the icon address the server sent (if any) and the number prefixes that
 * belong to it. The fixed catalogue is app.mobileoperator.catalog.MobileOperators; the server's
 * order, icon and prefixes are applied with copy(). The charge and package screens pass the chosen
 * operator in their arguments, so it is Parcelable.
 */
@Parcelize
data class MobileOperator(
    val code: Int,
    val name: String,
    val position: Int,
    @StringRes val nameRes: Int,
    @DrawableRes val defaultMainIconRes: Int,
    val icon: String?,
    val prefixes: List<String>,
) : Parcelable
