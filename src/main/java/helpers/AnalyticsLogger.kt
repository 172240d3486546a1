package helpers

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/**
 * Text helpers of the share-QR views.
 */
class AnalyticsLogger {
    companion object {
        /** The whole text in the given colour resource. */
        fun highlight(context: Context, text: CharSequence, colorRes: Int): CharSequence {
            val spannable = SpannableString(text)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }
    }
}
