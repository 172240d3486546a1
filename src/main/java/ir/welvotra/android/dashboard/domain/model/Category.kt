/*
 * Category record holding id, sync id, name, colour and logo strings, plus optional rtl and ltr
 * logo sets, as a Parcelable value.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    val id: Int,
    val color: String,
    val logo: String,
    val syncId: String,
    val name: String,
    val categoryLogos: CategoryLogos?,
): Parcelable
