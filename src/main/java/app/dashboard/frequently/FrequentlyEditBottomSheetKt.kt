/*
 * Renders the bottom-sheet body for renaming a saved frequently used entry of type phone, mobile,
 * bill or merchant, with the entry's stored value shown read-only. FrequentlyEditContent calls
 * getViewState to turn the entry and its type into a localized title, hints, error text, current
 * name and displayed value. It then seeds an editable name field from that name. The Save button
 * checks the field: a real change dispatches an update and then a save through onAction and logs
 * an analytics event, while an unchanged name logs an unknown result and calls onUnchanged.
 */
package app.dashboard.frequently

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.compose.ApButton
import app.ui.compose.ApIcon
import components.apTextFieldContent as ApTextFieldContent
import ir.welvotra.android.core.ui.theme.ButtonStyleHeight
import ir.welvotra.android.core.ui.theme.ButtonStyleType
import ir.welvotra.android.dashboard.core.AnalyticDashboardActionResult
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyMerchant
import com.dorlerio.aspardproject.app.R
import ui.theme.appColors
import ui.theme.appDrawables
import ui.theme.appSpacing
import ui.theme.appTypography
import ui.theme.buttonStyle
import ui.theme.buttonTopSpacing
import ui.theme.closeIconSize
import ui.theme.contentTopPadding
import ui.theme.divider
import ui.theme.dragHandle
import ui.theme.fieldText
import ui.theme.handleHeight
import ui.theme.handleSpacing
import ui.theme.headerBottomSpacing
import ui.theme.iconBackground
import ui.theme.iconTint
import ui.theme.readOnlyFieldColor
import ui.theme.readOnlyText
import ui.theme.sheetBackground
import ui.theme.sheetTitle
import ui.theme.valueFieldIcon

/**
 * Bottom sheet content for editing the name of a frequently used input.
 */
@Composable
fun FrequentlyEditContent(
    state: FrequentlyEditState,
    language: String,
    onAction: (FrequentlyAction) -> Unit,
    onClose: () -> Unit,
    onUnchanged: () -> Unit,
    isPersian: Boolean
) {
    // Only the exact code "fa" selects the Persian name; isPersian is a separate flag that only
    // decides whether the read-only field shows its trailing icon.
    val isFa = language == "fa"
    // Rebuilt on every recomposition, so titles and hints follow the current state and resources.
    val viewState = getViewState(state.frequentlyInput, state.frequentlyType, isFa)
    // remember has no keys, so the field text is seeded from the current name only on first
    // composition and keeps the user's edits across recompositions, even if state later carries a
    // different name.
    val textState = remember { mutableStateOf(viewState.name) }
    // Starts empty, is set to the localized error when Save finds a blank name, and is reset by
    // every keystroke in the name field.
    val validationState = remember { mutableStateOf("") }
    
    // The background is rounded only at the top corners, matching a sheet anchored to the bottom
    // edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.appColors.sheetBackground,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header Section
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same handleSpacing is used above and below the drag handle, so the handle sits
            // centered in that band.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.handleSpacing))
            
            // Drag Handle
            Box(
                modifier = Modifier
                    .width(64.dp)
                    .height(MaterialTheme.appSpacing.handleHeight)
                    .background(
                        color = MaterialTheme.appColors.dragHandle,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .align(Alignment.CenterHorizontally)
            )
            
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.handleSpacing))
            
            // Title Row with Close Button
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take all width left after the close icon, so a long
                // title cannot push the icon off the row.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .semantics {
                            // Marks the title as a heading so accessibility services can jump to
                            // it.
                            heading()
                            // An assertive live region makes screen readers announce the title as
                            // soon as it appears or changes.
                            liveRegion = LiveRegionMode.Assertive
                        },
                    text = viewState.pageTitle,
                    style = MaterialTheme.appTypography.sheetTitle
                )
                
                // Tapping this icon only calls onClose; any text typed in the name field is not
                // dispatched.
                ApIcon(
                    modifier = Modifier.background(
                        color = MaterialTheme.appColors.iconBackground,
                        shape = RoundedCornerShape(10.dp)
                    ),
                    icon = R.drawable.ic_24_close,
                    tint = MaterialTheme.appColors.iconTint,
                    iconSize = MaterialTheme.appSpacing.closeIconSize,
                    size = 24.dp,
                    contentDescription = stringResource(R.string.ap_general_close),
                    clickable = true,
                    onClick = { onClose() }
                )
            }
            
            // The divider below draws straight after this spacer, so headerBottomSpacing sets the
            // gap between the title row and the divider.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.headerBottomSpacing))
        }
        
        // Drawn outside the padded header column, so it spans the full sheet width.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = MaterialTheme.appColors.divider
        )
        
        // Content Section
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = MaterialTheme.appSpacing.contentTopPadding,
                end = 16.dp,
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Name Input
            ApTextFieldContent(
                modifier = Modifier.fillMaxWidth(),
                value = textState.value,
                label = viewState.hintName,
                errorText = validationState.value,
                maxLength = 18,
                maxLines = 1,
                onValueChange = { 
                    textState.value = it
                    validationState.value = "" // Clear error on change
                }
            )
            
            // Value Input (Read-only)
            ApTextFieldContent(
                modifier = Modifier.fillMaxWidth(),
                value = viewState.value,
                label = viewState.hintValue,
                trailingIcon = if (isPersian) MaterialTheme.appDrawables.valueFieldIcon else null,
                textColor = MaterialTheme.appColors.readOnlyText,
                readOnly = true,
                borderColor = readOnlyFieldColor,
                textStyle = MaterialTheme.appTypography.fieldText.copy(color = MaterialTheme.appColors.readOnlyText),
                labelStyle = MaterialTheme.appTypography.fieldText.copy(color = MaterialTheme.appColors.readOnlyText)
            )
            
            // Separates the read-only value field from the Save button.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.buttonTopSpacing))
            
            // Save Button
            ApButton(
                onClick = {
                    when {
                        // isBlank also rejects whitespace-only input, so "   " shows the error and
                        // dispatches nothing.
                        textState.value.isBlank() -> {
                            // The error text stays until the next edit, because onValueChange
                            // clears it.
                            validationState.value = viewState.hintError
                        }
                        // The comparison is exact and untrimmed against the name in the selected
                        // language, so "Home " counts as a change from "Home".
                        textState.value != state.frequentlyInput.getName(isFa) -> {
                            // UpdateName is dispatched before SaveChanges, and both carry the same
                            // field text, so the name is updated for the chosen language before
                            // the save request goes out.
                            onAction(FrequentlyAction.UpdateName(textState.value, isFa))
                            // Only the new text is passed here; the language choice travels only
                            // with UpdateName.
                            onAction(FrequentlyAction.SaveChanges(textState.value))
                            
                            // Track the update
                            val newName = state.frequentlyInput.getName(isFa)
                            // The tracked name is read back from the input held by this
                            // composition's state after both actions are dispatched, not taken
                            // from the field text.
                            DashboardAnalytics.trackUpdateEvent(
                                updateName = newName,
                                actionResult = AnalyticDashboardActionResult.SUCCESS
                            )
                        }
                        else -> {
                            // No changes made
                            DashboardAnalytics.trackUpdateResult(
                                actionResult = AnalyticDashboardActionResult.UNKNOWN
                            )
                            // Runs after the UNKNOWN result is tracked, so the analytics call
                            // comes before whatever the caller does for an unchanged name.
                            onUnchanged()
                        }
                    }
                },
                text = stringResource(R.string.ap_general_save),
                buttonStyle = MaterialTheme.buttonStyle(ButtonStyleHeight.LARGE, ButtonStyleType.FILL1),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun getViewState(
    input: FrequentlyInput,
    type: FrequentlyInputType,
    isFa: Boolean
): FrequentlyEditeViewState {
    // The empty-name error message is the same for every input type.
    val hintError = stringResource(R.string.ap_usefull_input_edit_name_empty_hint)
    // Defaults to the entry's own value; only the merchant branch replaces it.
    var value = input.value
    // Declared without initializers, so Kotlin requires every branch of the when below to assign
    // all three before use; the throwing else branch satisfies this.
    val pageTitle: String
    val hintName: String
    val hintValue: String

    // Any type other than the four handled here throws IllegalArgumentException, which fails
    // composition of the sheet.
    when (type) {
        // Each branch picks its type's title, name hint and value hint from resources.
        FrequentlyInputType.PHONE -> {
            pageTitle = stringResource(R.string.ap_usefull_input_edit_phone_title)
            hintName = stringResource(R.string.ap_usefull_input_edit_phone_name_hint)
            hintValue = stringResource(R.string.ap_usefull_input_edit_phone_value_hint)
        }
        // The string resources for the merchant type use the "tele" key family.
        FrequentlyInputType.MERCHANT -> {
            pageTitle = stringResource(R.string.ap_usefull_input_edit_tele_title)
            hintName = stringResource(R.string.ap_usefull_input_edit_tele_name_hint)
            hintValue = stringResource(R.string.ap_usefull_input_edit_tele_value_hint)
            // The cast assumes a MERCHANT type always comes with a FrequentlyMerchant; any other
            // input class throws ClassCastException here.
            value = (input as FrequentlyMerchant).merchantCode
        }
        // Mobile keeps input.value as the displayed value.
        FrequentlyInputType.MOBILE -> {
            pageTitle = stringResource(R.string.ap_usefull_input_edit_mobile_title)
            hintName = stringResource(R.string.ap_usefull_input_edit_mobile_name_hint)
            hintValue = stringResource(R.string.ap_usefull_input_edit_mobile_value_hint)
        }
        // Bill also keeps input.value.
        FrequentlyInputType.BILL -> {
            pageTitle = stringResource(R.string.ap_usefull_input_edit_bill_title)
            hintName = stringResource(R.string.ap_usefull_input_edit_bill_name_hint)
            hintValue = stringResource(R.string.ap_usefull_input_edit_bill_value_hint)
        }
        else -> throw IllegalArgumentException("This frequentlyInputType not recognized.")
    }
    // Read after the when, so the name is in the requested language whatever the type.
    val name = input.getName(isFa)

    // The returned state seeds textState through name and supplies hintError for the blank-name
    // check in FrequentlyEditContent.
    return FrequentlyEditeViewState(
        pageTitle = pageTitle,
        hintName = hintName,
        hintValue = hintValue,
        hintError = hintError,
        name = name,
        value = value
    )
}
