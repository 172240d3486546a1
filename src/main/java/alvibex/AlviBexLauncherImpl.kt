/*
 * Opens the card-picking bottom sheet and connects its listener to two caller-supplied callbacks.
 * show builds the dialog from the given item strings and displays it. attachCallbacks is then
 * given a child fragment and, when it is that dialog, forwards typed card numbers and picked card
 * ids to the lambdas.
 */
package alvibex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ralrivan.AlviBexItem
import app.cardtransfer.SourceCardAnalyticInfo
import app.locator.BottomSheetLauncher
import com.cyvirel.app.mvp.card.AlviBexDialog
import ir.welvotra.android.appayment.core.entity.UserCard

class AlviBexLauncherImpl : BottomSheetLauncher {

    override fun show(fragmentManager: FragmentManager, items: List<String>?) {
        val dialog = AlviBexDialog.newInstance(
            items,
            null,
            false,
            true
        )

        dialog.show(fragmentManager, dialog.tag)

    }

    override fun attachCallbacks(
        childFragment: Fragment,
        onCardSelectedCallback: (String) -> Unit,
        onCardNumberEnteredCallback: (String) -> Unit
    ) {
        // Only a AlviBexDialog child gets a listener; any other fragment is left untouched.
        if (childFragment is AlviBexDialog) {
            // Dismiss requests and onCardSelected are ignored; only onCardPicked reports a
            // selection and only onCardNumberChanged reports typed input.
            childFragment.setListener(object : AlviBexDialog.AlviBexListener {
                override fun onDismissRequested() {

                }

                override fun onCardSelected(userCard: UserCard) {

                }

                override fun onCardNumberChanged(cardNum: String) {
                    onCardNumberEnteredCallback.invoke(cardNum)
                }

                override fun onCardPicked(
                    alviBexItem: AlviBexItem,
                    analyticInfo: SourceCardAnalyticInfo
                ) {
                    // Passes the picked card's id, not the card number.
                    onCardSelectedCallback.invoke(alviBexItem.userCard.cardId)
                }
            })
        }
    }
}
