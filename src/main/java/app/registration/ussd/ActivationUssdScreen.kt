/*
 * Draws the USSD activation step of registration from a UssdScreenState and reports every user
 * interaction upward as a RegistrationAction through the single onEvent callback. It keeps no
 * state of its own apart from the scroll position. ActivationUssdScreen stacks a toolbar above a
 * weighted, scrollable body that shows a description, the mobile number, an optional UssdCallRow,
 * the verify button and any login options. Whether the call row appears and whether verify is
 * enabled both depend on the same ussdCode check. UssdCallRow is an outlined card that pairs the
 * code text with a dial button and passes that button's click through unchanged.
 */
package app.registration.ussd

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.registration3.RegistrationSharedComposables
import app.resources6.StringResources
import com.dorlerio.aspardproject.app.R
import app.ui.compose.ApButtonFilled1
import app.ui.compose.LoadingView
import registration.ui.RegistrationAction
import registration.ui.UssdScreenState
import ui.theme.AppColors
import ui.theme.appSpacing
import ui.theme.appTypography
import ui.theme.callRowButton
import ui.theme.callRowCode
import ui.theme.callRowEnd
import ui.theme.callRowGap

/**
 * Renders the screen purely from state. Navigation, dialing and verification happen wherever the
 * caller handles the actions it emits.
 */
@Composable
fun ActivationUssdScreen(
    state: UssdScreenState,
    onEvent: (RegistrationAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The root column fills the space it is given and paints the background; only the toolbar and
    // the weighted body are inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.getColors(MaterialTheme).tone52),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Guide and support handlers are built only when the matching URL in state is non-null,
        // and null is passed otherwise, so the toolbar gets no handler for an action with no
        // target. A title click emits ToolbarLongClicked.
        RegistrationSharedComposables.RegistrationToolbar(
            title = stringResource(StringResources.ap_register_ussd_activation_title),
            onBackClick = { onEvent(RegistrationAction.BackClicked) },
            onFirstActionClick = if (state.infoUrl != null) {
                { onEvent(RegistrationAction.GuideClicked) }
            } else null,
            onSecondActionClick = if (state.supportChatUrl != null) {
                { onEvent(RegistrationAction.SupportClicked) }
            } else null,
            onTitleClick = { onEvent(RegistrationAction.ToolbarLongClicked) }
        )

        // weight(1f) gives this box all the height left after the toolbar, so the body scrolls
        // within that area while the toolbar stays in place.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Content is centered horizontally and scrolls vertically, and the remembered scroll
            // state keeps the position across recompositions.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.huge))

                 Text(
                     text = stringResource(StringResources.ap_register_ussd_activation_description),
                     style = MaterialTheme.appTypography.bodyMediumNormal,
                     color = AppColors.getColors(MaterialTheme).tone46,
                     textAlign = TextAlign.Center,
                     modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.screenPadding)
                 )
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

                // The number row's edit action sends the same action as the toolbar back button.
                RegistrationSharedComposables.MobileNumberRow(
                    mobile = state.mobileNumber,
                    showEditButton = true,
                    onEditClick = { onEvent(RegistrationAction.BackClicked) }
                )
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))

                // Reading the property once into a local val gives a value that Kotlin can
                // smart-cast to String after the check below. It also makes the call row and the
                // verify button judge the same value.
                val ussd = state.ussdCode
                // Null, empty and whitespace-only codes all count as missing. For example, with
                // ussdCode = "  " the call row is left out here and the verify button below is
                // disabled.
                if (!ussd.isNullOrBlank()) {
                    UssdCallRow(
                        ussdCode = ussd,
                        onDialClick = { onEvent(RegistrationAction.DialClicked) }
                    )
                }
                // Enabled by the same test as the call row, so verify can be pressed only while a
                // dial code is shown.
                ApButtonFilled1(
                    text = stringResource(StringResources.ap_register_ussd_activation_login_button_text),
                    onClick = { onEvent(RegistrationAction.VerifyClicked) },
                    enabled = !ussd.isNullOrBlank(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.appSpacing.screenPadding, vertical = MaterialTheme.appSpacing.medium)
                )

                // The whole options block, heading included, is skipped when the list is empty.
                if (state.loginOptions.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

                    Text(
                        text = stringResource(StringResources.ap_register_code_activation_type_title),
                        style = MaterialTheme.appTypography.titleSmallMedium,
                        color = AppColors.getColors(MaterialTheme).tone46,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.appSpacing.horizontal)
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                    // Each option gets its own item in list order, and its click sends that option
                    // back inside LoginOptionSelected.
                    state.loginOptions.forEach { option ->
                        RegistrationSharedComposables.LoginOptionItem(
                            option = option,
                            modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.horizontal),
                            onClick = { onEvent(RegistrationAction.LoginOptionSelected(option)) }
                        )
                    }
                }

                // A fixed 80 dp of blank space ends the scrolled content.
                Spacer(modifier = Modifier.height(80.dp))
            }

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))
        }
    }

    // The loading view is emitted after the root column and outside it, as a sibling in whatever
    // layout the caller places this screen in. It is therefore not part of the scrolled body, and
    // where it draws depends on that parent.
    if (state.isLoading) {
        LoadingView()
    }
}

/**
 * Shows the USSD code in an outlined card beside a dial button. The composable only forwards the
 * click and does not dial anything itself.
 */
@Composable
fun UssdCallRow(
    ussdCode: String,
    onDialClick: () -> Unit
) {
    // A transparent container with a 1 dp tone50 border draws an outline-only card, and the corner
    // radius reuses the medium spacing value.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.screenPadding),
        shape = RoundedCornerShape(MaterialTheme.appSpacing.medium),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
        border = BorderStroke(
            width = 1.dp,
            color = AppColors.getColors(MaterialTheme).tone50
        )
    ) {
        // SpaceBetween pushes the code to the start and the button to the end. Row measures the
        // unweighted button first, and the weight(1f) text then takes the remaining width, so a
        // long code is cut to one line with an ellipsis instead of pushing the button out.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Left-to-right embedding keeps the code's characters in order inside RTL text
            Text(
                text = "\u202A$ussdCode\u202C",
                color = AppColors.getColors(MaterialTheme).tone46,
                style = MaterialTheme.appTypography.callRowCode,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = MaterialTheme.appSpacing.small,
                        end = MaterialTheme.appSpacing.callRowGap
                    )
            )
            // elevation = null gives the button no shadow, so it sits flat inside the card.
            // defaultMinSize sets only a minimum height, so the content can still make the button
            // taller.
            Button(
                onClick = onDialClick,
                modifier = Modifier
                    .padding(start = MaterialTheme.appSpacing.callRowGap, end = MaterialTheme.appSpacing.callRowEnd)
                    .defaultMinSize(minHeight = MaterialTheme.appSpacing.horizontal),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.getColors(MaterialTheme).tone50,
                    contentColor = AppColors.getColors(MaterialTheme).tone03
                ),
                elevation = null,
                contentPadding = PaddingValues(
                    horizontal = MaterialTheme.appSpacing.medium,
                    vertical = MaterialTheme.appSpacing.callRowGap
                ),
                content = {
                    Text(
                        text = stringResource(R.string.ap_register_button_ussd_call),
                        style = MaterialTheme.appTypography.callRowButton,
                    )
                }
            )
        }
    }
}
