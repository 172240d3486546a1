/*
 * Renders a Compose menu of transaction options inside a fragment and turns each menu callback
 * into a navigation step. onCreateView returns a ComposeView that wraps TransactionOptionsContent
 * in ApTheme, using the injected theme id and current language. Share pops this destination and
 * then navigates to the share sheet. Dismiss sets result 1 through setPreviousResult before
 * popping, and the trailing callback only pops.
 */
package ir.welvotra.android.dashboard.presentation.transactions.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import app.ui.extensions.setPreviousResult
import javax.inject.Inject
import app.base.LanguageManager
import app.resources5.ViewIds
import ui.theme.ApTheme
import ui.theme.ThemeController
import app.transactions2.TransactionOptionsBaseFragment
import transactionoptions.TransactionOptionsContent

class TransactionOptionsBottomSheetFragment : TransactionOptionsBaseFragment() {

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var languageManager: LanguageManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                composeOptionsContent()
            }
        }
    }

    @Composable
    private fun composeOptionsContent() {
        ApTheme(themeManager.getThemeId(), languageManager.currentLanguage) {
            composeSheetContent()
        }
    }

    @Composable
    private fun composeSheetContent() {
        // The unnamed trailing lambda leads to closeSheet, which pops without setting a result,
        // unlike onDismissClick.
        TransactionOptionsContent(
            onShareClick = { navigateToShare() },
            onDismissClick = { dismissWithAction() }
        ) {
            closeSheet()
        }
    }

    private fun navigateToShare() {
        // Popping first makes the previous destination current, so the next navigate call resolves
        // the action id from that destination rather than from this one.
        findNavController().navigateUp()
        findNavController()
            .navigate(ViewIds.action_transactionsFragment_to_transactionShareBottomSheetFragment)

    }

    private fun dismissWithAction() {
        // Result 1 is set before popping, and closeSheet pops without it, so only this path leaves
        // a result.
        setPreviousResult(1)
        findNavController().navigateUp()
    }

    private fun closeSheet() {
        findNavController().navigateUp()
    }
}
