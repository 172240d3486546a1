/*
 * Styles one inline campaign view from CampaignContent data: size, margin, padding, gravity, font,
 * background and a click action, plus text spans through styleTextView. A caller must set mView
 * before calling applyStyle, which runs the steps in a fixed order. The font and background steps
 * swallow their exceptions, while the layout steps let an unset mView or a wrong layout-params
 * type throw.
 */
package inline

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import app.campaign.CampaignContent

/**
 * Base class for styling inline components.
 * Provides functions for applying various style aspects to a Android View.
 */
abstract class ComponentStyler(
    protected val type: String?,
    protected val context: Context,
    protected val data: CampaignContent
) {
    /**
     * Must be assigned before applyStyle, because applyMargin and applySize read it without
     * checking and throw if it is unset.
     */
    lateinit var mView: View

    private val packageName = context.packageName

    fun applyBackground() {
        try {
            // Only a non-blank string "bg" is used. A CardView keeps its own background, and a
            // parse or cast failure leaves the current one.
            val bgColor = data.properties["bg"] as? String
            if (!bgColor.isNullOrBlank() && mView !is CardView) {
                mView.setBackgroundColor(ColorParser.parseColor(data.properties["bg"] as String) as Int)
            }
        } catch (ignore: Exception) {

        }
    }

    fun applyFont() {
        if (data.af.isNullOrBlank()) return
        val fontResValue = data.af
        var fontId: Int
        // The font name is looked up first as a raw resource, then as a font resource; a result of
        // 0 from getIdentifier means not found.
        fontId = context.resources.getIdentifier(fontResValue, "raw", packageName)
        if (fontId == 0) {
            fontId = context.resources.getIdentifier(fontResValue, "font", packageName)
            // No bundled font resource: fall back to a system typeface by name below
            if (fontId == 0)
                fontId = 0
            else
                fontId = context.resources.getIdentifier(fontResValue, "font", packageName)
        } else {
            fontId = context.resources.getIdentifier(fontResValue, "raw", packageName)
        }
        try {
            val typeface: Typeface?
            if (fontId != 0) {
                typeface = ResourcesCompat.getFont(context, fontId)
                if (!::mView.isInitialized) return
                // Only an AppCompatButton or AppCompatTextView receives the typeface; any other
                // view type is left as it is.
                when (mView) {
                    is AppCompatButton -> (mView as AppCompatButton).typeface = typeface
                    is AppCompatTextView -> (mView as AppCompatTextView).typeface = typeface
                }
            } else {
                // The name is used as a family name here, so "serif" gives the system serif face.
                typeface = Typeface.create(fontResValue, Typeface.NORMAL)
                if (!::mView.isInitialized) return
                when (mView) {
                    is AppCompatButton -> (mView as AppCompatButton).typeface = typeface
                    is AppCompatTextView -> (mView as AppCompatTextView).typeface = typeface
                }
            }
        } catch (ignore: Exception) {
        }
    }

    open fun applyStyle() {
        // Margin runs first and needs mView's params to be MarginLayoutParams, otherwise the cast
        // fails before any other step runs.
        applyMargin()
        applySize()
        applyFont()
        applyGravity()
        applyPadding()
        applyBackground()
        // Binding only when type is non-null keeps the type!! in handleClick from throwing.
        type?.let {
            bindClick()
        }
    }

    private fun applySize() {
        // Both dimensions pass WRAP_CONTENT as the default argument to DimensionParser, and
        // layoutParams is reassigned so the view picks up the change.
        val height = DimensionParser.parseDimension(context, data.height, ViewGroup.LayoutParams.WRAP_CONTENT)
        val width = DimensionParser.parseDimension(context, data.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = mView.layoutParams.apply {
            this.height = height
            this.width = width
        }
        mView.layoutParams = params
    }

    private fun applyPadding() {
        val padding = data.getPadding(context)
        // Padding is skipped unless start or end is positive, so start 0, top 8, end 0, bottom 8
        // changes nothing.
        if (padding.start > 0 || padding.end > 0) {
            mView.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        }
    }

    private fun applyGravity() {
        var param: ViewGroup.LayoutParams? = if (::mView.isInitialized) mView.layoutParams else null
        data.position?.let { position ->
            val gravity = GravityParser.parseGravity(position)
            // A gravity of 0 returns before layoutParams is reassigned. Otherwise only
            // LinearLayout or FrameLayout params get the gravity, and other params are written
            // back unchanged.
            if (gravity == 0) return
            if (mView.layoutParams is LinearLayout.LayoutParams) {
                param = param as LinearLayout.LayoutParams
                (param as LinearLayout.LayoutParams).gravity = gravity
            } else if (mView.layoutParams is FrameLayout.LayoutParams) {
                param = param as FrameLayout.LayoutParams
                (param as FrameLayout.LayoutParams).gravity = gravity
            }
        }
        mView.layoutParams = param
    }

    private fun applyMargin() {
        val margin = data.getMargin(context)
        // Params that are not MarginLayoutParams make this cast throw ClassCastException, and
        // nothing here catches it.
        val param = mView.layoutParams as ViewGroup.MarginLayoutParams
        param.marginStart = margin.start
        param.marginEnd = margin.end
        param.topMargin = margin.top
        param.bottomMargin = margin.bottom
        mView.layoutParams = param as ViewGroup.LayoutParams
    }

    /**
     * Binds click behavior to the view.
     * Uses the "aUrl" property as the action, falling back to layoutType when it is missing.
     */
    private fun bindClick() {
        // The literal string "null", in any case, is treated the same as a missing aUrl.
        var element = data.properties["aUrl"] as String?
        if (element.isNullOrEmpty() || element.equals("null", ignoreCase = true)) {
            element = data.layoutType
        }
        // If both aUrl and layoutType are empty, the view gets no click listener.
        if (element.isNullOrEmpty()) return
        mView.setOnClickListener { v ->
            handleClick(element, v)
        }
    }

    private fun handleClick(element: String, v: View) {
        val action = element
        // A null cta is sent as an empty string, while type and the action string go to the
        // dispatcher unchanged.
        val metaData = data.cta ?: ""
        InlineCallbackDispatcher.dispatchDeepLink(type!!, action, metaData)
    }


    fun styleTextView() {
        val textView = mView as TextView
        // Each flag is on only when the property's string form equals "true" in any case; a
        // missing property counts as false.
        val isBold =
            data.properties["isBold"]?.toString().equals("true", ignoreCase = true)
        val isUnderline =
            data.properties["isUnderLine"]?.toString().equals("true", ignoreCase = true)
        val isItalic =
            data.properties["isItal"]?.toString().equals("true", ignoreCase = true)

        // Italic text gets one trailing space, so "Hi" becomes "Hi " and the spans cover indices 0
        // to 3.
        var spannableString = if (isItalic) SpannableString("${textView.text} ") else SpannableString(textView.text)
        if (isItalic) spannableString.setSpan(
            StyleSpan(Typeface.ITALIC),
            0,
            spannableString.length,
            0
        )
        // Each span covers the whole string with flags 0, so underline, bold and italic stack when
        // more than one is on.
        if (isUnderline) {
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        }
        if (isBold) {
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length, 0)
        }
        textView.text = spannableString
    }
}
