package corekit.android.app.common.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Spans over a phrase of [text]: each [addSpan] finds the phrase (from [addSpan]'s start index)
 * and sets the span over it; with a click handler the phrase also answers taps.
 */
class ClickableSpanBuilder(private val text: String) {

    private val spannable = SpannableString(text)

    @JvmOverloads
    fun addSpan(span: Any, phrase: String, startIndex: Int = 0, onClick: ((View) -> Unit)? = null): ClickableSpanBuilder {
        val start = text.indexOf(phrase, startIndex)
        if (start < 0) return this
        val end = start + phrase.length
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (onClick != null) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The phrase keeps the text's own look; its other spans style it.
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun build(): SpannableString = spannable
}
