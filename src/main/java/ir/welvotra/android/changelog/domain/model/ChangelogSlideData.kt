/*
 * Parcelable slide model: id, media type and media data are nullable, while title and description
 * are required.
 */
package ir.welvotra.android.changelog.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangelogSlideData(
    val id: String?,
    val mediaType: ChangelogSlideMediaType?,
    val title: String,
    val description: String,
    val mediaData: String?
    ) : Parcelable
