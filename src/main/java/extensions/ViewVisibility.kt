package extensions

import android.view.View

/**
 * Shows the view, or removes it from the layout (GONE) when visible is false.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view. */
fun View.setVisible() {
    visibility = View.VISIBLE
}

/** Hides the view and keeps its place (INVISIBLE). */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.setGone() {
    visibility = View.GONE
}
