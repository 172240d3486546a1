package transactionshare

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorlerio.aspardproject.app.R
import ui.theme.colors

/**
 * The transaction share sheet's rows (TransactionShareBottomSheetFragment): share the receipt as a
 * picture, as text, save it as a picture, or close the sheet.
 */
@Composable
fun ShareOptionsContent(
    onFirstOptionClick: () -> Unit,
    onSecondOptionClick: () -> Unit,
    onThirdOptionClick: () -> Unit,
    onClose: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        OptionRow(stringResource(R.string.transaction_share_picture), onFirstOptionClick)
        OptionRow(stringResource(R.string.transaction_share_text), onSecondOptionClick)
        OptionRow(stringResource(R.string.transaction_share_save), onThirdOptionClick)
        OptionRow(stringResource(R.string.transaction_options_close), onClose)
    }
}

@Composable
private fun OptionRow(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        color = MaterialTheme.colors.headlineColor,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 16.dp)
    )
}
