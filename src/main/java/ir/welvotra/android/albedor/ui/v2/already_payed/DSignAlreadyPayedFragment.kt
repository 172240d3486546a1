/*
 * Shows a screen in a digital-signature flow where the user confirms an earlier payment, then
 * reacts to events from a view model shared with the host activity. The button and the restart
 * action of a dialog both call observeResult, and the outcome comes back through three event flows
 * collected in onLayoutComplete. Success events move on to the detail screen. Error events show a
 * restart-or-later dialog, and no-data events show a dialog that can open the system screen for
 * setting a device password.
 */
package ir.welvotra.android.albedor.ui.v2.already_payed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dsign.databinding.FragmentDsignAlreadyPayedBinding
import app.dialog2.MessageDialog
import app.dsign3.ResultSlot
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setSafeClickListener
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import app.lifecycle2.ApiResult
import support.BaseSupportActivity
import app.dsign4.DSignVerificationViewModel

@CustomerSupportMarker("f501")
class DSignAlreadyPayedFragment : DSignAlreadyPayedFragmentBase(
    LayoutRes.fragment_dsign_already_payed,
    true,
    false
), MessageDialog.ActionListener {

    private var binding: FragmentDsignAlreadyPayedBinding? = null
    /**
     * Being lateinit, this must be assigned before back is handled, or shouldFinishOnBack throws
     * UninitializedPropertyAccessException.
     */
    lateinit var enrollResultManager: ResultSlot

    // Shared with the host activity
    private val viewModel: DSignVerificationViewModel by activityViewModels()


    override fun setupViews(view: View) {
        setupApToolbar(
            view,
            ResourceIds.alreadyPayedToolbar,
            StringIds.ap_digital_sign_title,
            activity as? BaseSupportActivity,
            { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }


    override fun onFirstShown() {
        // Every MessageDialog attached to the child manager gets this fragment as its action
        // listener, which is how the unfinished-signing dialog reaches onActionSelected.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is MessageDialog) {
                fragment.setActionListener(this)
            }
        }
        // The click only starts the check. Its result shows up later as one of the events
        // collected in onLayoutComplete.
        binding?.alreadyPayedBtn.setSafeClickListener {
            viewModel.observeResult()
        }
    }

    /**
     * Closes the activity and reports a Failure carrying USER_NOT_ENROLLED to the stored callback.
     * If result is null, nothing is reported.
     */
    override fun shouldFinishOnBack(): Boolean {
        activity?.finish()
        enrollResultManager.result?.onResult(ApiResult.Failure(IllegalStateException("USER_NOT_ENROLLED")))
        return true
    }

    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        // Only the dialog shown with this tag is handled. Its first action retries observeResult,
        // and every other action only returns true.
        if (dialog.tag == "DIGITAL_SIGN_UNFINISHED_DIALOG") {
            if (actionId == ResourceIds.dialogAction1Btn) {
                viewModel.observeResult()
            }
        }
        return true
    }

    override fun bindViews(view: View) {

    }

    /**
     * Each collector runs only while the view is at least STARTED and is cancelled below that.
     * collectLatest drops work on an older event when a newer one arrives.
     */
    override fun onLayoutComplete() {
        // VIEWMODEL ACTIONS:
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.successEvents.collectLatest {
                    navigateToDestinationSafely(ResourceIds.action_DSignAlreadyPayedFragment_to_DSignDetailFragment)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessageEvents.collectLatest {
                    // This dialog is shown on childFragmentManager with the tag checked in
                    // onActionSelected, so the attach listener wires it to that method.
                    MessageDialog.newTwoActions(
                        2,
                        getString(StringIds.ap_general_error),
                        getString(StringIds.ap_digital_sign_unfinished_error),
                        getString(StringIds.ap_digital_sign_restart),
                        getString(StringIds.ap_digital_sign_next_time)
                    ).show(childFragmentManager, "DIGITAL_SIGN_UNFINISHED_DIALOG")
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.noDataEvents.collectLatest {
                    val dialog =
                        MessageDialog.newTwoActions(
                            2,
                            getString(StringIds.ap_general_error),
                            getString(StringIds.ap_digital_sign_pin_code_error),
                            getString(StringIds.ap_general_setting),
                            getString(StringIds.ap_general_cancel)
                        )
                    // This dialog goes to the parent manager, so it is not wired to
                    // onActionSelected. Its first button instead starts the system intent for
                    // setting a new device password.
                    dialog.setAction1Callback {
                        dialog.startActivity(Intent("android.app.action.SET_NEW_PASSWORD"))
                    }
                    dialog.show(parentFragmentManager, null)
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDsignAlreadyPayedBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so views are not held after the view is destroyed. binding stays
        // null until onCreateView runs again.
        binding = null
    }

    companion object


}
