/*
 * Parcelable changelog model holding slide ids, a title, an optional web link and an optional
 * closing action.
 */
package ir.welvotra.android.changelog.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Changelog(
    var slideIds: List<String>,
    val title: String,
    val moreReadWebLink: String?,
    val changelogDoneAction: ChangelogDoneAction?
    ) : Parcelable
