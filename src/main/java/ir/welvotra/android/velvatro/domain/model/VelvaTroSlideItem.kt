/*
 * One intro slide. Its id is nullable, though the mapper always supplies a non-null one.
 */
package ir.welvotra.android.velvatro.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VelvaTroSlideItem(
    val id: String?,
    val mediaType: VelvaTroSlideMediaType,
    val title: String,
    val description: String,
    val mediaData: String,
) : Parcelable
