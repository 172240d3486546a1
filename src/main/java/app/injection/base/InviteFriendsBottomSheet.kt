/*
 * Shows a bottom sheet with an invite description and invite code, and lets the user copy the code
 * or share it, logging each action to analytics. The fragment hosts a ComposeView whose content
 * collects the view model's state and its one-shot effects. Header and button taps become
 * InviteFriendsUseCase events sent to the view model, which answers with effects: Dismiss closes
 * the sheet, and the share effect builds a message, hands it to showMessage, then sends Close.
 * Copying goes straight to the clipboard without the view model. The factory stores the invite
 * code in the arguments under "argInviteCode".
 */
package app.injection.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.base.LanguageManager
import app.holder.ImageActions
import app.holder.ReportDestination
import app.resources5.DrawableRes2
import app.resources5.StringResources
import app.ui.compose.ApButtonBlackWhite
import app.ui.compose.ApIcon
import app.resources4.StringResources as DialogStrings
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.domain.model.InviteCode
import javax.inject.Inject
import ui.theme.ApTheme
import ui.theme.ThemeController
import ui.theme.colors
import ui.theme.drawables
import ui.theme.lineHeights
import ui.theme.spacing
import ui.theme.textType
import ui.theme.screenPadding
import ui.theme.handleSpacing
import ui.theme.compactSpacing
import ui.theme.contentPadding
import ui.theme.iconPadding
import ui.theme.handleColor
import ui.theme.iconBackground
import ui.theme.iconTint
import ui.theme.divider
import ui.theme.secondaryText
import ui.theme.cardBackground
import ui.theme.title
import ui.theme.body
import ui.theme.highlight
import ui.theme.copyIcon

internal class InviteFriendsBottomSheet : InjectableFragmentBase() {

	// ── Dependencies ──────────────────────────────────────────────────
	@Inject lateinit var themeManager: ThemeController
	@Inject lateinit var languageManager: LanguageManager
	/**
	 * Scoped to this fragment through viewModels(), so state and pending effects outlive
	 * configuration changes that recreate the view.
	 */
	private val viewModel: InviteFriendsViewModel by viewModels()

	// ── Fragment lifecycle ────────────────────────────────────────────
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		return ComposeView(requireContext()).apply {
			// Disposes the composition when the fragment's view lifecycle is destroyed, not when
			// the ComposeView leaves the window, so the UI lives exactly as long as the fragment's
			// view.
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
			)
			setContent {
				val uiState by viewModel.state.collectAsStateWithLifecycle()
				// Keyed on viewModel, so children get the same function reference on every
				// recomposition and don't recompose just because a new lambda was built.
				val onEvent = remember(viewModel) { viewModel::onEvent }

				// One-shot events are collected while the lifecycle is at least STARTED
				val lifecycleOwner = LocalLifecycleOwner.current
				LaunchedEffect(viewModel.events, lifecycleOwner.lifecycle) {
					// Collection starts each time the lifecycle reaches STARTED and is cancelled
					// on STOPPED, so effects aren't handled while the sheet is in the background.
					lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
						viewModel.events.collect { event ->
							when (event) {
								is InviteFriendsEffect.Dismiss -> dismissAllowingStateLoss()

								is InviteFriendsEffect.InviteShareNavigationEvent -> {
									// uiState is a delegated local, so this reads the latest state
									// when the effect arrives. If shareContent is empty and
									// inviteCode is "ABC", the message is the formatted share
									// string with "ABC" inserted.
									val shareMessage = uiState.shareContent.ifEmpty {
										getString(
											StringResources.ap_invite_friends_share_message,
											uiState.inviteCode,
										)
									}
									showMessage(shareMessage)
									// Sends the same Close event as the header's close button once
									// the message has been handed off.
									onEvent(InviteFriendsUseCase.Close)
								}
							}
						}
					}
				}

				ApTheme(
					darkTheme = themeManager.themeId,
					language = languageManager.currentLanguage
				) {
					InviteFriendsScreen(
						onEvent = onEvent,
						uiState = uiState,
					)
				}
			}
		}
	}

	// ── Screen ────────────────────────────────────────────────────────
	@Composable
	private fun InviteFriendsScreen(
		onEvent: (InviteFriendsUseCase) -> Unit,
		uiState: InviteFriendsUiState,
	) {
		Column(
			modifier = Modifier.fillMaxWidth(),
		) {

			// ── Header ────────────────────────────────────────────────
			Column(
				modifier = Modifier.padding(
					horizontal = MaterialTheme.spacing.screenPadding(),
				),
			) {
				// The spacers above and below the small rounded box give the drag handle equal
				// space on both sides.
				Spacer(modifier = Modifier.height(MaterialTheme.spacing.handleSpacing()))
				Box(
					modifier = Modifier
						.width(64.dp)
						.height(MaterialTheme.spacing.compactSpacing())
						.background(
							color = MaterialTheme.colors.handleColor(),
							shape = RoundedCornerShape(2.dp),
						)
						.align(Alignment.CenterHorizontally)

				)
				Spacer(modifier = Modifier.height(MaterialTheme.spacing.handleSpacing()))

				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceBetween,
					verticalAlignment = Alignment.CenterVertically
				) {
					// weight(1f) gives the title the width left over by the close icon, so a long
					// title wraps to two lines and then ellipsizes instead of pushing the icon off
					// screen. The assertive live region makes screen readers announce it.
					Text(
						modifier = Modifier
							.weight(1f)
							.semantics {
								heading()
								liveRegion = LiveRegionMode.Assertive
							},
						text = stringResource(StringResources.ap_sidebar_invite),
						maxLines = 2,
						overflow = TextOverflow.Ellipsis,
						style = MaterialTheme.textType.title(),
					)

					// Kept across recompositions until onEvent changes, matching the remembered
					// onEvent built in onCreateView.
					val onCloseClicked = remember(onEvent) {
						{ onEvent(InviteFriendsUseCase.Close) }
					}

					ApIcon(
						modifier = Modifier.background(
							shape = RoundedCornerShape(10.dp),
							color = MaterialTheme.colors.iconBackground(),
						),
						icon = DrawableRes2.ic_24_close,
						iconSize = 24.dp,
						contentDescription = stringResource(StringResources.ap_general_close),
						tint = MaterialTheme.colors.iconTint(),
						size = MaterialTheme.spacing.iconPadding(),
						onClick = onCloseClicked,
					)
				}

				Spacer(modifier = Modifier.height(MaterialTheme.spacing.contentPadding()))
			}

			HorizontalDivider(
				modifier = Modifier.fillMaxWidth(),
				thickness = 1.dp,
				color = MaterialTheme.colors.divider()
			)

			// ── Body ──────────────────────────────────────────────────
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.padding(
						start = MaterialTheme.spacing.screenPadding(),
						top = 28.dp,
						end = MaterialTheme.spacing.screenPadding(),
					),
			) {
				// Description
				Text(
					text = uiState.inviteDescription,
					lineHeight = MaterialTheme.lineHeights.body(),
					style = MaterialTheme.textType.body().copy(
						color = MaterialTheme.colors.secondaryText(),
					),
				)

				Spacer(modifier = Modifier.height(28.dp))

				// Invite code card
				InviteCodeCard(
					code = uiState.inviteCode,
				)

				// CTA button
				ApButtonBlackWhite(
					onClick = remember(onEvent, uiState) {
						{
							// The lambda is remembered with uiState as a key, so it is rebuilt on
							// every state change and always shares the code currently shown. The
							// Share event is sent before the analytics call.
							onEvent(InviteFriendsUseCase.Share(uiState.inviteCode))
							// Analytics: referral share initiated
							DashboardAnalytics.trackReferralShareClicked(uiState.inviteCode)
						}
					},
					text = stringResource(
						StringResources.ap_invite_friends_bottom_sheet_button_description
					)
				)
			}
		}
	}

	// ── Invite code card ──────────────────────────────────────────────
	@Composable
	private fun InviteCodeCard(
		code: String,
		modifier: Modifier = Modifier,
	) {
		// ── Analytics: invite code card impression ────────────────────
		LaunchedEffect(code) {
			// Runs when the card enters composition and again whenever code changes, so an
			// impression is logged once for each distinct code shown, not on every recomposition.
			DashboardAnalytics.trackReferralViewed(code)
		}
		Card(
			modifier = modifier.fillMaxWidth(),
			shape = RoundedCornerShape(16.dp),
			colors = CardDefaults.cardColors(
				containerColor = MaterialTheme.colors.cardBackground()
			),
		) {
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(MaterialTheme.spacing.contentPadding()),
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.Start,
			) {
				// Kept to one unwrapped line, centred in the width left by the copy icon, and
				// ellipsized if too long.
				Text(
					modifier = Modifier
						.weight(1f)
						.padding(vertical = MaterialTheme.spacing.compactSpacing()),
					textAlign = TextAlign.Center,
					text = code,
					maxLines = 1,
					overflow = TextOverflow.Ellipsis,
					softWrap = false,
					style = MaterialTheme.textType.highlight(),
				)

				Spacer(modifier = Modifier.width(MaterialTheme.spacing.compactSpacing()))

				// Keyed on code so the copy action and its analytics always use the code currently
				// displayed.
				val onClick = remember(code) {
					{
						copyInviteCode(code)
						// ── Analytics: referral copy action ──────────────────────
						DashboardAnalytics.trackReferralCodeCopied(code)
					}
				}

				ApIcon(
					modifier = Modifier.semantics {
						role = Role.Button
					},
					icon = MaterialTheme.drawables.copyIcon(),
					contentDescription = stringResource(
						StringResources.ap_invite_friends_bottom_sheet_invite_code_card_description
					),
					clickable = true,
					onClick = onClick,
					size = 30.dp,
				)

			}
		}
	}

	// ── Helpers ───────────────────────────────────────────────────────
	private fun copyInviteCode(code: String) {
		// The safe cast yields null if the service isn't a ClipboardManager. Then nothing is
		// copied, but the toast below still appears.
		val cm = requireContext()
			.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager

		// "InviteCode" is only the clip's descriptive label. The clip's content is the code
		// itself.
		cm?.setPrimaryClip(android.content.ClipData.newPlainText("InviteCode", code))

		val message = getString(DialogStrings.message_saved_to_clipboard)

		android.widget.Toast.makeText(
			requireContext(), message,
			android.widget.Toast.LENGTH_SHORT
		).show()
	}

	private fun showMessage(message: String) {
		// Returns without doing anything when the fragment has no activity. Otherwise
		// ReportDestination.INSTANCE.value is cast with `as`, which throws ClassCastException if
		// it isn't an ImageActions, and its openLink receives the share message.
		val activity = activity ?: return
		(ReportDestination.INSTANCE.value as ImageActions).openLink(activity, message)
	}

	// ── Factory ───────────────────────────────────────────────────────
	companion object {
		fun newInstance(inviteCode: InviteCode): InviteFriendsBottomSheet {
			return InviteFriendsBottomSheet().apply {
				arguments = Bundle().apply {
					// The key "argInviteCode" must match whatever reads the arguments back, and
					// the InviteCode must be Parcelable to go into the Bundle.
					putParcelable("argInviteCode", inviteCode)
				}
			}
		}
	}

}
