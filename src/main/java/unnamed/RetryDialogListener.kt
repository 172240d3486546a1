package unnamed

import android.view.View
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.raja.RajaSummeryFragment

/**
 * The summary's retry dialog: button 0 (return) leaves the page, button 1 (retry) asks the server
 * for the passengers' summary again.
 */
class RetryDialogListener(private val button: Int, private val fragment: RajaSummeryFragment) :
    AnnounceDialog.Builder.ActionCallback {
    override fun onAction(sender: View?, checkState: Boolean) {
        if (button == 0) {
            fragment.activity?.onBackPressed()
        } else {
            fragment.activity?.let { fragment.presenter?.bindActivity(it) }
        }
    }
}
