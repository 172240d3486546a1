package app.obmemex.cardlist

import android.view.GestureDetector
import android.view.MotionEvent
import ir.welvotra.android.obmemex.presentation.model.ObmemexCardListMode
import kotlin.math.abs

/**
 * Opens and closes the card stack by a vertical fling on the list: down expands a stack of more
 * than one card, up collapses it. A fling shorter than minDistance px or slower than minVelocity
 * px/s, or a mostly horizontal one, is ignored.
 */
internal class ToggleSwipeListener(
    private val minDistance: Int,
    private val minVelocity: Int,
    private val fragment: ObmemexCardListFragment,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val start = e1 ?: return false
        val dy = e2.y - start.y
        val dx = e2.x - start.x
        if (abs(dy) < minDistance || abs(velocityY) < minVelocity || abs(dy) < abs(dx)) return false
        if (dy > 0) {
            if ((fragment.cardListAdapter?.itemCount ?: 0) <= 1) return false
            fragment.cardListViewModel.setListMode(ObmemexCardListMode.EXPANDED)
        } else {
            fragment.cardListViewModel.setListMode(ObmemexCardListMode.COLLAPSED)
        }
        return true
    }
}
