/*
 * Parcelable model of a changelog's closing action, holding only its title.
 */
package ir.welvotra.android.changelog.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangelogDoneAction(
    val title: String
    ) : Parcelable
