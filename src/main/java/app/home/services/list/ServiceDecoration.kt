package app.home.services.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the services grid: service cells get a small margin on every side; category titles
 * get space above them unless [flat].
 */
class ServiceDecoration(private val flat: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val position = parent.getChildAdapterPosition(view)
        val header = position != RecyclerView.NO_POSITION &&
                parent.adapter?.getItemViewType(position) == ServiceCategoryAdapter.TYPE_HEADER
        if (header) {
            outRect.set(0, if (flat || position == 0) 0 else (12 * density).toInt(), 0, 0)
        } else {
            val gap = (4 * density).toInt()
            outRect.set(gap, gap, gap, gap)
        }
    }
}
