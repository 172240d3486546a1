/*
 * Parcelable holder for a guide entry's title, description, icon resource and icon tint.
 */
package ir.welvotra.android.core.ui.widgets

import app.resources14.AttrIds as DesignValues

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * JvmOverloads lets Java callers omit iconTint, which defaults to DesignValues.iconsTintColor.
 */
@Parcelize
data class Guide @JvmOverloads constructor(
        var title: String?,
        var description: String?,
        var iconResId: Int?,
        var iconTint: Int? = DesignValues.iconsTintColor
) : Parcelable
