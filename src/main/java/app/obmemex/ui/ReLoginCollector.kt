/*
 * Collects the view model's login-required flow and shows a verification-titled error dialog for
 * each message; getString needs the fragment attached while collecting.
 */
package app.obmemex.ui

import app.resources.StringResources
import kotlinx.coroutines.flow.collectLatest

internal suspend fun QrGeneratorFragment.collectReLogin() {
    qrViewModel.loginRequiredFlow.collectLatest { message ->
        val title = getString(StringResources.ap_obmemex_verification_title)
        showErrorDialog(
            message = message,
            title = title,
            dialogType = 9,
            tag = "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE"
        )
    }
}
