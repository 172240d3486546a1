package viewutils

import android.view.View

/** Shows, hides (gone) or blanks (invisible, keeping its room) a view that may be missing. */
object ViewVisibility {
    @JvmStatic
    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun makeInvisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }
}
