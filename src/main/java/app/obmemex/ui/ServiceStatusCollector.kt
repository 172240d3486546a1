/*
 * Turns live-check connection states from the view model into dialogs while the collecting
 * coroutine runs. A not-active state shows a one-button service-unavailable error. An error state
 * shows a confirm and cancel prompt built from the device-credential strings. Any other state
 * shows nothing.
 */
package app.obmemex.ui

import app.resources.StringResources
import connection.ConnectionState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun QrGeneratorFragment.collectServiceStatus() {
    qrViewModel.liveCheckStateFlow.collectLatest { state ->
        state.consume()?.let { connectionState ->
            when (connectionState) {
                is ConnectionState.NotActiveState -> {
                    val msg = getString(StringResources.ap_general_live_check_service_not_available_error)
                    val serviceTitle = getString(StringResources.ap_general_error)
                    val btnTxt = getString(StringResources.ap_general_confirm)
                    showErrorDialog(
                        message = msg,
                        title = serviceTitle,
                        dialogType = 2,
                        tag = "TAG_SERVICE_NOT_AVAILABLE",
                        buttonText = btnTxt
                    )
                }

                is ConnectionState.ErrorState -> {
                    // This branch uses a message dialog with separate confirm and cancel labels
                    // rather than the single-button error dialog.
                    val msg = getString(StringResources.ap_security_device_credential_biometric_prompt_sub_title)
                    val title = getString(StringResources.ap_security_device_credential_biometric_prompt_title)
                    val btnTxt = getString(StringResources.ap_general_confirm)
                    val cnvTxt = getString(StringResources.ap_general_cancel)
                    showMessageDialog(
                        message = msg,
                        confirmBtnText = btnTxt,
                        title = title,
                        tag = "TAG_NEED_AUTHENTICATION",
                        cancelBtnText = cnvTxt,
                        dialogType = 9
                    )
                }

                else -> Unit
            }
        }
    }
}
