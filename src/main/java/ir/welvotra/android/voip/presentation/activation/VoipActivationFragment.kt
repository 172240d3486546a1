/*
 * Runs a screen that switches on the VoIP feature. It checks a permission and the notification
 * state on every resume, and it asks for the permission through a launcher registered in onCreate.
 * While the fragment is at least STARTED, it collects three view model flows: the activation
 * result, the progress visibility and the config error. Dialogs are shown on the child fragment
 * manager and tagged. An attach listener wires each dialog back to onActionSelected, which uses
 * the tag to pick the action.
 */
package ir.welvotra.android.voip.presentation.activation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import voipbase.VoipFragmentBase as BaseFragment
import databinding.VoipActivationBinding
import app.dialog2.MessageDialog as AlertDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import voiputils.VoipNotificationUtils
import app.distribution.PermissionHelper
import voipres.LayoutIds
import voipres.StringResIds
import voipres.ViewIds
import androidx.navigation.fragment.findNavController
import ir.welvotra.android.core.ui.extensions.visibleOrGone

class VoipActivationFragment : BaseFragment(LayoutIds.fragment_voip_activation, true), AlertDialogFragment.ActionListener {

    private val viewModel: VoipActivationViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses ?. and becomes a
     * no-op while no view exists.
     */
    private var binding: VoipActivationBinding? = null

    /**
     * Must be assigned in onCreate, because the Activity Result API only accepts registration
     * before the fragment reaches STARTED.
     */
    private lateinit var permissionRequestLauncher: ActivityResultLauncher<Array<String>>
    private var isFromOnBoarding = false

    /**
     * Dialogs that are recreated after a configuration change are attached again here, so their
     * buttons still reach onActionSelected without being rebuilt.
     */
    private val fragmentOnAttachListener: FragmentOnAttachListener =
        FragmentOnAttachListener { _, fragment ->
            if (fragment is AlertDialogFragment) {
                fragment.setActionListener(this@VoipActivationFragment)
            }
        }

    /**
     * The elvis to Unit keeps the return type Unit when binding is null.
     */
    override fun initViews() = binding?.run {
        btnVoipSettings.setOnClickListener { viewModel.sendVoipActivationConfig() }
        tvNotActiveVoip.setOnClickListener { closeScreen() }
        llPermission.setOnClickListener { showPermissionDialog() }
        // Asks for a single permission, and the answer arrives in the callback registered in
        // onCreate.
        btnPermission.setOnClickListener { permissionRequestLauncher.launch(arrayOf(PermissionHelper.getPermissionName(2))) }
        cardHeaderGeneral.setNavigationOnClickListener { closeScreen() }
    } ?: Unit

    override fun closeScreen() {
        requireActivity().finish()
    }

    override fun initUi(view: View) {
        // nothing to do here
    }

    override fun observeData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.activationResultFlow.collectLatest {
                    // consume() yields a nullable Boolean, and only an exact true acts, so null
                    // and false both skip navigation.
                    if (it.consume() == true) {
                        if (isFromOnBoarding.not()) {
                            requireActivity().finish()
                        } else {
                            // user go activation from onboarding
                            findNavController().navigate(
                                ViewIds.action_voipActivationFragment_to_voipCallHistoryFragment,
                                arguments
                            )
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.progressFlow.collectLatest {
                    binding?.progressActivation?.visibleOrGone(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // An event here opens a retry dialog, and its Retry button sends the config again
                // through onActionSelected.
                viewModel.configResultFlow.collectLatest {
                    if (it.consume() == true) {
                        val dialog = AlertDialogFragment.build(
                            2,
                            getString(StringResIds.ap_general_error),
                            getString(StringResIds.ap_voip_activation_error),
                            getString(StringResIds.ap_general_retry),
                            getString(StringResIds.cancel),
                        )
                        // The tag must match the string checked in onActionSelected, or Retry does
                        // nothing.
                        dialog.show(
                            childFragmentManager,
                            "error_activation_feature_dialog"
                        )
                    }
                }
            }
        }
    }

    /**
     * A plain denial leaves the permission button visible so the user can try again. Only a
     * permanent denial routes to the settings dialog.
     */
    private fun handlePermissionState(granted: Boolean) {
        if (granted) {
            setProgressVisible(true)
        } else {
            if (PermissionHelper.isPermanentlyDenied(requireActivity(), 2)) {
                // permanently denied
                showPermissionDialog()
            }
        }
    }

    private fun showPermissionDialog() {
        val dialog = AlertDialogFragment.build(
            9,
            getString(StringResIds.warning),
            getString(StringResIds.ap_voip_activation_permission_hint),
            getString(StringResIds.open_setting),
            getString(StringResIds.cancel)
        )
        dialog.show(childFragmentManager, "show_setting_dialog")
    }

    /**
     * Shows the done icon and hides the permission button, or the reverse, so exactly one of the
     * two is visible.
     */
    private fun setProgressVisible(isVisible: Boolean) = binding?.run {
        imgDoneIcon.visibleOrGone(isVisible)
        btnPermission.visibleOrGone(!isVisible)
    }

    private fun setResultVisible(isVisible: Boolean) = binding?.run {
        llActiveShowNotif.visibleOrGone(isVisible)
        llPermission.visibleOrGone(!isVisible)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added before any child dialog can attach, and removed in onDetach before super, so the
        // listener never outlives the fragment.
        childFragmentManager.addFragmentOnAttachListener(fragmentOnAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both count as not from onboarding.
        isFromOnBoarding =
            arguments?.getBoolean("voip_is_from_on_boarding") ?: false
        permissionRequestLauncher =
            PermissionHelper.registerMultiplePermissionsForFragment(this) { resultMap ->
                val isGranted: Boolean = resultMap[PermissionHelper.getPermissionName(2)] == true
                handlePermissionState(isGranted)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VoipActivationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        childFragmentManager.removeFragmentOnAttachListener(fragmentOnAttachListener)
        super.onDetach()
    }

    /**
     * Re-reads both states on every resume, so returning from app settings refreshes the screen.
     * Example: if notifications are off, llPermission shows, llActiveShowNotif hides and
     * btnVoipSettings is disabled.
     */
    override fun onResume() {
        super.onResume()
        val isNotificationEnabled = VoipNotificationUtils.isNotificationEnabled(requireContext())
        setProgressVisible(PermissionHelper.hasPermission(requireContext(), 2))
        setResultVisible(isNotificationEnabled)
        setButtonEnabled(isNotificationEnabled)
    }

    /**
     * Returns true for every button. Only the first action button does anything, and the dialog
     * tag decides between retrying the config and opening app settings.
     */
    override fun onActionSelected(dialog: AlertDialogFragment, whichButton: Int): Boolean {
        if (whichButton == ViewIds.dialogAction1Btn) {
            when (dialog.tag) {
                "error_activation_feature_dialog" -> {
                    viewModel.sendVoipActivationConfig()
                }
                "show_setting_dialog" -> {
                    PermissionHelper.openAppSettings(requireActivity())
                }
            }
        }
        return true
    }

    private fun setButtonEnabled(isEnabled: Boolean) {
        binding?.btnVoipSettings?.isEnabled = isEnabled
    }

    companion object
}
