package textutils

import android.view.View
import android.widget.TextView

/**
 * Shows a short in-page message: the text view appears with the text and hides itself again
 * after a few seconds.
 */
object TextHelper {
    private const val SHOW_MILLIS = 3000L

    @JvmStatic
    fun showMessage(view: TextView, text: String) {
        view.text = text
        view.visibility = View.VISIBLE
        view.removeCallbacks(null)
        view.postDelayed({ view.visibility = View.GONE }, SHOW_MILLIS)
    }

    /**
     * A label with a note under it (a button's text with the time left): the label's first line,
     * then the note, so a newer note replaces the former one.
     */
    @JvmStatic
    fun combine(text: String, note: String): String = text.substringBefore('\n') + "\n" + note
}
