package sl

import android.view.View

/** Showing, hiding and click handling of the older travel pages' views (a null view is left alone). */
object ViewVisibility {
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    fun setClick(view: View?, action: () -> Unit) {
        view?.setOnClickListener { action() }
    }
}
