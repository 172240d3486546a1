/*
 * An intro item whose fields are all non-null. The mapper builds it only when every required part
 * is present.
 */
package ir.welvotra.android.velvatro.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VelvaTroItem(
    val id: Long,
    val title: String,
    val webLink: String,
    val slides: List<VelvaTroSlideItem>,
    val deeplinkAction: VelvaTroDeeplinkActionItem,
    val doneAction: VelvaTroDoneActionItem
) : Parcelable
