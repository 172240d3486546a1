/*
 * Styles views through small helpers for half-alpha colours, a logo-text check, GradientDrawable
 * backgrounds and ConstraintLayout margins. Every view-taking helper does nothing when the view is
 * null.
 */
package ir.welvotra.android.dashboard.core

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import ir.welvotra.android.dashboard.domain.model.Service
import app.lifecycle.Logger2

/**
 * Alpha 127 of 255 gives about half opacity; for example, "#FF0000" becomes 0x7FFF0000. An
 * unparseable string makes toColorInt throw.
 */
internal fun String.parseHalfTransparentColor(): Int {
    return ColorUtils.setAlphaComponent(this.toColorInt(), 127)
}

/**
 * This returns true only when the dark logo has text and the light logo is blank; a null service
 * or null animLogos gives false.
 */
internal fun hasBlankThemedLogoText(service: Service?): Boolean {
    val logos = service?.animLogos ?: return false
    val dark = logos.darkLogo
    return !dark.isNullOrBlank() && logos.lightLogo.isBlank()
}

internal fun setRectangleBackground(view: View?) {
    val v = view ?: return
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
    }
    v.background = drawable
}

internal fun applyGradientBackground(
    view: View?,
    shape: Int = GradientDrawable.RECTANGLE,
    color: ColorStateList? = null,
    gradiantColors: List<String> = emptyList(),
    gradientType: Int? = null,
    orientation: Int? = null,
    cornerRadius: Int? = 0,
) {
    val v = view ?: return
    val drawable = GradientDrawable().apply {
        this.shape = shape
        // A null radius is treated as 0.
        this.cornerRadius = (cornerRadius ?: 0).toFloat()
        if (gradientType != null) {
            this.gradientType = gradientType
        }
        if (orientation != null) {
            // The value is read as degrees; for example, 90 gives BOTTOM_TOP, and any unlisted
            // value, including 0, gives LEFT_RIGHT.
            this.orientation = when (orientation) {
                45 -> GradientDrawable.Orientation.BL_TR
                90 -> GradientDrawable.Orientation.BOTTOM_TOP
                135 -> GradientDrawable.Orientation.BR_TL
                180 -> GradientDrawable.Orientation.RIGHT_LEFT
                225 -> GradientDrawable.Orientation.TR_BL
                270 -> GradientDrawable.Orientation.TOP_BOTTOM
                315 -> GradientDrawable.Orientation.TL_BR
                else -> GradientDrawable.Orientation.LEFT_RIGHT
            }
        }

        if (gradiantColors.isNotEmpty()) {
            // One unparseable entry discards the whole list, because the catch yields an empty
            // array.
            val colors = try {
                gradiantColors.map { Color.parseColor(it) }.toIntArray()
            } catch (e: Exception) {
                Logger2.logException(e)
                intArrayOf()
            }
            // Because apply is inline, this return leaves applyGradientBackground itself, so with
            // fewer than two parsed colours the view keeps its old background. For example, the
            // single colour "#FFFFFF" changes nothing.
            if (colors.size < 2) return
            this.colors = colors
        }

        // The solid colour is set after the gradient colours, so it is applied last when both are
        // given.
        if (color != null) {
            setColor(color)
        }
    }
    v.background = drawable
}

internal fun setMargins(
    view: View?,
    margin: Int? = null,
    topMargin: Int = 0,
    bottomMargin: Int = 0,
    startMargin: Int = 0,
    endMargin: Int = 0,
) {
    val v = view ?: return
    // Views with any other kind of layout params are left unchanged.
    if (v.layoutParams is ConstraintLayout.LayoutParams) {
        val params = v.layoutParams as ConstraintLayout.LayoutParams
        // A non-null margin overrides all four sides; for example, margin 8 sets every side to 8.
        // Sides that are not passed default to 0, so a call resets them.
        params.topMargin = margin ?: topMargin
        params.bottomMargin = margin ?: bottomMargin
        params.marginStart = margin ?: startMargin
        params.marginEnd = margin ?: endMargin
        // Assigning the params back makes the view pick up the changed margins.
        v.layoutParams = params
    }
}
