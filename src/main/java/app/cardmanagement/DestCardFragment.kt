/*
 * Destination-card page. It loads sorted destination cards from FrequentlyDestCardDao into
 * DestCardAdapter and switches between the list and an empty view through the adapter's listener.
 * A card's menu tap is forwarded to the host activity as a DEST_CARD action. The list is reloaded
 * on every resume.
 */
package app.cardmanagement

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.frequently.FrequentlyDestCardDao
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import com.cyvirel.app.activities.card.BaseCardFragment
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType

class DestCardFragment : BaseCardFragment(LayoutIds.fragment_dest_card_management, false, false) {

    private var adapter: DestCardAdapter? = null

    private var activityCallback: CardListView? = null
    /**
     * Must be assigned before bindViews or any refresh runs, otherwise reading it throws.
     */
    lateinit var frequentlyDestCardRepo: FrequentlyDestCardDao

    private var recyclerView: RecyclerView? = null
    private var emptyView: LinearLayout? = null

    /**
     * Reloads the list, then scrolls to the first row.
     */
    fun refreshAndScrollToTop() {
        refreshList()
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Does nothing until bindViews has created the adapter.
     */
    fun refreshList() {
        adapter?.updateItems(frequentlyDestCardRepo.getSortedCards())
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(ResourceIds.rv_dest_cards)
        emptyView = view.findViewById(ResourceIds.ll_empty_view)

        // recyclerView and emptyView are assigned first because the adapter constructor
        // immediately calls onListEmpty or onListNotEmpty.
        adapter =
            DestCardAdapter(
                context = requireContext(),
                list = frequentlyDestCardRepo.getSortedCards(),
                listener = object : DestCardAdapter.DestCardListener {
                    override fun onItemSelected(item: FrequentlyInput) {
                        activityCallback?.onItemAction(FrequentlyInputType.DEST_CARD.id, item)
                    }

                    override fun onListEmpty() {
                        recyclerView?.visibility = View.GONE
                        emptyView?.visibility = View.VISIBLE
                    }

                    override fun onListNotEmpty() {
                        emptyView?.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                    }
                }
            )

        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement CardListView, otherwise attaching fails with a
        // ClassCastException.
        try {
            activityCallback =
                activity as CardListView
        } catch (castException: ClassCastException) {
            throw ClassCastException("$activity must implement ICommunicationWithActivity")
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the repository each time the page comes back to the foreground.
        refreshList()
    }

    companion object {
        fun create(): DestCardFragment {
            return DestCardFragment()
        }
    }

}
