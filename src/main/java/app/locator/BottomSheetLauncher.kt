package app.locator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the source-card picker and wires its callbacks (set once through
 * OperatorRepositoryLocator).
 */
interface BottomSheetLauncher {
    fun show(fragmentManager: FragmentManager, items: List<String>?)

    fun attachCallbacks(
        childFragment: Fragment,
        onCardSelectedCallback: (String) -> Unit,
        onCardNumberEnteredCallback: (String) -> Unit
    )
}
