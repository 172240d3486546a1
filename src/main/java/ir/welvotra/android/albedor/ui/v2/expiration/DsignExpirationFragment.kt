/*
 * Shows the expiration screen of the digital-sign flow: it inflates its view binding, sets a
 * titled toolbar whose back arrow goes through the activity's back dispatcher, and finishes the
 * host activity when back is handled. The bindViews, onFirstShown and onLayoutComplete hooks do
 * nothing here.
 */
package ir.welvotra.android.albedor.ui.v2.expiration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.dsign.databinding.FragmentDsignExpirationBinding
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import support.BaseSupportActivity
import app.support.CustomerSupportBaseFragment
import app.viewmodels.EmptyViewModel
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker

@CustomerSupportMarker("f502")
class DsignExpirationFragment : CustomerSupportBaseFragment(
    LayoutRes.fragment_dsign_expiration,
    true,
    false
) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentDsignExpirationBinding? = null

    private val viewModel: EmptyViewModel by viewModels()


    override fun bindViews(view: View) {
    }

    override fun onFirstShown() {
    }

    override fun onLayoutComplete() {
    }

    /**
     * Finishes the host activity before returning true, so back closes the whole activity and not
     * only this screen.
     */
    override fun shouldFinishOnBack(): Boolean {
        activity?.finish()
        return true
    }

    override fun setupViews(view: View) {
        // The toolbar click goes through onBackPressedDispatcher, the dispatcher that system back
        // presses use. The dispatcher argument is null when the host is not a BaseSupportActivity.
        setupApToolbar(
            view = view,
            toolbarViewId = ResourceIds.expirationToolbar,
            title = StringIds.ap_digital_sign_title,
            dispatcher = activity as? BaseSupportActivity,
            onClick = { activity?.onBackPressedDispatcher?.onBackPressed() })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDsignExpirationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
    }
}
