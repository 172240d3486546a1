/*
 * Shows a bottom sheet listing the cards passed to newInstance, with the preselected card moved to
 * the top. Tapping a card hands it to the setOnCardSelected callback and dismisses the sheet. The
 * close icon, or a cancel of the dialog, calls the setOnUserCanceled callback. Both callbacks are
 * plain fields, so they must be set on the instance before the user acts.
 */
package ir.welvotra.android.obmemex.presentation.main.qr

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.obmemex.ui.CardListAdapter
import app.lifecycle.Logger2
import app.resources.LayoutIds
import app.resources.StyleResources
import app.resources14.BottomSheetDialog2
import app.ui.binding.CardListSheetBinding
import app.ui.extensions.setSafeClickListener
import ir.welvotra.android.obmemex.domain.model.ObmemexCard

class CardSelectionBottomSheet : BottomSheetDialog2() {

    /**
     * Valid only between onViewCreated and onDestroyView, and nulled there so the destroyed view
     * hierarchy is not kept alive.
     */
    private var binding: CardListSheetBinding? = null
    private var adapter: CardListAdapter? = null
    private var onUserCanceled: (() -> Unit)? = null
    private var onCardSelected: ((ObmemexCard) -> Unit)? = null
    private var selectedCardId: Long? = null

    /**
     * Filled from the arguments in onCreate and reordered in onViewCreated before it is handed to
     * the adapter.
     */
    private var cards: List<ObmemexCard> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.BottomSheetDialogStyleSolvedKeyboard)
        arguments?.let { bundle ->
            cards = bundle.getParcelableArrayList<ObmemexCard>(EXTRA_CARD_LIST).orEmpty()
            selectedCardId = bundle.getLong(EXTRA_SELECTED_CARD_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(LayoutIds.obmemex_card_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CardListSheetBinding.bind(view)

        Logger2.debug("taggg", "cards: ${cards.size} , selectedId: $selectedCardId")

        // selected card goes first
        if (selectedCardId != null) {
            // sortedBy on a Boolean key puts false before true and keeps the original order
            // otherwise. So ids 3, 7, 5 with 7 selected give keys true, false, true and the order
            // 7, 3, 5. If no card matches, the order is unchanged.
            cards = cards.sortedBy { it.id != selectedCardId!! }
        }

        // RecyclerView
        adapter = CardListAdapter(items = cards) { selectedCard ->
            onCardSelected(selectedCard)
        }
        binding?.rvCardList?.adapter = adapter
        binding?.rvCardList?.layoutManager = LinearLayoutManager(requireContext())
        adapter?.notifyDataSetChanged()

        binding?.ivClose.setSafeClickListener {
            onDismissClick(it)
        }
    }

    /**
     * Reports the chosen card first and then dismisses; onUserCanceled is not called on this path.
     */
    private fun onCardSelected(selectedCard: ObmemexCard){
        onCardSelected?.invoke(selectedCard)
        dismiss()
    }

    fun setOnCardSelected(onCardSelected: (ObmemexCard) -> Unit){
        this.onCardSelected = onCardSelected
    }

    fun setOnUserCanceled(onUserCanceled: (() -> Unit)) {
        this.onUserCanceled = onUserCanceled
    }

    /**
     * Runs when the dialog is canceled, for example by back press or an outside touch, but not
     * when dismiss() is called directly.
     */
    override fun onCancel(dialog: DialogInterface) {
        onUserCanceled?.invoke()
        super.onCancel(dialog)
    }

    private fun onDismissClick(view: View) {
        onUserCanceled?.invoke()
        dismiss()
    }

    companion object Factory {
        private const val EXTRA_CARD_LIST = "EXTRA_CARD_LIST"
        private const val EXTRA_SELECTED_CARD_ID = "EXTRA_SELECTED_CARD_ID"

        /**
         * A null selectedCardId leaves its key out of the bundle.
         */
        fun newInstance(cards: ArrayList<ObmemexCard>, selectedCardId: Long?) = CardSelectionBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(EXTRA_CARD_LIST, cards)
                selectedCardId?.let {
                    putLong(EXTRA_SELECTED_CARD_ID, it)
                }
            }
        }
    }
}
