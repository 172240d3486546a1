package ir.welvotra.android.common.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that always lays its rows out right to left (the bus seat map reads from the driver's
 * side), whatever the view's layout direction; reverseLayout as GridLayoutManager's.
 */
class RtlGridLayoutManager(context: Context, spanCount: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, VERTICAL, reverseLayout) {

    override fun isLayoutRTL(): Boolean = true
}
