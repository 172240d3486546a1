/*
 * Parcelable result with text fields, a masked PAN and bank icon and name resource ids.
 */
package ir.welvotra.android.obmemex.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only maskedPan and the two resource ids can be reassigned after construction.
 */
@Parcelize
data class ObmemexResult(
    val title: String?,
    val body: String,
    val amount: String,
    val date: String,
    var maskedPan: String,
    var bankIconResId: Int,
    var bankNameResId: Int
) : Parcelable
