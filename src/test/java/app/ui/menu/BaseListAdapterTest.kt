package app.ui.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A row click reports the row's item and position; removing the last item tells the empty
 * listener.
 */
@RunWith(RobolectricTestRunner::class)
class BaseListAdapterTest {

    private class Holder(v: View) : RecyclerView.ViewHolder(v)

    private class Adapter(items: MutableList<String>) :
        BaseListAdapter<String, Holder>(RuntimeEnvironment.getApplication(), items) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(View(context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40) })
        override fun bindItem(holder: Holder, position: Int) {}
    }

    @Test
    fun clickReportsItemAndRemovalReportsEmpty() {
        val adapter = Adapter(mutableListOf("a", "b"))
        var clicked: Pair<String, Int>? = null
        var empty = false
        adapter.setOnItemClickListener { item, position -> clicked = item to position }
        adapter.setEmptyListener { empty = true }

        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(RuntimeEnvironment.getApplication())
        list.adapter = adapter
        list.measure(
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 200, 200)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("b" to 1, clicked)

        adapter.items.clear()
        adapter.notifyItemRangeRemoved(0, 2)
        assertTrue(empty)
    }
}
