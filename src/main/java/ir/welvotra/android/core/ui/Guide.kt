/*
 * Holds a parcelable guide: a title and button text as string resource ids, plus an ordered list
 * of GuideItem entries.
 */
package ir.welvotra.android.core.ui

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class Guide(
    @StringRes val title: Int,
    val items: ArrayList<GuideItem>,
    @StringRes val buttonText: Int
): Parcelable
