/*
 * Wraps a MessageDialog as a two-argument callback that dismisses it and ignores both, possibly
 * null, arguments.
 */
package ir.welvotra.android.flight.presentation.departtickets

import app.dialog2.MessageDialog
import android.view.View

class DismissListener(private val dialog: MessageDialog) :
    Function2<Int?, View?, Unit> {

    override fun invoke(integer: Int?, view: View?) {
        dialog.dismiss()
    }
}
