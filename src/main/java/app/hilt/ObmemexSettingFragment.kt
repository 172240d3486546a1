/*
 * Screen for the obmemex settings: a wipe action, plus a service switch and two radio buttons that
 * appear only when validateObmemex passes. Widget clicks write choices into the fragment-scoped
 * ObmemexViewModel, and onResume copies its current values back onto the widgets. Every dialog is
 * shown in childFragmentManager, and the attach listener added in onAttach makes this fragment its
 * action listener, so onActionSelected can route button presses by dialog tag. A confirmed wipe
 * goes through the activity-scoped ObmemexWipeViewModel, whose callbacks show the loading view,
 * then hide it and show a success dialog whose confirm refreshes the parent host.
 */
package app.hilt

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.barcode.ToastUtils
import app.dialog2.MessageDialog
import app.obmemex.ObmemexMainView
import app.obmemex.ObmemexWipeViewModel
import app.lifecycle3.EventObserver
import app.resources.BiometricCipherStore
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.ObmemexSecurityBinding
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import di.module.SettingsStore
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import javax.inject.Inject
import ui.theme.ThemeController

/**
 * The layout id goes to HiltBaseFragment, and MessageDialog.ActionListener lets this fragment
 * receive dialog button presses through onActionSelected.
 */
class ObmemexSettingFragment : HiltBaseFragment(LayoutIds.fragment_obmemex_setting, false, false) , MessageDialog.ActionListener{
    companion object {
        fun newInstance() = ObmemexSettingFragment()
    }

    @Inject
    lateinit var helper: ThemeController

    @Inject
    lateinit var settingsRepo: SettingsStore

    val settingsViewModel by viewModels<ObmemexViewModel>()

    @Inject
    lateinit var navigator: BiometricCipherStore

    private var binding: ObmemexSecurityBinding? = null

    /**
     * The tag given here is what onActionSelected matches to start the wipe or to report the
     * cancel.
     */
    private fun onWipeClicked(it: View?) {
        showConfirmDialog(
            message = getString(StringResources.ap_obmemex_setting_wipe_dialog_message),
            title = getString(StringResources.action_remove),
            dialogType = 9,
            tag = "tagOnObmemexWipeMessage"
        )
    }

    private fun onSelectEnabled(it: View?) {
        // Each radio handler unchecks the other button itself, so rbItem1 and rbItem2 behave as
        // one exclusive pair.
        binding?.rbItem2?.isChecked = false
        settingsViewModel.setOnlyInAppWork(true)
    }

    private fun onSelectDisabled(it: View?) {
        binding?.rbItem1?.isChecked = false
        settingsViewModel.setOnlyInAppWork(false)
    }

    private fun onToggleClicked(it: View?) {
        applyServiceToggle()
    }

    private fun onRowClicked(it: View?) {
        binding?.scObmemexDisable?.run {
            // Flips the switch before applying it, so tapping the row ends the same way as tapping
            // the switch directly.
            isChecked = binding != null && !isChecked
        }
        applyServiceToggle()
    }

    private fun findParentHost() = parentFragment as? ObmemexMainView

    override fun bindViews(view: View) {
        binding = ObmemexSecurityBinding.bind(view)
        binding?.run {
            clWipeObmemex?.setSafeClickListener {
                onWipeClicked(it)
            }
            // The wipe row is wired in every case, but the security and disable rows are shown and
            // given click handlers only when validation passes.
            if (settingsViewModel.validateObmemex(requireContext())) {
                clObmemexSecurity?.show()
                clObmemexDisable?.show()
                rbItem1?.setSafeClickListener {
                    onSelectEnabled(it)
                }
                rbItem2?.setSafeClickListener {
                    onSelectDisabled(it)
                }
                scObmemexDisable?.setOnClickListener {
                    onToggleClicked(it)
                }
                clObmemexDisable?.setOnClickListener {
                    onRowClicked(it)
                }
            } else {
                clObmemexSecurity?.gone()
                clObmemexDisable?.gone()
            }
        }
    }

    override fun onLayoutComplete() {
        settingsViewModel.run {
            // Events from serviceEnabled drive the loading view, and each onlyInApp event is shown
            // as a one-button message dialog.
            serviceEnabled.observe(viewLifecycleOwner,  EventObserver(::onLoadingChanged))
            onlyInApp.observe(viewLifecycleOwner,EventObserver(::onErrorMessage))
        }
    }

    /**
     * Only the two action ids are handled, and within each only the listed tags. Any other id or
     * tag does nothing, and true is returned in every case.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        if (actionId == ViewIds.dialogAction1Btn) {
            when (dialog.tag) {
                "tagDeviceSupportBiometricError" -> {
                    (activity as? ObmemexActivity)?.openBiometricSettings()
                }
                "tagOnObmemexWipeMessage" -> {
                    // onBeforeWipe shows the loading view, and onWipeFinished hides it and opens
                    // the tagged success dialog handled below.
                    obmemexViewModel.wipeAll(
                        onBeforeWipe = {
                            onWipeConfirmed()
                        },
                        onWipeFinished = {
                            onWipeSucceeded()
                        }
                    )
                    // A confirmed wipe reports true here, and the cancel button of the same dialog
                    // reports false.
                    settingsViewModel.reportCards(true)
                }
                "tagOnObmemexWipeSuccessDoneMessage" -> {
                    findParentHost()?.refresh()
                }
            }
        } else if (actionId == ViewIds.dialogAction2Btn) {
            when (dialog.tag) {
                "tagOnObmemexWipeMessage" -> {
                    settingsViewModel.reportCards(false)
                }
            }
        }
        return true
    }

    private fun onLoadingChanged(loading: Boolean) {
        setLoading(loading)
    }

    private fun onErrorMessage(message: String) {
        showMessageDialog(message)
    }

    private fun onFragmentAttached(fm: FragmentManager, f: Fragment) {
        if (f is MessageDialog) {
            f.setActionListener(this)
        }
    }

    private fun onWipeConfirmed() {
        setLoading(true)
    }

    private fun onWipeSucceeded() {
        showMessageDialog(
            error = getString(StringResources.ap_obmemex_setting_wipe_success_message),
            title = getString(StringResources.action_remove),
            dialogType = 3,
            tag = "tagOnObmemexWipeSuccessDoneMessage"
        )
        setLoading(false)
    }

    /**
     * Scoped to the hosting activity, so this instance is shared with other fragments of that
     * activity.
     */
    private val obmemexViewModel by activityViewModels<ObmemexWipeViewModel>()

    // Makes this fragment the action listener of every message dialog shown in it
    private val attachListener = FragmentOnAttachListener(::onFragmentAttached)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here and removed in onDetach, so the listener is attached only while the
        // fragment is attached.
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onDestroyView() {
        // After this, calls made through binding?. become no-ops until bindViews runs again.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    override fun onResume() {
        // The switch is inverted: it is checked when the service is off.
        binding?.scObmemexDisable?.isChecked = !settingsViewModel.isServiceEnabled()
        binding?.rbItem1?.isChecked = settingsViewModel.isOnlyInAppWork()
        binding?.rbItem2?.isChecked = !settingsViewModel.isOnlyInAppWork()
        super.onResume()
    }

    private fun applyServiceToggle() {
        // Checked means disabled. For example, a checked switch gives false here, so
        // setServiceEnabled(false) runs and the parent moves to tab 0. If the binding or switch is
        // null, the comparison also yields false.
        val isEnabled = binding?.scObmemexDisable?.isChecked == false
        settingsViewModel.setServiceEnabled(isEnabled)
        if (isEnabled) {
            ToastUtils.showShortToast(
                requireContext(),
                getString(StringResources.ap_obmemex_setting_enable_service_toast_text)
            )
        } else {
            // Turning the service off moves a ObmemexMainView parent to its first tab. With any
            // other parent nothing happens.
            findParentHost()?.setTab(0)
        }
    }

    private fun setLoading(show: Boolean) {
        binding?.loadingView?.setVisibleOrGone(show)
    }

    /**
     * Defaults give a type-3 dialog with an attention title and confirm and cancel buttons. The
     * tag is the only link to the branch in onActionSelected.
     */
    private fun showConfirmDialog(
        message: String,
        title: String = getString(StringResources.ap_general_attention),
        dialogType: Int = 3,
        confirmBtnText: String = getString(StringResources.ap_general_confirm),
        cancelBtnText: String = getString(StringResources.ap_general_cancel),
        tag: String? = null
    ) {
        MessageDialog.DialogFactory.build(
            type = dialogType,
            title = title,
            message = message,
            action1 = confirmBtnText,
            action2 = cancelBtnText,
        ).show(childFragmentManager, tag)
    }

    /**
     * Builds a one-button dialog that defaults to type 2 with an error title. When it is shown
     * without a tag, its confirm matches no branch in onActionSelected.
     */
    fun showMessageDialog(
        error: String,
        title: String = getString(StringResources.ap_general_error),
        dialogType: Int = 2,
        tag: String? = null
    ) {
        MessageDialog.DialogFactory.build(
            type = dialogType,
            title = title,
            message = error,
            action1 = getString(StringResources.ap_general_confirm),
        ).show(childFragmentManager, tag)
    }

}
