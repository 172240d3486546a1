/*
 * Assigns grid layout-animation positions to each child so that row and column are counted from
 * the last item backwards, as though the grid were filled from the bottom-right corner. This
 * applies only when an adapter is set and the layout manager is a GridLayoutManager. Otherwise the
 * default RecyclerView handling is kept.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : RecyclerView(context, attrs) {

    override fun attachLayoutAnimationParameters(child: View?, params: ViewGroup.LayoutParams?, index: Int, count: Int) {
        if (adapter != null && layoutManager is GridLayoutManager) {
            var animationParams: GridLayoutAnimationController.AnimationParameters? =
                params?.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
            if (animationParams == null) {
                animationParams = GridLayoutAnimationController.AnimationParameters()
                params?.layoutAnimationParameters = animationParams
            }
            animationParams.count = count
            animationParams.index = index
            // Example with count 7 and 3 spans: rowsCount is (7+2)/3 = 3. Index 6 gets inverted 0,
            // so column 2 and row 2. Index 0 gets inverted 6, so column 2 and row 0.
            val columns = (layoutManager as GridLayoutManager).spanCount
            animationParams.columnsCount = columns
            animationParams.rowsCount = (count + columns - 1) / columns

            // Position counted from the end, so rows and columns are laid out from the last item backwards
            val invertedIndex = count - 1 - index

            animationParams.column = columns - 1 - invertedIndex % columns
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns

        } else {
            // Without an adapter or with a non-grid layout manager, the default parameters are
            // used.
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }
}
