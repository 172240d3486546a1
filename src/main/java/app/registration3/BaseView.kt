/*
 * Draws the reusable parts of the registration screens: a login choice card, the phone number
 * line, the top bar and the countdown or resend line. None of these composables keeps state of its
 * own. Colors, spacing and text styles come from MaterialTheme extensions, and every user action
 * goes back to the caller through the lambdas it passes in. The toolbar is built from three
 * private helpers for its title, back arrow and trailing actions, and an action appears only when
 * its callback is non-null. The timer line redraws from whatever ActivationCodeError value it
 * receives, so moving from countdown to resend happens when the caller recomposes it with a new
 * value.
 */
package app.registration3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.compose.ApIcon
import androidx.compose.material3.ExperimentalMaterial3Api
import com.dorlerio.aspardproject.app.R

import app.resources6.DrawableIds
import app.resources6.StringResources

import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData

import registration.ui.ActivationCodeError

import ui.theme.colors
import ui.theme.spacing
import ui.theme.textStyle

/**
 * The registration screens' shared toolbar, mobile number row, timer row and login option card.
 */
object RegistrationSharedComposables {

/**
 * Shows one login option as a bordered, full-width card; tapping anywhere on the card calls
 * onClick.
 */
@Composable
fun LoginOptionItem(
    option: RegistrationConfigExtraData.LoginOption,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The icon and label come from the option as a pair. Because this when is used as an
    // expression, adding a LoginOption constant will not compile until a branch is added here.
    val (iconRes, textRes) = when (option) {
        RegistrationConfigExtraData.LoginOption.USSD -> DrawableIds.ic_register_type_ussd_dark to StringResources.ap_register_activation_type_ussd
        RegistrationConfigExtraData.LoginOption.SMS -> DrawableIds.ic_register_type_receive_code_dark to StringResources.ap_register_activation_type_sms
        RegistrationConfigExtraData.LoginOption.AUTO_LOGIN -> DrawableIds.ic_register_type_net_data_dark to StringResources.ap_register_activation_type_net_data
    }
    
    val spacing = MaterialTheme.spacing
    val colors = MaterialTheme.colors

    // The vertical padding of 4.dp spaces stacked cards apart, and the fill color is the theme
    // background, so only the tone50 border outlines the card.
    Card(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        shape = RoundedCornerShape(spacing.defaultSpacing),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background
        ),
        border = BorderStroke(1.dp, colors.tone50)
    ) {
        Row(
            modifier = Modifier.padding(spacing.defaultPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Color.Unspecified keeps the drawable's own colors. A null description marks the icon
            // as decorative, since the label beside it carries the meaning.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.width(spacing.small))

            // weight(1f) gives the label all width left over, which pushes the arrow to the row's
            // far end even for short labels.
            Text(
                text = stringResource(textRes),
                style = MaterialTheme.textStyle.labelMediumNormal,
                color = colors.tone36,
                modifier = Modifier.weight(1f)
            )

            ApIcon(
                icon = painterResource(DrawableIds.ic_dashboard_arrow_right_vector),
                modifier = Modifier.size(20.dp),
                tint = colors.tone07,
                contentDescription = "",
                clickable = false,
                autoMirrored = true
            )
        }
    }
}

/**
 * Shows the phone number centered, with an optional tappable icon before it that calls
 * onEditClick.
 */
@Composable
fun MobileNumberRow(
    mobile: String,
    showEditButton: Boolean,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val spacing = MaterialTheme.spacing
    val colors = MaterialTheme.colors

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // When showEditButton is false, the icon and its spacer are both left out, so only the
        // number stays centered.
        if (showEditButton) {
            IconButton(
                onClick = onEditClick,
                modifier = Modifier
                    .size(24.dp)
            ) {
                Icon(
                    painter = painterResource(DrawableIds.ic_dashboard_arrow_right_vector),
                    contentDescription = stringResource(StringResources.ap_general_edit),
                    tint = colors.tone07
                )
            }
            Spacer(modifier = Modifier.width(spacing.small))
        }

        Text(
            text = mobile,
            style = MaterialTheme.textStyle.titleMediumBold,
            color = colors.tone46,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A top bar with a back arrow, up to two action icons and a 2.dp divider underneath, all stacked
 * in one Column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegistrationToolbar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondActionClick: (() -> Unit)? = null,
    onFirstActionClick: (() -> Unit)? = null,
    showAppIcon: Boolean = false,
    onTitleClick: (() -> Unit)? = null
) {
    val colors = MaterialTheme.colors
    // A long press anywhere on the toolbar invokes onTitleClick
    val titleModifier = if (onTitleClick != null) {
        // Keyed on Unit, so the gesture detector is started once and is not restarted when the
        // toolbar recomposes.
        Modifier.pointerInput(Unit) {
            detectTapGestures(
                onLongPress = { onTitleClick() }
            )
        }
    } else {
        Modifier
    }

    // The caller's modifier is applied first, so any size or padding it sets also bounds the
    // long-press area, which covers both the bar and the divider.
    Column(modifier = modifier.then(titleModifier)) {
        // WindowInsets(0) adds no status bar padding, so the bar uses exactly its 54.dp height,
        // and the caller must place it below any system bars.
        TopAppBar(
            title = {
                registrationToolbarTitle(
                    title = title,
                    showAppIcon = showAppIcon
                )
            },
            navigationIcon = {
                registrationToolbarBackButton(onBackClick = onBackClick)
            },
            actions = {
                registrationToolbarActions(
                    onFirstActionClick = onFirstActionClick,
                    onSecondActionClick = onSecondActionClick
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = colors.surfaceColor
            ),
            expandedHeight = 54.dp,
            windowInsets = WindowInsets(0)
        )
        HorizontalDivider(
            thickness = 2.dp,
            color = colors.tone52
        )
    }
}

/**
 * The title and the optional app icon share one full-width Box. The text starts at the leading
 * edge, the icon is centered on the full width, and because the icon is drawn second it sits on
 * top of a long title.
 */
@Composable
private fun registrationToolbarTitle(
    title: String,
    showAppIcon: Boolean
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        // One line with an ellipsis keeps a long title from making the fixed-height bar taller.
        Text(
            text = title,
            style = MaterialTheme.textStyle.titleMediumBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (showAppIcon) {
            Icon(
                painter = painterResource(DrawableIds.ui_ic_small_ap),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * The back arrow is filled with the same surface color as the bar so it blends into it, and the
 * return string gives it a spoken label.
 */
@Composable
private fun registrationToolbarBackButton(
    onBackClick: () -> Unit
) {
    val colors = MaterialTheme.colors

    ApIcon(
        icon = painterResource(DrawableIds.ic_dashboard_arrow_left),
        onClick = onBackClick,
        modifier = Modifier
            .background(colors.surfaceColor),
        tint = colors.tone51,
        contentDescription = stringResource(StringResources.ap_general_return),
        autoMirrored = true
    )
}

/**
 * The RowScope receiver matches the TopAppBar actions slot. Help comes before support, each
 * appears only if its callback is set, and with both null the slot stays empty.
 */
@Composable
private fun RowScope.registrationToolbarActions(
    onFirstActionClick: (() -> Unit)?,
    onSecondActionClick: (() -> Unit)?
) {
    onFirstActionClick?.let {
        IconButton(onClick = onFirstActionClick) {
            Icon(
                painter = painterResource(R.drawable.ui_ic_help_white),
                contentDescription = stringResource(R.string.ap_dashboard_help_hint)
            )
        }
    }
    onSecondActionClick?.let {
        IconButton(onClick = onSecondActionClick) {
            Icon(
                painter = painterResource(R.drawable.ui_ic_support_white),
                contentDescription = stringResource(StringResources.ap_general_support)
            )
        }
    }
}

/**
 * Centers either a countdown or a resend button, depending on timerState.
 */
@Composable
fun TimerResendRow(
    timerState: ActivationCodeError,
    onResendClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val spacing = MaterialTheme.spacing
    val colors = MaterialTheme.colors

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Only the Countdown and Resend cases are handled here; each one replaces the other
        // entirely inside the same centered Box.
        when (timerState) {
            is ActivationCodeError.Countdown -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The clock is tinted plain white whatever the theme, and it has no
                    // description because the text beside it carries the meaning.
                    Icon(
                        painter = painterResource(DrawableIds.ui_ic_clock_white),
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.size(24.dp)
                    )

                    Spacer(modifier = Modifier.width(spacing.small))

                    // remainingTime is shown exactly as given, so the caller must format it; this
                    // composable does no time arithmetic.
                    Text(
                        text = timerState.remainingTime,
                        style = MaterialTheme.textStyle.titleMediumBold,
                        color = colors.tone46,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.width(spacing.small))

                    Text(
                        text = stringResource(StringResources.ap_register_code_time_to_retry),
                        style = MaterialTheme.textStyle.labelSmallNormal,
                        textAlign = TextAlign.Center
                    )
                }
            }

            ActivationCodeError.Resend -> {
                // The button calls onResendClick, and the caller must then supply a new Countdown
                // state for the timer to show again.
                TextButton(onClick = onResendClick) {
                    Text(text = stringResource(R.string.ap_register_code_resend_code_hint))
                }
            }
        }
    }
}
}
