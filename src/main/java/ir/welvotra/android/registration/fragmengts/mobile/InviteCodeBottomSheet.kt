/*
 * Shows a bottom-sheet dialog, built in Compose, where the user enters an invitation code. The
 * fragment renders InvitationCodeContent from the view model's state stream and passes every user
 * input back through onEvent to MobileViewModel. The view model's one-off events then decide
 * whether the code or a restart flag goes to the registration callback before the sheet closes.
 * ErrorMessage draws the alert box shown while the state reports an error. Soft-input modes are
 * set on the dialog window when the view is created and reset on the host activity's window when
 * the sheet is dismissed.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.registration.RegistrationFragmentBase
import app.ui.extensions.hideSoftKeyboard
import javax.inject.Inject
import app.base.LanguageManager
import ui.theme.ApTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources6.DrawableIds
import app.resources6.StringResources
import components.ApButtonFilled
import app.ui.compose.ApIcon
import components.apTextFieldContent
import app.ui.compose.LoadingView
import app.ui.registration.VerificationState
import ui.theme.AppColors
import ui.theme.AppSpacing
import ui.theme.appColors
import ui.theme.appTypography
import app.util2.orDefault

/**
 * Dialog host for the Compose invitation-code sheet. Reports the entered
 * invitation code or a restart request through the registration callback,
 * hides the keyboard and dismisses itself on each view-model event.
 */
class InviteCodeBottomSheet : RegistrationFragmentBase() {

    companion object {
        private const val KEY_MOBILE = "mobile"

        /**
         * Puts the mobile number in the fragment arguments under KEY_MOBILE, so it is kept when
         * the system recreates the fragment.
         */
        fun newInstance(mobile: String) = InviteCodeBottomSheet().also {
            it.arguments = Bundle().apply { putString(KEY_MOBILE, mobile) }
        }
    }

    @Inject lateinit var languageManager: LanguageManager

    /**
     * The view model is scoped to this fragment, so state and events survive configuration changes
     * while the sheet exists.
     */
    private val viewModel: MobileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { SheetContent() }
    }

    @Composable
    private fun SheetContent() {
        // Collects state only while the lifecycle is at least STARTED, and each new
        // VerificationState causes a recomposition.
        val uiState by viewModel.state.collectAsStateWithLifecycle()

        // The Unit key means the collector starts once, when SheetContent enters composition, and
        // is cancelled when it leaves.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    MobileEvent.InvitationCodeVerified -> {
                        val data = Bundle().apply {
                            // The delegated uiState is read when the event is handled, so the
                            // bundle gets the latest code the user typed, not the value from when
                            // the effect started. A null code is stored as null.
                            putString("invitation_code", uiState.code)
                        }
                        // If no callback is available, nothing is reported, but the sheet is still
                        // dismissed below.
                        getPermissionCallbacks()?.onBottomSheetAction(this@InviteCodeBottomSheet, null, data)
                        // The keyboard is hidden before dismiss() while the view is still
                        // attached; view is null once it has been destroyed.
                        view?.hideSoftKeyboard()
                        dismiss()
                    }
                    MobileEvent.Dismiss -> {
                        view?.hideSoftKeyboard()
                        dismiss()
                    }
                    // Reports only a restart_flow flag with no code, so the receiver can tell this
                    // case apart from a verified code by the bundle's keys.
                    MobileEvent.RestartFlow -> {
                        val data = Bundle().apply {
                            putBoolean("restart_flow", true)
                        }
                        getPermissionCallbacks()?.onBottomSheetAction(this@InviteCodeBottomSheet, null, data)
                        view?.hideSoftKeyboard()
                        dismiss()
                    }
                }
            }
        }

        // The theme follows the language from LanguageManager each time this content composes.
        ApTheme(language = languageManager.currentLanguage) {
            InvitationCodeContent(
                state = uiState,
                onEvent = viewModel::onEvent
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard starts hidden, and the dialog resizes when it opens so the field and button
        // stay above it.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Resets the host activity's window so the keyboard does not pop up again on the screen
        // under the sheet once it closes.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onDismiss(dialog)
    }
}

/**
 * Stateless UI: it draws the given VerificationState and reports user actions only as MobileInput
 * values through onEvent.
 */
@Composable
internal fun InvitationCodeContent(
    state: VerificationState,
    onEvent: (MobileInput) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = MaterialTheme.appColors
    val spacing = AppSpacing.getSpacing(MaterialTheme)
    val typography = MaterialTheme.appTypography

    // The outer Box lets the loading overlay at the end fill the whole sheet with matchParentSize
    // and draw on top, because it is declared last.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = spacing.medium),
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(spacing.small))
                // Drag handle: a 32dp-wide bar, extraSmall spacing tall, with 2dp rounded corners,
                // centered above the title row.
                Box(
                    modifier = Modifier
                        .width(32.dp)
                        .height(spacing.extraSmall)
                        .background(colors.tone40, RoundedCornerShape(2.dp))
                        .align(Alignment.CenterHorizontally)
                )

                Spacer(modifier = Modifier.height(spacing.small))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(StringResources.ap_register_mobile_invitation_bottom_sheet_title),
                        modifier = Modifier
                            .weight(1f)
                            .semantics {
                                heading()
                                liveRegion = LiveRegionMode.Assertive
                            },
                        style = typography.titleSmallBold,
                        color = colors.tone46,
                    )
                    // The close icon only sends MobileInput.Close. The sheet itself closes only
                    // when the event collector in SheetContent receives an event and calls
                    // dismiss().
                    ApIcon(
                        icon = DrawableIds.ic_24_close,
                        tint = colors.tone36,
                        size = 24.dp,
                        onClick = { onEvent(MobileInput.Close) },
                        contentDescription = stringResource(id = StringResources.ap_general_close),
                        clickable = true
                    )
                }

                Spacer(modifier = Modifier.height(spacing.medium))
            }

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = AppColors.tone30,
            )

            Column(
                modifier = Modifier.padding(horizontal = spacing.medium),
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(spacing.medium))

                Text(
                    text = stringResource(StringResources.ap_register_mobile_invitation_bottom_sheet_description),
                    style = typography.bodyMediumNormal,
                    textAlign = TextAlign.Start,
                    color = colors.tone07,
                    modifier = Modifier.fillMaxWidth().padding(bottom = spacing.medium)
                )

                // The field shows state.code, with null shown as empty. Each keystroke sends
                // TextChanged, so the text on screen is whatever the view model stores back.
                apTextFieldContent(
                    label = stringResource(StringResources.ap_register_mobile_invitation_bottom_sheet_title),
                    onValueChange = { onEvent(MobileInput.TextChanged(it)) },
                    modifier = Modifier.fillMaxWidth(),
                    value = state.code.orEmpty(),
                    imeAction = ImeAction.Done,
                )

                // The error box slides in and out as isError changes. Its text comes from the same
                // state.
                AnimatedVisibility(visible = state.isError ) {
                    ErrorMessage(state)
                }



                Spacer(modifier = Modifier.height(spacing.medium))

                // Submit sends no text, because the view model already holds the code. For
                // example, a null code counts as length 0 and "1234567" as 7, so both leave the
                // button disabled, while "12345678" enables it.
                ApButtonFilled(
                    onClick = { onEvent(MobileInput.Submit) },
                    text = stringResource(id = StringResources.ap_general_confirm),
                    modifier = Modifier.fillMaxWidth(),
                    // the code needs at least 8 characters before it can be submitted
                    enabled = (state.code?.length ?: 0) >= 8
                )
            }
        }

        // Keying on isLoading rebuilds this block whenever loading starts or stops. While it is
        // true, LoadingView covers the form and sits on top of the inputs.
        key(state.isLoading) {
            if (state.isLoading) {
                LoadingView(modifier = Modifier.matchParentSize())
            }
        }

    }
}

@Composable
private fun ErrorMessage(state: VerificationState) {
    val colors = MaterialTheme.appColors
    val typography = MaterialTheme.appTypography
    // Rounded 12dp box with a tone01 border and padding, used for the invitation error message.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.tone41, RoundedCornerShape(12.dp))
            .border(1.dp, colors.tone01, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(DrawableIds.ic_alert_circle),
            contentDescription = null,
            tint = colors.tone01
        )
        Spacer(modifier = Modifier.width(8.dp))
        // state.error and the default error string are both passed to orDefault. Removing the font
        // padding keeps the text vertically in line with the icon.
        Text(
            text = orDefault(state.error, stringResource(StringResources.ap_register_mobile_invitation_bottom_sheet_default_error)),
            style = typography.bodyMediumNormal.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            color = colors.tone01,
        )
    }
}
