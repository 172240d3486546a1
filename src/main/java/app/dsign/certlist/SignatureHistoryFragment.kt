/*
 * Dialog fragment built on the signature history layout; its bindViews wires no views.
 */
package app.dsign.certlist

import android.view.View
import app.resources14.BaseDialogFragment
import app.resources21.LayoutRes

class SignatureHistoryFragment :
    BaseDialogFragment(LayoutRes.fragment_signature_history, false, false) {

    override fun bindViews(view: View) {

    }

}
