/*
 * Parcelable home entry holding a colour, a logo string, optional direction-specific logos, a name
 * and its list of services.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class InnerHomeData(
    val color: String,
    val logo: String,
    val logos: Logos?,
    val name: String,
    val services: List<ServiceData>
) : Parcelable, GsonSerialization
