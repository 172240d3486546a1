/*
 * Dialog fragment built on the signature layout; its bindViews wires no views.
 */
package app.dsign.certlist

import android.view.View
import app.resources14.BaseDialogFragment
import app.resources21.LayoutRes

class SignatureFragment :
    BaseDialogFragment(LayoutRes.fragment_signature, false, false) {

    override fun bindViews(view: View) {

    }

}
