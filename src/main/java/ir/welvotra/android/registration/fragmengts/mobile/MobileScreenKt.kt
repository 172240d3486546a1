/*
 * Draws the mobile-number step of registration as a Compose screen that reads everything it shows
 * from a MobileInputState. Each user action leaves either as a ScreenEvent passed to onEvent or
 * through the separate terms and other-number callbacks. MobileScreen stacks a toolbar, a weighted
 * scrolling area holding the description, edit icon and number field, and then a bottom block of
 * the invitation-code card, optional terms text and the confirm button, with a loading view
 * overlaid while state.isLoading is true. InvitationCodeSection switches between a submit button
 * and InvitationCodeChip depending on whether a code exists, and TermsText builds its label
 * through termsAnnotatedString. Apart from the remembered scroll position, no state is kept here,
 * so the screen changes only when the caller supplies a new state.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import components.ApButtonFilled
import app.ui.compose.LoadingView
import components.apTextFieldContent
import app.registration3.RegistrationSharedComposables
import app.ui.registration.MobileInputState
import app.resources6.DrawableIds
import app.resources6.StringResources
import ui.theme.appColors
import ui.theme.appSpacing
import ui.theme.appTypography

/**
 * Stateless entry point: it renders state and forwards interactions, so every visible change,
 * including typed digits, depends on the caller feeding an updated MobileInputState back in.
 */
@Composable
internal fun MobileScreen(
    state: MobileInputState,
    onEvent: (ScreenEvent) -> Unit,
    onTermsClick: () -> Unit,
    onWannaAnotherNumberClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition because LocalContext.current is composable and cannot be called
    // inside the non-composable onSubmit lambda that later shows the Toast.
    val context = LocalContext.current

    // A Box is used so the LoadingView added after the Column is drawn on top of the whole screen
    // content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.appColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The support and guide actions receive a handler only when their matching URL in
            // state is non-null, and null otherwise. A click on the title emits
            // ToolbarLongClicked.
            RegistrationSharedComposables.RegistrationToolbar(
                title = stringResource(StringResources.ap_register_mobile_title),
                onBackClick = { onEvent(ScreenEvent.BackPressed) },
                onSecondActionClick = if (state.supportChatUrl != null) ({ onEvent(ScreenEvent.SupportClicked) }) else null,
                onFirstActionClick = if (state.infoUrl != null) ({ onEvent(ScreenEvent.GuideClicked) }) else null,
                onTitleClick = { onEvent(ScreenEvent.ToolbarLongClicked) }
            )

            // weight(1f) gives this column whatever height is left after the toolbar and the
            // bottom block, so only this middle part scrolls and the invitation card, terms and
            // confirm button stay at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = MaterialTheme.appSpacing.large),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Nothing is drawn when descriptionResId is null.
                state.descriptionResId?.let { resId ->
                    Text(
                        text = stringResource(resId),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = MaterialTheme.appSpacing.huge),
                        style = MaterialTheme.appTypography.titleMediumBold,
                        color = MaterialTheme.appColors.headlineColor,
                        textAlign = TextAlign.Start
                    )
                }

                // optionalDescription appears in exactly one form: as plain text here outside
                // auto-login mode, or as the bordered info card below in auto-login mode. A blank
                // description shows neither.
                if (state.optionalDescription.isNotBlank() && !state.isAutoLoginMode) {
                    Text(
                        text = state.optionalDescription,
                        style = MaterialTheme.appTypography.bodyMediumNormal,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = MaterialTheme.appSpacing.small),
                        textAlign = TextAlign.Start
                    )
                }

                // The whole row is the click target for the edit icon, which carries no content
                // description. The row is hidden entirely in auto-login mode.
                if (state.showEditButton && !state.isAutoLoginMode) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.clickable {
                            onEvent(ScreenEvent.EditButtonClicked)
                        }
                    ) {
                        Icon(
                            painter = painterResource(DrawableIds.ic_edit_new_design),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))

                // The field shows state.mobileNumber and only reports each change as
                // MobileTextChanged, so input appears only after the caller updates state. It is
                // disabled during loading even when isMobileFieldEnabled is true.
                apTextFieldContent(
                    onValueChange = { onEvent(ScreenEvent.MobileTextChanged(it)) },
                    value = state.mobileNumber,
                    label = stringResource(StringResources.ap_register_mobile_insert_hint),
                    leadingIcon = DrawableIds.ic_mobile,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                    maxLength = state.maxMobileLength,
                    modifier = Modifier.fillMaxWidth(),
                    enable = state.isMobileFieldEnabled && !state.isLoading,
                    errorBorderColor = MaterialTheme.appColors.disabledTextColorAccent,
                    inputS = MaterialTheme.appSpacing.extraSmall
                )

                // This link calls onWannaAnotherNumberClick directly instead of sending a
                // ScreenEvent through onEvent.
                if (state.showWannaAnotherNumberButton) {
                    Text(
                        text = stringResource(StringResources.ap_register_mobile_login_with_another_number_action),
                        style = MaterialTheme.appTypography.titleSmallBold,
                        color = MaterialTheme.appColors.primaryColorAccent,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = MaterialTheme.appSpacing.small)
                            .clickable {
                                onWannaAnotherNumberClick.invoke()
                            },
                        textAlign = TextAlign.Center
                    )
                }


                if (state.optionalDescription.isNotBlank() && state.isAutoLoginMode) {

                    // Transparent bordered card that shows the optional description with an info
                    // icon, used only in auto-login mode.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = MaterialTheme.appSpacing.extraLarge),
                        shape = RoundedCornerShape(MaterialTheme.appSpacing.medium),
                        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                        border = BorderStroke(1.dp, MaterialTheme.appColors.disabledTextColorAccent),
                    ) {
                        Row(
                            modifier = Modifier.padding(MaterialTheme.appSpacing.medium),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Icon(
                                painter = painterResource(DrawableIds.ic_info_inner),
                                contentDescription = null,
                                tint = MaterialTheme.appColors.primaryColorAccent
                            )

                            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))

                            Text(
                                text = state.optionalDescription,
                                color = MaterialTheme.appColors.primaryColorAccent,
                                style = MaterialTheme.appTypography.bodySmallLight,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            // The submit handler is gated. InvitationCodeButtonClicked is sent only when the
            // number is non-blank and the verify button is enabled. For example, an empty number
            // or a disabled verify button shows a toast instead of emitting the event.
            InvitationCodeSection(
                invitationCode = state.invitationCode,
                onSubmit = {
                    if (state.mobileNumber.isNotBlank() && state.isVerifyButtonEnabled) {
                        onEvent(ScreenEvent.InvitationCodeButtonClicked)
                    } else {
                        // Uses the Toast.makeText overload that takes a string resource id, so the
                        // message is resolved from resources at show time.
                        Toast.makeText(
                            context,
                            StringResources.ap_register_mobile_invitation_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                onRemove = { onEvent(ScreenEvent.InvitationCodeCleared) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.appSpacing.medium)
                    .padding(bottom = MaterialTheme.appSpacing.small)
            )

            // Terms text is composed only when state.enableTerms is true, so the confirm button
            // moves up when it is absent.
            if (state.enableTerms) {
                TermsText(
                    isPersian = state.isPersian,
                    onTermsClick = onTermsClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.appSpacing.large)
                        .padding(bottom = MaterialTheme.appSpacing.medium)
                )
            }

            // Enabled purely by isVerifyButtonEnabled. Loading is not checked here, unlike the
            // mobile field.
            ApButtonFilled(
                onClick = { onEvent(ScreenEvent.VerifyButtonClicked) },
                text = stringResource(StringResources.ap_general_confirm),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.appSpacing.medium),
                enabled = state.isVerifyButtonEnabled,
            )
        }

        // Composed last inside the Box so it draws over the Column while loading.
        if (state.isLoading) {
            LoadingView()
        }
    }
}

@Composable
private fun TermsText(
    isPersian: Boolean,
    onTermsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A trailing space is appended to the first two parts so they do not run together when
    // concatenated.
    val prefix = stringResource(StringResources.ap_register_mobile_rules_hint_part1) + " "
    val highlighted = stringResource(StringResources.ap_register_mobile_rules_hint_part2) + " "
    // The third part is used only for Persian. For example, with parts "A", "B" and "C", Persian
    // yields "A B C" and any other language yields "A B " with a trailing space.
    val suffix = if (isPersian) {
        stringResource(StringResources.ap_register_mobile_rules_hint_part3)
    } else {
        ""
    }

    val annotatedString = termsAnnotatedString(prefix, highlighted, suffix)

    // The clickable modifier covers the entire text, not only the highlighted span, so a tap
    // anywhere on it calls onTermsClick.
    Text(
        text = annotatedString,
        color = MaterialTheme.appColors.primaryColorAccent,
        style = MaterialTheme.appTypography.labelMediumNormal,
        textAlign = TextAlign.Start,
        modifier = modifier.clickable { onTermsClick() }
    )
}

// Only the middle part is drawn in the accent color.
private fun termsAnnotatedString(prefix: String, highlighted: String, suffix: String): AnnotatedString =
    buildAnnotatedString {
        append(prefix)
        // The span color overrides the Text's primaryColorAccent for this range only. It is a
        // fixed color constant, so it does not follow theme colors.
        withStyle(style = SpanStyle(color = Color(0xFF37B399))) {
            append(highlighted)
        }
        append(suffix)
    }

@Composable
private fun InvitationCodeSection(
    invitationCode: String?,
    onSubmit: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Transparent card with a translucent border holding the invitation description on the start
    // side and the action on the end side.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(MaterialTheme.appSpacing.medium),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, MaterialTheme.appColors.bodyColorTranslucent)
    ) {
        // SpaceBetween pushes the description group to the start and the button or chip to the end
        // of the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.appSpacing.medium, vertical = MaterialTheme.appSpacing.extraSmall),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(DrawableIds.ic_user_check),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.appColors.primaryColorAccent
                )

                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))

                Text(
                    text = stringResource(StringResources.ap_register_mobile_invitation_section_description),
                    style = MaterialTheme.appTypography.labelSmallNormal,
                    color = MaterialTheme.appColors.bodyColorTranslucent,
                )
            }
            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))


            // Only null counts as "no code", so a non-null empty string still shows the chip with
            // empty text and its remove button.
            if (invitationCode == null) {
                // Tapping this calls onSubmit, whose validation and toast logic live in
                // MobileScreen.
                OutlinedButton(
                    onClick = onSubmit,
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(1.dp, MaterialTheme.appColors.primaryColorAccent),
                    contentPadding = PaddingValues(
                        horizontal = MaterialTheme.appSpacing.medium,
                        vertical = MaterialTheme.appSpacing.extraSmall
                    )
                ) {
                    Text(
                        text = stringResource(StringResources.ap_register_mobile_invitation_section_button_text),
                        style = MaterialTheme.appTypography.labelSmallNormal,
                        color = MaterialTheme.appColors.primaryColorAccent,
                    )
                }
            } else {
                // The chip's close button calls onRemove, which MobileScreen maps to
                // InvitationCodeCleared.
                InvitationCodeChip(
                    text = invitationCode,
                    onClick = onRemove
                )
            }
        }
    }
}


@Composable
private fun InvitationCodeChip(
    text: String,
    onClick: () -> Unit
) {
    // Rounded translucent pill showing the entered code with a close button beside it.
    Surface(
        shape = RoundedCornerShape(MaterialTheme.appSpacing.medium),
        color = MaterialTheme.appColors.bodyColorTranslucent,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = MaterialTheme.appSpacing.small,
                vertical = MaterialTheme.appSpacing.extraSmall
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f, fill = false) lets a long code shrink and ellipsize on one line without
            // pushing the close button out of the row, while a short code keeps its natural width.
            Text(
                text = text,
                style = MaterialTheme.appTypography.labelSmallNormal,
                color = MaterialTheme.appColors.primaryColorAccent,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f, fill = false)
            )

            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))

            // The first positional argument of iconButtonColors is the container color, so
            // disabledTextColorAccent fills the button background. The fixed 28 by 20 dp size
            // keeps the chip short.
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(width = 28.dp, height = 20.dp),
                colors = IconButtonDefaults.iconButtonColors(MaterialTheme.appColors.disabledTextColorAccent),
                content = { Icon(Icons.Default.Close, contentDescription = "Close") }
            )
        }
    }
}
