/*
 * Border description made of an integer angle and a list of colour strings.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceBorder(
    val angle: Int,
    val colors: List<String>,
) : Parcelable
