/*
 * Full-screen loading overlay that inflates a layout with a logo background and an animated dots
 * view, and tints both with the current accent colour. Visibility drives the animation. Becoming
 * visible lifts the view on Z, retints it and starts the dots. Any other visibility, or detaching
 * from the window, stops them. The root's original background is kept so it can be switched to
 * transparent and back. prepare tints without animating, and start then shows the view.
 */
package ir.welvotra.android.core.ui.loading

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred

import app.settings.StatefulFrameLayout

import ir.welvotra.android.core.ui.widgets.DotsAnimationView

import app.resources14.LayoutIds
import app.resources14.ResourceIds

import ui.theme2.AccentColor

@StabilityInferred(parameters = 0)
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StatefulFrameLayout(context, attrs) {

    private val rootView: View?
    private val logoBackground: AppCompatImageView?
    private val dotsView: DotsAnimationView?
    private var defaultBackground: Drawable? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val root = LayoutInflater.from(context).inflate(LayoutIds.ui_layout_loading_view, this, true)
        rootView = root.findViewById(ResourceIds.loading_root_view)
        // Captured before any change, so setBackgroundEnabled(true) can restore the layout's own
        // background after it was made transparent.
        defaultBackground = rootView?.background
        logoBackground = root.findViewById(ResourceIds.loading_logo_bg)
        dotsView = root.findViewById(ResourceIds.loading_dots_view)

        setBackgroundEnabled(true)
    }

    fun setBackgroundEnabled(enable: Boolean) {
        try {
            if (enable) {
                rootView?.background = defaultBackground
            } else {
                rootView?.setBackgroundColor(Color.TRANSPARENT)
            }
        } catch (ex: Exception) {

        }
    }

    fun applyTheme() {
        // The accent colour is read on every call, so a change made later shows up the next time
        // the view is attached or made visible.
        val t = AccentColor.INSTANCE.color
        logoBackground?.backgroundTintList = ColorStateList.valueOf(t)
        dotsView?.setColor(t)
        dotsView?.startAnimation()
    }

    /** Readies a freshly built view before it is added: default background and current theme colours. */
    fun prepare() {
        setBackgroundEnabled(true)
        val t = AccentColor.INSTANCE.color
        logoBackground?.backgroundTintList = ColorStateList.valueOf(t)
        dotsView?.setColor(t)
    }

    /** Shows the view and starts the dots animation. */
    fun start() {
        // This assignment goes through the setVisibility override, which already tints the view
        // and starts the dots.
        visibility = VISIBLE
        dotsView?.startAnimation()
    }

    /** Stops the dots animation; the caller removes the view. */
    fun stop() {
        dotsView?.stopAnimation()
    }

    /** The layout has no text line, so the message is given to accessibility services. */
    fun setMessage(message: String) {
        contentDescription = message
        announceForAccessibility(message)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) {
            // A Z of 100 draws the overlay above siblings with lower elevation. It is set here too
            // because the view can be attached already visible without setVisibility being called.
            translationZ = 100f
            applyTheme()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dotsView?.stopAnimation()
    }

    override fun setVisibility(visibility: Int) {
        // These steps run before super, so the Z, tint and animation are set up before the new
        // visibility takes effect.
        if (visibility == VISIBLE) {
            translationZ = 100f
            applyTheme()
        } else {
            dotsView?.stopAnimation()
        }
        super.setVisibility(visibility)
    }
}
