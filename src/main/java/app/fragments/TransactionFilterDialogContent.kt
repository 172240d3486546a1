package app.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources5.StringResources
import ui.theme.getColors
import ui.theme.getTextSize

/**
 * Body of the transaction filter dialog: one row per filter (type, status, payment way, date)
 * showing the chosen values, a chip to remove each chosen filter, "delete all" while any filter
 * is set, and the show-result button. Rows open their pickers through the given callbacks; every
 * other action goes to the view model as a [FilterDialogEvent].
 */
@Composable
fun TransactionFilterDialogContent(
    title: String,
    viewModel: TransactionFilterViewModel,
    onTypeFilterClick: () -> Unit,
    onStatusFilterClick: () -> Unit,
    onPaymentWayFilterClick: () -> Unit,
    onDateFilterClick: () -> Unit,
) {
    val state by viewModel.state.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.getColors().background)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = { viewModel.onEvent(FilterDialogEvent.BackClicked) }) {
                Text(text = "<", color = MaterialTheme.getColors().tone43)
            }
            Text(
                text = title,
                color = MaterialTheme.getColors().tone43,
                fontSize = MaterialTheme.getTextSize().button,
                modifier = Modifier.weight(1f)
            )
            if (state.showRemoveFilter) {
                TextButton(
                    onClick = { viewModel.onEvent(FilterDialogEvent.RemoveFilterClicked) },
                    content = TransactionFilterDialogSingletons.textButtonLambda
                )
            }
        }

        FilterRow(
            label = stringResource(StringResources.ap_transaction_list_filter_trans_type),
            value = state.tranTypeDisplayText,
            showChip = state.showTranTypeChip,
            onClick = onTypeFilterClick,
            onRemove = { viewModel.onEvent(FilterDialogEvent.TranTypeChipRemoved(state.tranTypeItems)) }
        )
        FilterRow(
            label = stringResource(StringResources.ap_transaction_list_filter_trans_status),
            value = state.tranStatusDisplayText,
            showChip = state.showTranStatusChip,
            onClick = onStatusFilterClick,
            onRemove = { viewModel.onEvent(FilterDialogEvent.TranStatusChipRemoved(state.tranStatusItems)) }
        )
        FilterRow(
            label = stringResource(StringResources.ap_transaction_list_filter_payment_way),
            value = state.tranPaymentWayDisplayText,
            showChip = state.showTranPaymentWayChip,
            onClick = onPaymentWayFilterClick,
            onRemove = { viewModel.onEvent(FilterDialogEvent.TranPaymentWayChipRemoved(state.tranPaymentWayItems)) }
        )
        FilterRow(
            label = stringResource(StringResources.ap_transaction_list_filter_date),
            value = state.tranTimeDisplayText,
            showChip = state.showTranTimeChip,
            onClick = onDateFilterClick,
            onRemove = { viewModel.onEvent(FilterDialogEvent.TranTimeChipRemoved) }
        )

        Spacer(modifier = Modifier.weight(1f))
        Button(
            onClick = { viewModel.onEvent(FilterDialogEvent.ShowResultClicked) },
            modifier = Modifier.fillMaxWidth(),
            content = TransactionFilterDialogSingletons.buttonLambda
        )
    }
}

@Composable
private fun FilterRow(
    label: String,
    value: String,
    showChip: Boolean,
    onClick: () -> Unit,
    onRemove: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp)
    ) {
        Text(text = label, color = MaterialTheme.getColors().tone43)
        if (showChip) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = value, color = MaterialTheme.getColors().tone43)
                TextButton(onClick = onRemove) {
                    Text(text = "x", color = MaterialTheme.getColors().tone43)
                }
            }
        }
    }
    HorizontalDivider()
}
