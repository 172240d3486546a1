package database.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import ui.theme.appColors

/**
 * Single-instance composable lambdas of the QA console's table rows page (DatabaseDetailScreen).
 */
object DatabaseDetailComposables {

    private val deleteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Delete row",
            tint = MaterialTheme.appColors.tone51
        )
    }

    /** The content of a row card's delete button. */
    fun rowDeleteIcon(): @Composable () -> Unit = deleteIcon
}
