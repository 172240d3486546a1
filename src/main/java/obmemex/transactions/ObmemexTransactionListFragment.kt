/*
 * Shows a list of transactions with a row of bank filter chips and gets its state from
 * ObmemexTransactionListViewModel. bindViews sets up the list, the empty-state image and the fixed
 * "All" chip. onLayoutComplete subscribes to the view model's loading, error, transaction and bank
 * id streams, and rebuilds one chip per bank id each time ids arrive. Chip clicks and onResume
 * call selectBank on the view model, which republishes the filtered list; updateTransactions then
 * renders it or swaps it for the empty view. The view binding is held only from bindViews until
 * onDestroyView.
 */
package obmemex.transactions

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.base.TypefaceManager
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.resources.ColorResources
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.StyleResources
import app.transaction.ObmemexTransaction
import app.ui.binding.TransactionsFilterBinding
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import com.google.android.material.chip.Chip
import ir.welvotra.android.appayment.core.model.Bank
import javax.inject.Inject
import ui.theme.ThemeController

class ObmemexTransactionListFragment :
    ObmemexTransactionListBaseFragment(LayoutIds.fragment_obmemex_transaction_list, false, false) {
    companion object {
        fun newInstance() = ObmemexTransactionListFragment()
    }

    /**
     * Created with viewModels, so it is scoped to this fragment and outlives configuration changes
     * but not the fragment itself.
     */
    private val viewModel by viewModels<ObmemexTransactionListViewModel>()

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var typeFaceManager: TypefaceManager

    /**
     * Null outside the view's lifetime; every access goes through ?. so calls made after
     * onDestroyView do nothing.
     */
    private var binding: TransactionsFilterBinding? = null
    private var adapter: TransactionAdapter? = null

    override fun bindViews(view: View) {
        binding = TransactionsFilterBinding.bind(view)
        this.binding?.rvTransactionList?.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // With no item animator, a new list replaces the rows at once without change
            // animations.
            itemAnimator = null
            // The adapter gets true only when the current language code is exactly "fa"; it is
            // kept in a field so updateTransactions can push items to it later.
            this@ObmemexTransactionListFragment.adapter = TransactionAdapter(languageManager.currentLanguage == "fa")
            adapter = this@ObmemexTransactionListFragment.adapter
        }
        if (themeManager.isDarkTheme()) {
            binding?.ivEmptyView?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    DrawableIds.obmemex_empty_view_transactions_light,
                ),
            )
        } else {
            binding?.ivEmptyView?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    DrawableIds.obmemex_empty_view_transactions_dark,
                ),
            )
        }

        // Set up the "All" banks chip
        binding?.chAllBanks?.apply {
            // Styled with the same text appearance and color selectors as the chips built in
            // createBankChip; applyTypeface is applied only to this chip.
            typeFaceManager.applyTypeface(this)
            TextViewCompat.setTextAppearance(this, StyleResources.Body3)
            setChipBackgroundColorResource(ColorResources.chip_color_selector)
            setTextColor(ContextCompat.getColorStateList(requireContext(), ColorResources.chip_text_color_selector))
            isCheckedIconVisible = false
            setSafeClickListener { view ->
                onAllBanksChipClicked(this, view)
            }
        }
    }

    private fun onAllBanksChipClicked(
        chip: Chip,
        view: View,
    ) {
        // A click on All when All is already selected does nothing, so no extra fetch starts;
        // otherwise selectBank(SELECTED_BANK_ALL) refetches and republishes the list.
        if (viewModel.selectedBankId == ObmemexTransactionListViewModel.SELECTED_BANK_ALL) {
            return
        }

        with(viewModel) {
            selectBank(ObmemexTransactionListViewModel.SELECTED_BANK_ALL)
        }
        chip.isChecked = true
    }

    override fun onLayoutComplete() {
        with(viewModel) {
            // Observers are bound to viewLifecycleOwner, so they stop with the view and are
            // registered again for each new view.
            loading.observe(
                viewLifecycleOwner,
                EventObserver { isLoading ->
                    setLoading(isLoading)
                },
            )
            errorMessage.observe(
                viewLifecycleOwner,
                EventObserver { error ->
                    showErrorMessage(error)
                },
            )
            transactions.observe(
                viewLifecycleOwner,
                EventObserver { transactions ->
                    updateTransactions(transactions)
                },
            )

            bankIds.observe(
                viewLifecycleOwner,
                EventObserver { bankIds ->
                    // Update UI with distinct bankIds
                    binding?.cgFilter?.removeViews(1, (binding?.cgFilter?.childCount ?: 1) - 1)
                    bankIds.forEach { bankId ->
                        val bankChip = createBankChip(bankId)
                        bankChip.setSafeClickListener { view ->
                            onBankChipClicked(bankId, bankChip, view)
                        }
                        binding?.cgFilter?.addView(bankChip)
                    }
                },
            )
        }
    }

    private fun onBankChipClicked(
        bankId: Long,
        chip: Chip,
        view: View,
    ) {
        // A repeated click on the selected bank returns early; for a non-zero bankId, selectBank
        // only filters the cached list and does not refetch.
        if (viewModel.selectedBankId == bankId) {
            return
        }
        viewModel.selectBank(bankId)
        chip.isChecked = true
    }

    private fun createBankChip(bankId: Long): Chip =
        Chip(requireContext()).apply {
            // Chips are rebuilt every time bank ids arrive, so each one gets a freshly generated
            // id.
            this.id = View.generateViewId()
            // The label comes from the Bank entry looked up by this id, not from the transaction
            // data.
            text = Bank.getById(bankId).getBankName(requireContext())
            TextViewCompat.setTextAppearance(this, StyleResources.Body3)
            setChipBackgroundColorResource(ColorResources.chip_color_selector)
            setTextColor(ContextCompat.getColorStateList(requireContext(), ColorResources.chip_text_color_selector))
            isCheckable = true
            isCheckedIconVisible = false
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
        }


    private fun setLoading(isLoading: Boolean) {
        binding?.loadingView?.setVisibleOrGone(isLoading)
    }

    private fun showErrorMessage(error: String) {
        showErrorDialog(error)
    }

    /**
     * The title defaults to the general error string and the tag to null; the dialog goes on
     * childFragmentManager, so it belongs to this fragment.
     */
    private fun showErrorDialog(
        error: String,
        title: String = getString(StringResources.ap_general_error),
        tag: String? = null,
    ) = MessageDialog.DialogFactory
        .build(
            type = 2,
            title = title,
            message = error,
            action1 = getString(StringResources.ap_general_confirm),
        ).show(childFragmentManager, tag)

    private fun updateTransactions(transactions: List<ObmemexTransaction>) {
        // An empty list hides the list, the info block and the filter chips and shows the empty
        // view, so a bank filter that matches nothing also hides the chip row.
        binding?.rvTransactionList?.setVisibleOrGone(transactions.isNotEmpty())
        binding?.clTransactionsInfo?.setVisibleOrGone(transactions.isNotEmpty())
        binding?.hsvFilter?.setVisibleOrGone(transactions.isNotEmpty())
        binding?.clEmptyView?.setVisibleOrGone(transactions.isEmpty())
        // For an empty list the adapter is not updated, so it keeps its previous items while
        // hidden.
        if (transactions.isNotEmpty()) {
            adapter?.setItems(transactions)
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before the superclass teardown, so later observer or click
        // callbacks find null and touch no views.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the filter to All, which starts a new fetch through selectBank, and
        // checks the All chip again.
        viewModel.selectBank(ObmemexTransactionListViewModel.SELECTED_BANK_ALL)
        binding?.chAllBanks?.isChecked = true
    }
}
