package helpers

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The share-QR title is shown in the given colour from its first to its last character.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsLoggerTest {

    @Test
    fun titleIsColouredOverItsWholeLength() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val title = "Pay with this QR"

        val shown = AnalyticsLogger.highlight(context, title, android.R.color.holo_red_dark) as Spanned

        val spans = shown.getSpans(0, shown.length, ForegroundColorSpan::class.java)
        assertEquals(title, shown.toString())
        assertEquals(1, spans.size)
        assertEquals(0, shown.getSpanStart(spans[0]))
        assertEquals(title.length, shown.getSpanEnd(spans[0]))
        assertEquals(ContextCompat.getColor(context, android.R.color.holo_red_dark), spans[0].foregroundColor)
    }
}
