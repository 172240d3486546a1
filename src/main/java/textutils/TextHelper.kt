package textutils

import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Shows a short in-page message: the text view appears with the text and hides itself again
 * after a few seconds.
 */
object TextHelper {
    private const val SHOW_MILLIS = 3000L
    private val hiders = WeakHashMap<TextView, Runnable>()

    @JvmStatic
    fun showMessage(view: TextView, text: String) {
        view.text = text
        view.visibility = View.VISIBLE
        hiders[view]?.let { view.removeCallbacks(it) }
        val ref = WeakReference(view)
        val hide = Runnable { ref.get()?.visibility = View.GONE }
        hiders[view] = hide
        view.postDelayed(hide, SHOW_MILLIS)
    }

    /**
     * A label with a note under it (a button's text with the time left): the label's first line,
     * then the note, so a newer note replaces the former one.
     */
    @JvmStatic
    fun combine(text: String, note: String): String = text.substringBefore('\n') + "\n" + note
}
