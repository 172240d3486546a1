/*
 * Draws the activation-code screen from one RegistrationState and turns every user action into an
 * ActivationCodeEvent passed to onEvent; apart from the scroll position it keeps no state of its
 * own. A scrolling column stacks the toolbar, description, mobile number, optional note, PIN
 * field, error row, timer row and, when PIN entry is enabled, an extra note. The submit button and
 * the loading view sit outside that column in the enclosing Box. isPinEnabled decides which
 * description appears, whether the field takes input and whether the extra note shows.
 */
package app.activation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.picker.PinEntry
import app.registration3.RegistrationSharedComposables
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.ui.compose.ApButtonStickyBottom
import app.ui.compose.LoadingView

import registration.ui.ActivationCodeEvent
import registration.ui.RegistrationState

import ui.theme.AppColors
import ui.theme.AppSpacing
import ui.theme.getTextSize
import ui.theme.getTextStyle

@Composable
fun ActivationCodeScreen(
    state: RegistrationState,
    onEvent: (ActivationCodeEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Box children draw in declaration order, so the column comes first, the sticky button is laid
    // over its bottom edge, and LoadingView, when present, is drawn last above both.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.getColors(MaterialTheme).tone52),
        contentAlignment = Alignment.TopStart
    ) {
        // The column fills the screen and scrolls, so a long description or large text is not cut
        // off. The 80.dp spacer at its end leaves room so the last content can scroll clear of the
        // sticky button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The toolbar's support and info handlers are null when their URLs are null. Back and
            // the mobile-number row both send BackPressed; a long press on the toolbar sends
            // ToolbarLongPressed.
            RegistrationSharedComposables.RegistrationToolbar(
                title = stringResource(StringResources.ap_register_code_title),
                onBackClick = { onEvent(ActivationCodeEvent.BackPressed) },
                onSecondActionClick = if (state.supportChatUrl != null) {
                    { onEvent(ActivationCodeEvent.SupportClicked) }
                } else null,
                onFirstActionClick = if (state.infoUrl != null) {
                    { onEvent(ActivationCodeEvent.InfoClicked) }
                } else null,
                onTitleClick = { onEvent(ActivationCodeEvent.ToolbarLongPressed) }
            )

            Spacer(modifier = Modifier.height(AppSpacing.getSpacing(MaterialTheme).huge))

            // With PIN entry enabled the description is shown as given. Otherwise
            // forceOtpDescription is used after normalizeNewlines. A blank value such as "   "
            // fails takeIf, the elvis turns it into "", and the Text still takes its place but
            // shows nothing.
            val descriptionText = if (state.isPinEnabled) {
                state.description
            } else {
                state.forceOtpDescription.takeIf { it.isNotBlank() }?.let {
                    app.util2.normalizeNewlines(it)
                } ?: ""
            }

            Text(
                text = descriptionText,
                modifier = Modifier
                    .padding(horizontal = AppSpacing.getSpacing(MaterialTheme).medium),
                color = AppColors.getColors(MaterialTheme).tone46,
                textAlign = TextAlign.Center,
                style = getTextStyle(MaterialTheme).bodyMediumNormal
            )

            Spacer(modifier = Modifier.height(AppSpacing.getSpacing(MaterialTheme).large))

            // The arguments are passed by position: the number, whether it is editable, and the
            // click handler.
            RegistrationSharedComposables.MobileNumberRow(
                state.mobileNumber,
                state.isMobileEditable,
                { onEvent(ActivationCodeEvent.BackPressed) }
            )

            // The note and its spacer are added only when optionalDescription has non-whitespace
            // text, so an empty note leaves no gap.
            if (state.optionalDescription.isNotBlank()) {
                Spacer(modifier = Modifier.height(AppSpacing.getSpacing(MaterialTheme).small))
                Text(
                    text = state.optionalDescription,
                    modifier = Modifier
                        .padding(horizontal = AppSpacing.getSpacing(MaterialTheme).medium),
                    color = Color.White,
                    fontSize = getTextSize(MaterialTheme).medium,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(AppSpacing.getSpacing(MaterialTheme).small))

            // Each keystroke is sent as PinEntered with the whole new value. The field displays
            // state.pinValue, so typed input appears only once the state holder writes it back.
            // Input is capped at codeLength and blocked while PIN entry is off or loading is in
            // progress.
            PinEntry(
                value = state.pinValue,
                onValueChange = { onEvent(ActivationCodeEvent.PinEntered(it)) },
                maxLength = state.codeLength,
                backgroundColor = AppColors.getColors(MaterialTheme).tone50,
                textColor = AppColors.getColors(MaterialTheme).tone46,
                enabled = state.isPinEnabled && !state.isLoading
            )

            // isNullOrBlank covers both null and whitespace-only errors, so the icon row and its
            // spacer appear only for a message with visible text.
            if (!state.error.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(AppSpacing.getSpacing(MaterialTheme).extraSmall))
                Row(
                    modifier = Modifier
                        .padding(horizontal = AppSpacing.getSpacing(MaterialTheme).medium),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // contentDescription is null because the icon is decorative; the text beside
                    // it carries the message.
                    Icon(
                        painter = painterResource(DrawableIds.ui_ic_error_triangle_inner),
                        contentDescription = null,
                        modifier = Modifier.size(19.dp, 18.dp),
                        tint = AppColors.getColors(MaterialTheme).tone29
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = state.error,
                        color = AppColors.getColors(MaterialTheme).tone29,
                        textAlign = TextAlign.Center,
                        style = getTextStyle(MaterialTheme).labelSmallNormal
                    )
                }
            }

            Spacer(modifier = Modifier.height(AppSpacing.getSpacing(MaterialTheme).extraLarge))

            // The row's action sends CancelClicked.
            RegistrationSharedComposables.TimerResendRow(
                state.timerState,
                { onEvent(ActivationCodeEvent.CancelClicked) }
            )

            // The extra note shows only when PIN entry is enabled. The weighted spacer placed
            // before it is meant to take up the remaining height.
            if (state.isPinEnabled) {
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(StringResources.ap_register_code_ussd_desc),
                    modifier = Modifier
                        .padding(horizontal = AppSpacing.getSpacing(MaterialTheme).medium),
                    color = AppColors.getColors(MaterialTheme).tone37,
                    textAlign = TextAlign.Center,
                    style = getTextStyle(MaterialTheme).labelSmallNormal,
                    lineHeight = 20.sp
                )
            }

            Spacer(modifier = Modifier.height(80.dp))
        }

        // The button is enabled only when the entered length equals codeLength exactly. For
        // example, with codeLength 6, "12345" keeps it disabled and "123456" enables it. A click
        // sends PinChanged with the current pinValue. The isLoading flag does not disable the
        // button.
        ApButtonStickyBottom(
            onClick = { onEvent(ActivationCodeEvent.PinChanged(state.pinValue)) },
            text = stringResource(StringResources.ap_register_ussd_activation_login_button_text),
            modifier = Modifier
                .align(Alignment.BottomCenter),
            enabled = state.pinValue.length == state.codeLength
        )

        // LoadingView is declared last in the Box, so while isLoading is true it is drawn above
        // the column and the button.
        if (state.isLoading) {
            LoadingView()
        }
    }
}
