/*
 * Shows the user's certificates from SignatureViewModel in a RecyclerView and connects the view
 * model's LiveData streams to a progress view, the list adapter, message dialogs and navigation.
 * Views are bound in bindViews, the issue-certificate click is set in onFirstShown, and the
 * observers are registered in onLayoutComplete against viewLifecycleOwner. Button presses in the
 * dialogs come back through onActionSelected, which tells the dialogs apart by the tag strings
 * used when they were shown. A child attach listener, added in onAttach and removed in onDetach,
 * makes this fragment the action listener of each MessageDialog.
 */
package app.dsign.certlist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import support.BaseSupportActivity
import app.dialog2.MessageDialog
import app.lifecycle3.ErrorMessage
import app.lifecycle3.EventObserver
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone
import ir.welvotra.android.albedor.ui.certificates.CertificatesFragmentBase

class CertificateListFragment :
    CertificatesFragmentBase(
        LayoutRes.fragment_certificate_list,
        true,
        false
    ), MessageDialog.ActionListener {

    private var recyclerView: RecyclerView? = null

    private val viewModel: SignatureViewModel by viewModels()
    private var progressView: View? = null
    private var addCertificateView: View? = null
    private var errorDescView: TextView? = null
    private var adapter: CertificateAdapter? = null

    /**
     * Back presses that reach this fragment finish the whole hosting activity, and the method
     * always returns true.
     */
    override fun shouldFinishOnBack(): Boolean {
        activity?.finish()
        return true
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(ResourceIds.recyclerview_certificate_list)
        progressView = view.findViewById(ResourceIds.lyt_progress)
        addCertificateView = view.findViewById(ResourceIds.add_new_certificate)
        errorDescView = view.findViewById(ResourceIds.tv_dsign_certificate_list_optional_desc)
        // A row tap hands that row's certificate to the view model, and the new adapter is
        // attached to the recycler view at once.
        adapter = CertificateAdapter(requireContext()) {
            viewModel.selectCertificate(it)
        }.also {
            recyclerView?.adapter = it
        }

        // The toolbar's navigation click goes through onBackPressedDispatcher, so it takes the
        // same path as a system back press.
        setupApToolbar(
            view,
            ResourceIds.certificate_list_toolbar,
            StringIds.digital_signature_certificate_list,
            getActivity() as? BaseSupportActivity,
            onClick = {
            this.activity?.onBackPressedDispatcher?.onBackPressed()
        })
    }

    override fun onFirstShown() {
        addCertificateView.setClickAction {
            viewModel.issueCertificate()
        }
    }

    override fun onLayoutComplete() {
        // Null loading values are skipped, which leaves the progress view as it was.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let {
                progressView.setVisibleOrGone(it)
            }
        }

        // EventObserver delivers each event once; the dialog's tag "arg_revoke_certificate" is
        // what onActionSelected matches on.
        viewModel.deniedError.observe(viewLifecycleOwner, EventObserver { message ->
            message?.let { msg ->
                MessageDialog.newInstance(
                    4,
                    message = msg,
                    action1 = getString(StringIds.digital_signature_revoke_previous_and_issue_new)
                ).show(childFragmentManager, "arg_revoke_certificate")
            }
        })

        // Shown under "arg_error_message_revoke", so its first action (retry) calls
        // issueCertificate again.
        viewModel.issueError.observe(viewLifecycleOwner, EventObserver { message ->
            message?.let { msg ->
                MessageDialog.newInstance(
                    2,
                    getString(StringIds.ap_general_error),
                    msg,
                    getString(StringIds.ap_general_retry),
                    getString(StringIds.ap_general_close)
                ).show(childFragmentManager, "arg_error_message_revoke")
            }
        })

        viewModel.navigateRequest.observe(viewLifecycleOwner, EventObserver {
            // Navigation uses the parent fragment's nav controller; if there is no parent, the
            // safe calls make this do nothing.
            parentFragment?.findNavController()?.navigate(it)
        })

        viewModel.certificates.observe(viewLifecycleOwner) { certificates ->
            certificates?.let {
                adapter?.updateCertificates(it)
            }
        }

        viewModel.selectedCertificate.observe(viewLifecycleOwner, EventObserver {
            val action = ResourceIds.action_digitalSignatureContainerFragment_to_certificateDetailFragment
            val bundle = Bundle().apply {
                // The selected certificate is passed as a Parcelable under the key "certificate".
                putParcelable("certificate", it)
            }
            navigateToDestinationSafely(action, bundle)
        })

        viewModel.sessionMessage.observe(viewLifecycleOwner, EventObserver {
            it?.let {
                errorDescView?.text = it
            }
        })

        // An ErrorMessage supplies its own text, and any other error falls back to the generic
        // retrieve-data string; retry on this dialog reloads the certificates.
        viewModel.inquiryError.observe(viewLifecycleOwner, EventObserver {
            val message = if (it is ErrorMessage) {
                it.message
            } else {
                getString(StringIds.ap_general_error_retrieve_server_data)
            }
            MessageDialog.newInstance(
                2,
                getString(StringIds.ap_general_error),
                message,
                getString(StringIds.ap_general_retry),
                getString(StringIds.ap_general_close)
            ).show(childFragmentManager, "arg_inquiry_error")
        })
    }

    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        // Only dialogAction1Btn triggers work; the close button or any other action falls through
        // with nothing done here.
        when (dialog.tag) {
            "arg_inquiry_error" -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.loadCertificates()
                }
            }
            "arg_error_message_revoke" -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.issueCertificate()
                }
            }
            "arg_revoke_certificate" -> {

            }
        }
        // False is returned for every tag and action.
        return false
    }

    // Makes this fragment the action listener of every message dialog attached as a child
    private val childFragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach precedes the child manager's restore of saved fragments, so
        // dialogs recreated after a configuration change also get this fragment as listener.
        childFragmentManager.addFragmentOnAttachListener(childFragmentAttachListener)
    }

    override fun onDestroyView() {
        // This detaches the adapter from the recycler view before the view goes away, but the
        // adapter field keeps its reference.
        recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(childFragmentAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model observes the fragment's lifecycle, not the view's; on a later
        // onViewCreated, LifecycleRegistry ignores adding the same observer again.
        lifecycle.addObserver(viewModel)
    }

    companion object {

    }
}
