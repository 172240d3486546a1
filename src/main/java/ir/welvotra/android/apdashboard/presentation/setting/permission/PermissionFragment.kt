/*
 * Lists permission groups, requests them at runtime and steers the user to app settings when a
 * request is permanently denied. The view model is reloaded on every resume, and its item and
 * loading flows feed the adapter and progress bar while the fragment is started. Toggling a group,
 * or saving its detail dialog, launches the request registered in onCreate. The warning dialog's
 * button presses reach onDialogAction through an attach listener on the child fragment manager.
 */
package ir.welvotra.android.apdashboard.presentation.setting.permission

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
import androidx.navigation.fragment.findNavController
import at.FragmentPermissionBinding
import javax.inject.Inject
import p00.CustomDialog
import q00.setVisible
import com.dorlerio.aspardproject.app.R
import ut.BaseFragment
import ut.PermissionAdapter
import ut.PermissionItemDialog
import w00.ThemeManager
import z00.PermissionHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class PermissionFragment : BaseFragment(R.layout.fragment_permission, true), CustomDialog.Listener {

    private val viewModel by viewModels<PermissionViewModel>()

    /**
     * Null until setupList runs; the list collector's safe call skips emissions while it is null.
     */
    private var adapter: PermissionAdapter? = null

    @Inject
    lateinit var themeManager: ThemeManager
    private lateinit var permissionRequestLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Makes this fragment the listener of each CustomDialog as it attaches, including dialogs the
     * child fragment manager restores after recreation, so their actions still reach
     * onDialogAction.
     */
    private val childFragmentCallbacks = FragmentOnAttachListener { _, fragment ->
        if (fragment is CustomDialog) {
            fragment.listener = this
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds a binding only while the view
     * exists.
     */
    private var binding: FragmentPermissionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity result launchers must be registered before the
        // fragment reaches STARTED. The callback receives a map from permission string to granted
        // flag.
        permissionRequestLauncher =
            PermissionHelper.registerPermissionLauncher(this) { result ->
                val anyDenied = result.values.any { isGranted -> !isGranted }
                if (anyDenied) {
                    // The first permanently denied permission, if any, decides whether the warning
                    // dialog appears.
                    result.filterValues { isGranted -> !isGranted }.keys
                        .firstOrNull { PermissionHelper.isPermanentlyDenied(requireActivity(), it) }
                        ?.let { onPermissionDenied(it) }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPermissionBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun setupList(view: View) {
        adapter = PermissionAdapter(
            onGroupToggleRequested = { permissionIds -> requestPermissions(permissionIds) },
            onGroupClicked = { item ->
                val dialog = PermissionItemDialog.newInstance(
                    item,
                    ArrayList(item.permissionBusinesses)
                ).apply {
                    setOnSaveCallback {
                        this@PermissionFragment.requestPermissions(item.permissionIds)
                    }
                }
                dialog.show(childFragmentManager, "")
            }
        )
        getBinding().recyclerView.adapter = adapter
    }

    override fun setupBackButton() {
        getBinding().toolbar.setOnBackOrCloseClick { navigateBack() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added in onAttach and removed in onDetach, so the listener is in place before any child
        // dialog attaches and is gone once this fragment detaches.
        childFragmentManager.addFragmentOnAttachListener(childFragmentCallbacks)
    }

    override fun onDetach() {
        childFragmentManager.removeFragmentOnAttachListener(childFragmentCallbacks)
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view; getBinding fails until a new view is
        // created.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so grant changes made in the system settings screen show up
        // when the user returns.
        viewModel.loadPermissions(themeManager.isDarkTheme())
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null data, as in the initial state, leaves the list unchanged; otherwise a fresh
                // copy of the list is submitted.
                viewModel.permissions.collectLatest { resource ->
                    resource.data?.let { adapter?.submitList(it.toList()) }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collectLatest {
                    getBinding().progressBar.setVisible(it)
                }
            }
        }
    }

    private fun onPermissionDenied(permission: String) {
        // Shows the warning only while the permission still reports as permanently denied; other
        // denials leave the screen unchanged.
        if (PermissionHelper.isPermanentlyDenied(requireActivity(), permission)) {
            showPermissionDeniedDialog()
        }
    }

    private fun showPermissionDeniedDialog() {
        val dialog = CustomDialog.newInstance(
            9,
            getString(R.string.warning),
            getString(R.string.ap_new_settings_permission_denied_err),
            getString(R.string.ap_new_settings_permission_grant),
            getString(R.string.ap_new_settings_permission_dismiss),
        )
        // Tagged so onDialogAction can tell this warning apart from other child dialogs.
        dialog.show(childFragmentManager, NOTIFICATION_DIALOG_TAG)
    }

    /**
     * Example: ids [3, 19] contain 19, so nothing is requested and only the warning opens; ids [3,
     * 5] become two permission strings in a single launch.
     */
    private fun requestPermissions(permissionIds: List<Int>) {
        // Id 19 is not requested at runtime; the user is sent to the settings dialog instead
        if (permissionIds.contains(19)) {
            showPermissionDeniedDialog()
        } else {
            val permissionList = permissionIds.map { PermissionHelper.toAndroidPermission(it) }
            permissionRequestLauncher.launch(permissionList.toTypedArray())
        }
    }

    /**
     * Only the warning dialog's first action button opens the app settings; any other action or
     * dialog does nothing, and true is returned for every call.
     */
    override fun onDialogAction(dialog: CustomDialog, actionId: Int): Boolean {
        if (dialog.tag == NOTIFICATION_DIALOG_TAG) {
            when (actionId) {
                R.id.dialogAction1Btn -> PermissionHelper.openAppSettings(requireActivity())
            }
        }
        return true
    }

    override fun navigateBack() {
        //navigate back
        findNavController().popBackStack()
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): FragmentPermissionBinding = binding!!

    companion object {
        private const val NOTIFICATION_DIALOG_TAG = "show_warning_dialog"
    }
}
