/*
 * Shows a short fixed help toast, using the context of the view given at construction.
 */
package ir.welvotra.android.core.otp.credential.login.password

import android.view.View
import android.widget.Toast

class HelpClickListener(private val view: View) {

    fun showHelpToast(view: View) {
        Toast.makeText(this.view.context, "Help menu clicked", Toast.LENGTH_SHORT).show()
    }
}
