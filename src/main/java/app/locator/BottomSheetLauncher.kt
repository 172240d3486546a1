package app.locator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ir.welvotra.android.appayment.core.entity.UserCard

/**
 * Shows the source-card picker and wires its callbacks (set once through
 * OperatorRepositoryLocator).
 */
interface BottomSheetLauncher {
    fun show(fragmentManager: FragmentManager, items: List<UserCard>?)

    fun attachCallbacks(
        childFragment: Fragment,
        onCardSelectedCallback: (String) -> Unit,
        onCardNumberEnteredCallback: (String) -> Unit
    )
}
