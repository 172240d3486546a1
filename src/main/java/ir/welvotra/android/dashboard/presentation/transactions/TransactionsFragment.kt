package ir.welvotra.android.dashboard.presentation.transactions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.dashboard.Transaction
import app.dialog2.MessageDialog
import app.ui.extensions.getResultLiveData
import com.dorlerio.aspardproject.app.R
import app.fragments.TransactionFilterDialog
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TransactionFilterModel
import app.resources5.StringResources
import app.resources5.ViewIds
import app.ui.compose.LoadingView
import java.text.DateFormat
import ui.theme.ApTheme
import ui.theme.colors

/**
 * The transactions tab of TransactionsActivity (the start destination of transactions_nav_graph):
 * the stored transaction list from TransactionsViewModel, filtered by the launch extras, or scrolled
 * to the one transaction a notification or deep link names ("unique_id", "need_inquiry",
 * "show_receipt").
 */
class TransactionsFragment : TransactionsFragmentBase(null, false, false) {

    internal val viewModel: TransactionsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApTheme {
                    TransactionsScreen()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
        // The activity hands its intent extras to the start destination as arguments; after a
        // configuration change the view model already holds the list.
        if (savedInstanceState == null) handleExtras(arguments)
        // The options and share sheets hand their choice back through this page's back-stack entry.
        getResultLiveData()?.observe(viewLifecycleOwner) { result -> handleSheetResult(result) }
    }

    /**
     * A sheet's choice for the selected transaction: 1 delete (after confirmation), 3 share its
     * receipt text. The picture choices (2 share, 4 save) have no receipt picture on this page.
     */
    private fun handleSheetResult(result: Any?) {
        if (result == null || viewModel.state.value.selectedTransaction == null) return
        findNavController().currentBackStackEntry?.savedStateHandle?.set("result", null)
        when (result) {
            1 -> showDeleteConfirmation()
            3 -> viewModel.onEvent(TransactionAction.ShareTransaction(activity))
        }
    }

    private fun showDeleteConfirmation() {
        val dialog = MessageDialog.build(
            4,
            message = getString(R.string.transactions_delete_question),
            action1 = getString(StringResources.ap_general_yes),
            action2 = getString(StringResources.ap_general_no)
        )
        // Confirm deletes the selected transaction; cancel only drops the selection.
        dialog.setAction1Callback { viewModel.onEvent(TransactionAction.Refresh) }
        dialog.setAction2Callback { viewModel.clearLoadingState() }
        dialog.show(childFragmentManager, "TransactionDeleteDialog")
    }

    /**
     * A new intent reaching the open screen (singleTop): the same extras as the launch intent.
     */
    fun handleNewIntent(intent: Intent) {
        handleExtras(intent.extras)
    }

    private fun handleExtras(extras: Bundle?) {
        if (extras != null && extras.containsKey("unique_id")) {
            viewModel.onEvent(
                TransactionAction.InitFromDeepLink(
                    extras.getLong("unique_id"),
                    extras.getBoolean("need_inquiry", false),
                    extras.getBoolean("show_receipt", false)
                )
            )
        } else {
            viewModel.onEvent(TransactionAction.Init(extras))
        }
    }

    @Composable
    private fun TransactionsScreen() {
        val state by viewModel.state.collectAsState()
        val listState = rememberLazyListState()

        // One-shot messages: shown once, then cleared in the view model.
        LaunchedEffect(state.toastMessage) {
            val message = state.toastMessage ?: return@LaunchedEffect
            if (message.isNotBlank()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            viewModel.clearPendingMessage()
        }
        LaunchedEffect(state.alertMessage) {
            val message = state.alertMessage ?: return@LaunchedEffect
            if (message.isNotBlank()) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            viewModel.clearTransientState()
        }
        LaunchedEffect(state.pendingScrollIndex) {
            val index = state.pendingScrollIndex ?: return@LaunchedEffect
            listState.animateScrollToItem(index)
            viewModel.clearErrorMessage()
        }

        Column(modifier = Modifier.fillMaxSize()) {
        // The filter button opens the filter dialog over the page; its count is the number of
        // chosen filter values.
        Text(
            text = stringResource(StringResources.ap_transaction_list_filters_title) +
                (if (state.filterCount > 0) " (${state.filterCount})" else ""),
            color = MaterialTheme.colors.tone43,
            modifier = Modifier.fillMaxWidth().clickable { openFilterDialog() }.padding(16.dp)
        )
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            if (state.transactions.isEmpty() && !state.isLoading) {
                Text(
                    text = stringResource(StringResources.empty_transactions_box_error),
                    color = MaterialTheme.colors.bodyColorAccent,
                    modifier = Modifier.align(Alignment.Center).padding(24.dp)
                )
            } else {
                LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                    itemsIndexed(state.transactions) { _, transaction ->
                        TransactionRow(
                            transaction = transaction,
                            selected = state.selectedTransaction?.transactionId == transaction.transactionId
                        )
                        HorizontalDivider(color = MaterialTheme.colors.tone43)
                    }
                }
            }
            if (state.isLoading) LoadingView(themeBackground = false)
        }
        }
    }

    /**
     * The filter dialog starts from the page's current filter and hands each changed filter back
     * to the view model, which reloads the list with it.
     */
    private fun openFilterDialog() {
        val dialog = TransactionFilterDialog.newInstance(viewModel.filterModel)
        dialog.listener = object : TransactionFilterDialog.TransactionFilterCallback {
            override fun onFilterApplied(filterModel: TransactionFilterModel) {
                viewModel.onEvent(TransactionAction.SetFilter(filterModel))
            }
        }
        dialog.show(childFragmentManager, "TransactionFilterDialog")
    }

    @Composable
    private fun TransactionRow(transaction: Transaction, selected: Boolean) {
        val colors = MaterialTheme.colors
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    viewModel.onEvent(TransactionAction.OptionsClick(transaction))
                    findNavController().navigate(ViewIds.action_transactionsFragment_to_transactionOptionsBottomSheetFragment)
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = transaction.title.orEmpty(),
                    color = if (selected) colors.primaryColorAccent else colors.headlineColor
                )
                Text(
                    text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(transaction.time),
                    color = colors.bodyColorTranslucent
                )
            }
            Text(
                text = transaction.amount,
                // Status ids as TranStatusFilterEnum gives them: 0 success, 1 failed, 2 unknown
                // (still waiting for its inquiry).
                color = when (transaction.status) {
                    0 -> colors.primaryColorAccent
                    1 -> colors.tone46
                    else -> colors.tone45
                }
            )
        }
    }
}
