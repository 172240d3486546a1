/*
 * Holds reusable composable lambdas for the mobile registration screen. One renders MobileScreen
 * with a sample state and no-op callbacks, one draws the label of the invitation-section button,
 * and one draws a small close icon. The label and the icon both use the theme's tone07 colour.
 */
package app.ui.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.welvotra.android.registration.fragmengts.mobile.MobileScreen
import app.resources6.DrawableIds
import app.resources6.StringResources
import ui.theme.getColors
import ui.theme.getTextStyle

/**
 * Each lambda lives in a val of an object, so it is created once and every caller gets the same
 * instance instead of a new lambda on each composition.
 */
internal object MobileScreenSingletons {
    // Sample state used to render the screen with an invitation code filled in.
    val mobileScreenLambda: @Composable () -> Unit = {
        MobileScreen(
            state = MobileInputState(
                isAutoLoginMode = false,
                enableTerms = true,
                isPersian = true,
                invitationCode = "asdfghjkas"
            ),
            onEvent = {},
            onVerifyClick = {},
            onClearDraft = {}
        )
    }

    /**
     * The RowScope receiver lets this be passed as the content slot of a Row-based composable such
     * as a button. Turning off includeFontPadding removes the extra font padding, so the centered
     * text sits evenly in its row.
     */
    val buttonTextLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.ap_register_mobile_invitation_section_button_text),
            color = MaterialTheme.getColors().tone07,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getTextStyle().defaultTextStyle().copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }

    /**
     * Scales the 24-size close drawable down to 16 dp and tints it tone07; the fixed content
     * description is what accessibility services announce for the icon.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_24_close),
            contentDescription = "حذف کد دعوت",
            tint = MaterialTheme.getColors().tone07,
            modifier = Modifier.size(16.dp)
        )
    }
}
