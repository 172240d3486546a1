/*
 * Holds one parcelable guide entry, pairing a string resource id with a drawable resource id.
 */
package ir.welvotra.android.core.ui

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuideItem(
    @StringRes val text: Int,
    @DrawableRes val imageRes: Int
): Parcelable
