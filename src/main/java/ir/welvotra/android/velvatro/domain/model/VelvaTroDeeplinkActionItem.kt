package ir.welvotra.android.velvatro.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The action button of a VelvaTro item: opens deeplink. The mapper rejects an action missing any
 * field.
 */
@Parcelize
data class VelvaTroDeeplinkActionItem(
    val deeplink: String,
    val description: String,
    val icon: String,
    val label: String,
    val title: String
) : Parcelable
