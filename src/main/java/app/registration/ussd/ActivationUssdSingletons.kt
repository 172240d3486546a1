/*
 * Keeps a button-content lambda and a preview lambda as fields of an object, so every reader gets
 * the same lambda instances. The button lambda is typed as a RowScope extension, so it can only be
 * invoked inside a row scope. There it draws a private row made of a label and a phone icon. The
 * preview lambda renders ActivationUssdScreen with fixed sample state and an event handler that
 * does nothing.
 */
package app.registration.ussd

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData
import app.resources6.DrawableIds
import app.resources5.StringResources
import registration.ui.UssdScreenState
import theme.appTypography
import theme.spacing
import theme.tone03

/**
 * Singleton instances for Activation USSD screen lambdas and composables.
 */
object ActivationUssdSingletons {

    /**
     * Content of the USSD activation button.
     */
    val ussdButtonLambda: @Composable (RowScope.() -> Unit) = {
        ActivationUssdButton()
    }

    /**
     * Preview composable for Activation USSD screen.
     */
    val previewLambda: @Composable () -> Unit = {
        ActivationUssdPreview()
    }

    /**
     * USSD button composable.
     */
    @Composable
    private fun RowScope.ActivationUssdButton() {
        // A nested Row keeps the text and icon together as one child of the caller's row, spaced
        // by the theme's small spacing and centred vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A long label wraps to at most two lines and then ends in an ellipsis instead of
            // making the button taller.
            Text(
                stringResource(StringResources.ap_register_ussd_activation_button_text),
                color = tone03,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.appTypography.button,
            )
            // A null contentDescription marks the icon as decorative for accessibility services,
            // so the text next to it carries the meaning.
            Icon(
                painter = painterResource(DrawableIds.ic_phone_call_filled),
                contentDescription = null
            )
        }
    }

    /**
     * Preview composable for Activation USSD screen.
     */
    @Composable
    private fun ActivationUssdPreview() {
        // The sample state lists the USSD login option eight times, so the preview renders a long
        // option list, and the empty lambda drops every registration event.
        ActivationUssdScreen(
            uiState = UssdScreenState(
                maskedMobileNumber = "0912",
                ussdCode = "*733*90*12345#",
                loginOptions = listOf(
                    RegistrationConfigExtraData.LoginOption.USSD,
                    RegistrationConfigExtraData.LoginOption.USSD,
                    RegistrationConfigExtraData.LoginOption.USSD,
                    RegistrationConfigExtraData.LoginOption.USSD,
                    RegistrationConfigExtraData.LoginOption.USSD,
                    RegistrationConfigExtraData.LoginOption.USSD,
                    RegistrationConfigExtraData.LoginOption.USSD,
                    RegistrationConfigExtraData.LoginOption.USSD,
                ),
            ),
            onRegistrationEvent = {}
        )
    }
}
