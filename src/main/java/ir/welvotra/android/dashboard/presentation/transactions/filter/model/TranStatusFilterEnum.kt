/*
 * Parcelable transaction status filter options, each exposing its label as a string resource id
 * through LocalizedLabel.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.model

import android.os.Parcelable
import app.labels.LocalizedLabel
import app.resources5.StringResources
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TranStatusFilterEnum(val id: Int, private val labelId: Int) : Parcelable,
    LocalizedLabel {
    /**
     * Ids 0, 1 and 2 equal each entry's ordinal, so ordering matters.
     */
    SUCCESS(0, StringResources.filter_type_success),
    FAILED(1, StringResources.filter_type_unsuccess),
    UNKNOWN(2, StringResources.filter_type_unknwon);

    override fun getStringResourceId(): Int = labelId
}
