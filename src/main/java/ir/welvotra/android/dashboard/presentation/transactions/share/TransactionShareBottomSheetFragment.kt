/*
 * Renders a Compose menu of three share choices and maps each choice to a numeric result for the
 * previous destination. onCreateView returns a ComposeView that wraps ShareOptionsContent in
 * ApTheme, using the injected theme id and current language. Each option callback calls
 * setPreviousResult with its own code (2, 3 or 4) and then pops this destination. The trailing
 * callback pops without setting a result.
 */
package ir.welvotra.android.dashboard.presentation.transactions.share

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
import ui.theme.ApTheme
import ui.theme.ThemeController
import app.event3.HiltBottomSheetBase
import transactionshare.ShareOptionsContent

class TransactionShareBottomSheetFragment : HiltBottomSheetBase() {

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
                composeShareContent()
            }
        }
    }

    @Composable
    private fun composeShareContent() {
        ApTheme(themeManager.getThemeId(), languageManager.currentLanguage) {
            composeSheetContent()
        }
    }

    @Composable
    private fun composeSheetContent() {
        // The three option callbacks map in order to codes 2, 3 and 4, and none of them repeats
        // the code 1 that the options sheet sets, so a reader of the result can tell all four
        // apart.
        ShareOptionsContent(
            onFirstOptionClick = { selectFirstOption() },
            onSecondOptionClick = { selectSecondOption() },
            onThirdOptionClick = { selectThirdOption() }
        ) {
            // Closing this way sets no result, so the previous destination receives none of the
            // codes.
            closeSheet()
        }
    }

    private fun selectFirstOption() {
        setPreviousResult(2)
        findNavController().navigateUp()
    }

    private fun selectSecondOption() {
        setPreviousResult(3)
        findNavController().navigateUp()
    }

    private fun selectThirdOption() {
        setPreviousResult(4)
        findNavController().navigateUp()
    }

    private fun closeSheet() {
        findNavController().navigateUp()
    }

}
