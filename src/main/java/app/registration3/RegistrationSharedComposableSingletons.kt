/*
 * Holds composable lambdas as fields of one object, so every read returns the same lambda instance
 * instead of a new one. Each lambda calls a composable function that draws a toolbar, a login
 * option, an icon or a text. Strings come from string resources, and colours and text styles come
 * from the theme helpers given MaterialTheme. Clicks from the toolbar and the login option are
 * routed to the object's own functions.
 */
package app.registration3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.ui.compose.painterFromDrawable
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData
import ui.theme.AppColors
import ui.theme.Typography
import ui.theme.getDrawables

internal object RegistrationSharedComposableSingletons {
    /**
     * Stores the error toolbar composable as one value built from errorButtonContent.
     */
    private val errorLambda: @Composable () -> Unit = { errorButtonContent() }

    @Composable
    private fun errorButtonContent() {
        // Passes the fixed key "error" and shows the title; clicks go to onErrorClick.
        RegistrationSharedComposables.registrationToolbar(
            errorKey = "error",
            onErrorClick = { onErrorClick() },
            showTitle = true,
        )
    }

    private val ussdLambda: @Composable () -> Unit = { ussdOptionContent() }

    @Composable
    private fun ussdOptionContent() {
        // Renders the USSD login option and forwards its clicks to onUssdClick.
        RegistrationSharedComposables.loginOptionItem(
            option = RegistrationConfigExtraData.LoginOption.USSD,
            onOptionClick = { onUssdClick() },
        )
    }

    /**
     * Receives the caller's RowScope and passes it on, so this lambda is meant to be placed inside
     * a Row.
     */
    val resendLambda: @Composable (RowScope) -> Unit = { rowScope -> resendTextButtonContent(rowScope) }

    val editNumberLambda: @Composable () -> Unit = { editNumberIconContent() }

    @Composable
    private fun editNumberIconContent() {
        Icon(
            painter = painterResource(DrawableIds.ic_edit_new_design),
            contentDescription = stringResource(StringResources.ap_register_reverification_edit_number),
            tint = Color(0xFF05A180)
        )
    }

    val supportLambda: @Composable () -> Unit = { supportIconContent() }

    @Composable
    private fun supportIconContent() {
        // The painter is built from the theme's lightDrawables entry and tinted with tone51, the
        // same tone the help icon uses.
        Icon(
            painter = painterFromDrawable(
                getDrawables(MaterialTheme).lightDrawables
            ),
            contentDescription = stringResource(StringResources.ap_general_support),
            tint = AppColors.getColors(MaterialTheme).tone51,
        )
    }

    val helpLambda: @Composable () -> Unit = { helpIconContent() }

    fun onErrorClick() {

    }

    fun onUssdClick() {

    }

    @Composable
    fun resendTextButtonContent(
        it: RowScope,
    ) {
        // Draws only the resend label; any click handling belongs to whatever wraps this text.
        Text(
            text = stringResource(StringResources.ap_register_code_resend),
            color = AppColors.getColors(MaterialTheme).tone25,
            style = Typography.getTextStyle(MaterialTheme).defaultTextStyle,
        )
    }

    @Composable
    fun helpIconContent() {
        Icon(
            painter = painterResource(
                getDrawables(MaterialTheme).helpIcon
            ),
            contentDescription = stringResource(StringResources.ap_help_page_title),
            tint = AppColors.getColors(MaterialTheme).tone51,
        )
    }
}
