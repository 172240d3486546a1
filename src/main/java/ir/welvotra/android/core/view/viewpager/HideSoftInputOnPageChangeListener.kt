/*
 * Hides the soft keyboard whenever the watched ViewPager's scroll state changes. It uses the
 * window token of the focused view in the pager's Activity, and the other two callbacks do
 * nothing.
 */
package ir.welvotra.android.core.view.viewpager

import android.app.Activity
import android.content.Context
import android.support.v4.view.ViewPager
import android.view.inputmethod.InputMethodManager

class HideSoftInputOnPageChangeListener(
    private val pager: ViewPager
) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Runs on every state change, such as the start of a drag. If the pager's context is not an
     * Activity, or nothing has focus, the token passed is null.
     */
    override fun onPageScrollStateChanged(state: Int) {
        var activity: Activity? = null
        if (pager.context is Activity) {
            activity = pager.context as Activity
        }
        val inputMethodManager = pager.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

}
