/*
 * Renders the SMS activation step of registration as a stateless Compose screen: everything shown
 * is read from a PinScreenState, and every user action goes out as a RegistrationEvent through
 * onEvent, so the caller owns the entered PIN, loading flag, error and timer. A toolbar sits above
 * a scrollable column holding the instruction text, phone number, an optional note, PIN entry,
 * error row, resend timer, verify button and any alternative login options. When isLoading is
 * true, a LoadingView is emitted after that column.
 */
package app.registration.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import app.picker.PinEntry
import app.registration3.RegistrationSharedComposables
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.ui.compose.ApButtonFilled1
import app.ui.compose.LoadingView
import app.util2.normalizeNewlines
import registration.ui.PinScreenState
import registration.ui.RegistrationEvent
import ui.theme.appColors
import ui.theme.appSpacing
import ui.theme.appTypography
import ui.theme.textSize

/**
 * Keeps no state of its own, so typed digits show up only after the caller handles PinChanged and
 * passes a new state with the updated pinValue.
 */
@Composable
fun ActivationSmsScreen(
    state: PinScreenState,
    onEvent: (RegistrationEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tone52 background covers the whole column, toolbar included, because the modifier passed
    // in is extended with fillMaxSize and then the background.
    val colors = MaterialTheme.appColors.tone52
    // The toolbar's support and guide callbacks are built only when supportChatUrl or infoUrl is
    // non-null; otherwise null is passed for that action.
    Column(
        modifier = modifier.fillMaxSize().background(colors),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- Header ---
        RegistrationSharedComposables.RegistrationToolbar(
            title = stringResource(StringResources.ap_register_sms_activation_title),
            onBackClick = { onEvent(RegistrationEvent.BackClicked) },
            onSecondActionClick = if (state.supportChatUrl != null) { { onEvent(RegistrationEvent.SupportClicked) } } else null,
            onFirstActionClick = if (state.infoUrl != null) { { onEvent(RegistrationEvent.GuideClicked) } } else null,
            onTitleClick = { onEvent(RegistrationEvent.ToolbarLongClicked) },
        )
        // --- Scrollable Content Area ---
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The parent Box is weighted to 1f, so this column fills all the height left below the
            // toolbar and scrolls within it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // --- Instruction Text ---
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.huge))
                // When isPinEnabled is true, description is shown as is. Otherwise
                // forceOtpDescription is used, passed through normalizeNewlines only if it is not
                // blank. A blank value becomes an empty string, so isPinEnabled false with
                // forceOtpDescription "  " shows empty text.
                val description = if (state.isPinEnabled) state.description else state.forceOtpDescription.takeIf { it.isNotBlank() }?.let { normalizeNewlines(it) }.orEmpty()
                Text(
                    text = description,
                    modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium),
                    color = MaterialTheme.appColors.tone46,
                    style = MaterialTheme.appTypography.bodyMediumNormal,
                    textAlign = TextAlign.Center,
                )
                // --- Phone Number with Change ---
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                // The edit button on the number sends BackClicked, the same event as the toolbar's
                // back arrow.
                RegistrationSharedComposables.MobileNumberRow(
                    mobile = state.mobileNumber,
                    showEditButton = true,
                    onEditClick = { onEvent(RegistrationEvent.BackClicked) }
                )
                // --- Optional Description ---
                if (state.optionalDescription.isNotBlank()) {
                    // This block and its spacer appear only for a non-blank optionalDescription.
                    // Its text colour is fixed white rather than taken from the theme colours.
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                    Text(
                        text = state.optionalDescription,
                        modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium),
                        color = Color.White,
                        fontSize = MaterialTheme.textSize.small,
                        textAlign = TextAlign.Center
                    )
                }
                // --- PIN Entry ---
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))
                // Input length is capped at codeLength. Input is disabled while loading, and
                // whenever isPinEnabled is false, which is also when the forced OTP description is
                // shown above.
                PinEntry(
                    value = state.pinValue,
                    onValueChange = { onEvent(RegistrationEvent.PinChanged(it)) },
                    maxLength = state.codeLength,
                    backgroundColor = MaterialTheme.appColors.tone50,
                    textColor = MaterialTheme.appColors.tone46,
                    fontSize = MaterialTheme.textSize.medium,
                    enabled = state.isPinEnabled && !state.isLoading,
                )
                // --- Error Message ---
                if (!state.error.isNullOrBlank()) {
                    // The error row is shown only when error is neither null nor blank, so an
                    // empty string adds no gap.
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The icon has no content description; the message text beside it carries
                        // the meaning.
                        Icon(
                            painter = painterResource(DrawableIds.ui_ic_error_triangle_inner),
                            contentDescription = null,
                            modifier = Modifier.size(19.dp, 18.dp),
                            tint = MaterialTheme.appColors.tone29
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = state.error,
                            color = MaterialTheme.appColors.tone29,
                            style = MaterialTheme.appTypography.labelSmallNormal,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // --- Resend Row ---
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))
                // The resend row gets the whole timerState and sends only ResendClicked. Any
                // gating of the resend action depends on what TimerResendRow does with timerState.
                RegistrationSharedComposables.TimerResendRow(
                    timerState = state.timerState,
                    onResendClick = { onEvent(RegistrationEvent.ResendClicked) }
                )
                // --- Verify Button ---
                val btnNextText = stringResource(StringResources.ap_register_ussd_activation_login_button_text)
                // Enabled only when pinValue length equals codeLength exactly. With codeLength 6,
                // "12345" leaves it disabled and "123456" enables it. isLoading is not part of
                // this check.
                ApButtonFilled1(
                    onClick = { onEvent(RegistrationEvent.VerifyClicked) },
                    text = btnNextText,
                    enabled = (state.pinValue.length == state.codeLength),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.appSpacing.horizontal, vertical = MaterialTheme.appSpacing.medium)
                )
                // --- Other Login Options ---
                if (state.loginOptions.isNotEmpty()) {
                    // The heading and list appear only when loginOptions is non-empty. Options are
                    // listed in the order the state gives them.
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))
                    Text(
                        text = stringResource(StringResources.ap_register_code_activation_type_title),
                        modifier = Modifier
                            .fillMaxWidth() // Ensure it takes the available width for alignment
                            .padding(horizontal = MaterialTheme.appSpacing.horizontal),
                        color = MaterialTheme.appColors.tone46,
                        style = MaterialTheme.appTypography.titleSmallMedium
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                    // Each row's click sends LoginOptionSelected with that row's own option.
                    state.loginOptions.forEach { option ->
                        RegistrationSharedComposables.LoginOptionItem(
                            option = option,
                            onClick = { onEvent(RegistrationEvent.LoginOptionSelected(option)) },
                            modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.horizontal)
                        )
                    }
                }
                // Extra space at the bottom
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }
    // Loading Overlay
    if (state.isLoading) {
        // This is emitted as a sibling after the Column rather than inside it, so where it is
        // placed is decided by the layout that calls ActivationSmsScreen.
        LoadingView()
    }
}
