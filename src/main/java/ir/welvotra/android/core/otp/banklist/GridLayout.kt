package ir.welvotra.android.core.otp.banklist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Each bank takes one of the grid's spanCount columns. */
internal class GridSpanSizeLookup(val spanCount: Int, val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = 1
}

/** 8dp around each bank of the grid. */
internal class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (8 * parent.resources.displayMetrics.density).toInt()
        outRect.set(space, space, space, space)
    }
}
