/*
 * Supplies the label content of two dialog buttons as composable lambdas with a RowScope receiver,
 * ready for a button's content slot, each reading its text from string resources and its size from
 * the theme's button text size.
 */
package app.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.resources5.StringResources
import ui.theme.getColors
import ui.theme.getTextSize

/**
 * Button content lambdas of the transaction filter dialog.
 * These are stored as properties so they are only created once.
 */
object TransactionFilterDialogSingletons {
    /**
     * The delete-all label uses a fixed red color, so it stays the same whatever theme colors are
     * active.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.ap_general_delete_all),
            color = Color(0xFFE64225),
            fontSize = MaterialTheme.getTextSize().button,
        )
    }

    /**
     * The show-result label takes the theme's tone43 color, with medium weight and centered text.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.ap_transaction_list_filter_show_result),
            color = MaterialTheme.getColors().tone43,
            fontSize = MaterialTheme.getTextSize().button,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}
