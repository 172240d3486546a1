/*
 * Collects span requests against one text and applies them all when build is called. A request
 * either gives explicit start and end offsets or names a target substring, whose first occurrence
 * is found at build time. Each request with a listener also gets a ClickableLinkSpan over the same
 * range, which forwards clicks to that listener and draws the text black. Both adders return the
 * builder so calls can be chained.
 */
package app.resources14

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class SpannableBuilder(private val text: CharSequence) {
    private val spans = mutableListOf<SpanEntry>()

    fun build(): SpannableString {
        val spannable = SpannableString(text)

        spans.forEach { entry ->
            when (entry) {
                is RangeSpan -> {
                    spannable.setSpan(entry.what, entry.start, entry.end, entry.flags)
                }
                is TargetSpan -> {
                    // Only the first occurrence of target is spanned; for the text "pay now, pay
                    // later" and the target "pay", the span covers 0 to 3.
                    val start = text.indexOf(entry.target)
                    val end = start + entry.target.length
                    spannable.setSpan(entry.what, start, end, entry.flags)
                }
            }

            // The range is worked out again here so the clickable span covers exactly the same
            // characters as the styling span.
            entry.listener?.let { listener ->
                val (start, end) = when (entry) {
                    is RangeSpan -> entry.start to entry.end
                    is TargetSpan -> {
                        val start = text.indexOf(entry.target)
                        start to start + entry.target.length
                    }
                    else -> 0 to 0
                }

                spannable.setSpan(ClickableLinkSpan(entry), start, end, entry.flags)
            }
        }
        return spannable
    }

    fun addSpan(what: Any, start: Int, end: Int, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, listener: ((View) -> Unit)? = null): SpannableBuilder {
        spans.add(RangeSpan(what, start, end, flags, listener))
        return this
    }

    fun addLink(what: Any, target: String, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, listener: ((View) -> Unit)? = null): SpannableBuilder {
        spans.add(TargetSpan(what, target, flags, listener))
        return this
    }

    private class ClickableLinkSpan(private val entry: SpanEntry) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Cancelling pending input keeps the widget from also treating this touch as its own
            // click or long press.
            widget.cancelPendingInputEvents()
            entry.listener?.invoke(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The link color is forced to black, while the underline set by the base class stays.
            ds.color = Color.BLACK
        }
    }

    private sealed class SpanEntry(
        val what: Any,
        val flags: Int,
        val listener: ((View) -> Unit)?
    )

    private class RangeSpan(
        what: Any,
        val start: Int,
        val end: Int,
        flags: Int,
        listener: ((View) -> Unit)?
    ) : SpanEntry(what, flags, listener)

    private class TargetSpan(
        what: Any,
        val target: String,
        flags: Int,
        listener: ((View) -> Unit)?
    ) : SpanEntry(what, flags, listener)
}
