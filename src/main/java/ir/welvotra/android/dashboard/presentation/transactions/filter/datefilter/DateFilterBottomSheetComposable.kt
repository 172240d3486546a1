/*
 * Draws the transaction date filter bottom sheet from the view model's state and sends every user
 * action back to the view model as a DateFilterEvent. Data moves one way: the collected state
 * supplies the title and both date texts, and the sheet changes nothing itself. A tap on the close
 * icon or on a date field raises an event. The view model decides whether to open a picker or to
 * close. Editing a field reports only a clear to empty text; any other typing is dropped.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.resources14.DrawableIds as DrawableRes
import app.resources3.StringResourceIds as StrRes

import app.ui.compose.ApIcon
import components.apTextFieldContent
import components.painterFromDrawable
import components.rememberBottomSheetShape

import theme.getColors
import theme.getSpacing
import theme.getTextStyle

@Composable
fun DateFilterBottomSheetContent(
    viewModel: DateFilterViewModel
) {
    // collectAsState recomposes this content on each new state the view model emits, so the title
    // and both fields always show the latest values.
    val state by viewModel.state.collectAsState()

    // The background is painted in the remembered bottom sheet shape, so the colour follows the
    // sheet outline instead of a plain rectangle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.getColors().background,
                shape = rememberBottomSheetShape()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.getSpacing().medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this row all the width left in the header. The one-line title then
            // ellipsizes inside that width instead of growing past it.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon only sends DismissClicked. Closing the sheet is left to whoever handles
                // the view model's response. The close string serves as its accessibility label.
                ApIcon(
                    icon = painterFromDrawable(drawable = DrawableRes.ui_ic_arrow_down),
                    onClick = {
                        viewModel.onEvent(DateFilterEvent.DismissClicked)
                    },
                    modifier = Modifier
                        .size(36.dp)
                        .clip(shape = RoundedCornerShape(10.dp))
                        .background(color = MaterialTheme.colorScheme.background),
                    tint = MaterialTheme.getColors().iconTint,
                    size = 36.dp,
                    contentDescription = stringResource(
                        id = StrRes.ap_general_close
                    )
                )

                Spacer(modifier = Modifier.width(MaterialTheme.getSpacing().large))

                Text(
                    text = state.title,
                    style = MaterialTheme.getTextStyle().titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.getColors().divider,
        )

        // The from-date field is filled from state.fromDate. A date is picked by tapping, which
        // sends FromDateClicked. Typed text that is not empty is ignored, so the field keeps
        // showing the state value.
        apTextFieldContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.getSpacing().medium)
                .padding(top = MaterialTheme.getSpacing().small),
            value = state.fromDate,
            onValueChange = { text ->
                if (text.isEmpty()) {
                    // Deleting the field's text down to "" sends FromDateSelected(null). That is
                    // the only way this sheet clears the from date without a picker.
                    viewModel.onEvent(
                        DateFilterEvent.FromDateSelected(null)
                    )
                }
            },
            readOnly = false,
            hint = stringResource(
                id = StrRes.ap_transaction_list_filter_from_date
            ),
            clickable = true,
            isError = false,
            onClick = {
                viewModel.onEvent(
                    DateFilterEvent.FromDateClicked
                )
            },
        )


        // The to-date field repeats the from-date rules: a tap sends ToDateClicked, and only an
        // empty edit sends ToDateSelected(null). Its extra bottom padding closes off the sheet.
        apTextFieldContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.getSpacing().medium)
                .padding(top = MaterialTheme.getSpacing().medium)
                .padding(bottom = MaterialTheme.getSpacing().extraLarge),
            value = state.toDate,
            onValueChange = { text ->
                if (text.isEmpty()) {
                    viewModel.onEvent(
                        DateFilterEvent.ToDateSelected(null)
                    )
                }
            },
            readOnly = false,
            hint = stringResource(
                id = StrRes.ap_transaction_list_filter_to_date
            ),
            clickable = true,
            isError = false,
            onClick = {
                viewModel.onEvent(
                    DateFilterEvent.ToDateClicked
                )
            },
        )
    }
}
