/*
 * Holds Compose pieces for the reverification screen: a lambda rendering ReVerificationScreen with
 * fixed state, plus two RowScope contents for an edit-number text button and a dial-code button
 * with a phone icon. The button lambdas only wrap the RowScope functions so they can be passed
 * where button content is expected.
 */
package reverification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorlerio.aspardproject.app.R.dimen as DimenRes
import app.resources6.DrawableIds
import app.resources6.StringResources
import ir.welvotra.android.registration.reverification.fragments.ReVerificationEvent
import ir.welvotra.android.registration.reverification.fragments.ReVerificationScreen
import theme.getColors
import theme.getTextStyle
import theme.buttonStyle
import theme.textButtonColor
import theme.textButtonStyle

object ReVerificationComposables {

    /**
     * The state is fixed and events go to ignoreAction, so this screen renders but reacts to
     * nothing.
     */
    val descriptionContent: @Composable () -> Unit = {
        val input = ReVerificationState(
            maskedMessage = android.text.SpannableString("description"),
            ussdCommand = "*733*90*12345#",
            showUssd = true
        )
        ReVerificationScreen(state = input, onEvent = ::ignoreAction)
    }

    private fun ignoreAction(event: ReVerificationEvent) { }

    val textButtonContent: @Composable (RowScope.() -> Unit) = {
        editNumberText()
    }

    @Composable
    fun RowScope.editNumberText() {
        // The font size takes the numeric value of a dimension resource and reuses it as sp, so
        // user text scaling applies to it.
        Text(
            stringResource(StringResources.ap_register_reverification_edit_number),
            style = MaterialTheme.getTextStyle().textButtonStyle().copy(
                color = MaterialTheme.getColors().textButtonColor(),
                fontSize = dimensionResource(id = DimenRes.reg_reverification_ussd_text_size).value.sp
            ),
        )
    }

    val buttonContent: @Composable (RowScope.() -> Unit) = {
        dialCodeButton()
    }

    @Composable
    fun RowScope.dialCodeButton() {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painterResource(DrawableIds.ic_phone_call),
            contentDescription = null,
            Modifier.size(16.dp)
        )

        // The 12 dp start padding separates the label from the 16 dp icon.
        Text(
            stringResource(StringResources.ap_register_reverification_dial_code),
            modifier = Modifier.padding(start = 12.dp),
            style = MaterialTheme.getTextStyle().buttonStyle().copy(
                color = Color.White,
                fontSize = dimensionResource(id = DimenRes.reg_reverification_dial_ussd_text_size).value.sp
            ),
        )
    }
}
