/*
 * Shows the saved frequent inputs of one type (mobile number, ADSL id or merchant) and lets the
 * user delete, pin or unpin, and edit each one. Row callbacks from the adapter open a
 * ConfirmDialog or an edit sheet. A confirmed dialog returns to onDialogButtonClick, because an
 * attach listener hands every child ConfirmDialog this fragment as its listener. The view model's
 * items flow fills the adapter and picks the header text. The binding is usable only between
 * onCreateView and onDestroyView.
 */
package ir.welvotra.android.apdashboard.presentation.setting.frequently

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import databinding.FragmentFrequentlyBinding
import dialog.ConfirmDialog
import ir.welvotra.android.analytics.model.AnalyticGeneralActionResult
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.base.LanguageManager
import mobile.MobileOperatorService
import preference.Preferences
import com.dorlerio.aspardproject.app.R
import ui.BaseFragment
import ui.FrequentlyAdapter
import ui.FrequentlyEditSheet
import util.KeyboardUtils

class FrequentlyFragment : BaseFragment(R.layout.fragment_frequently, true), ConfirmDialog.Listener {

    /**
     * These lateinit fields are read in onBaseViewCreated, so they must be assigned before it runs
     * or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var preference: Preferences
    lateinit var mobileOperatorService: MobileOperatorService
    lateinit var languageManager: LanguageManager

    // Core
    private val viewModel: FrequentlyViewModel by viewModels()
    private lateinit var adapter: FrequentlyAdapter
    private var _binding: FragmentFrequentlyBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView, since
     * _binding is null then.
     */
    private val binding get() = _binding!!
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept in a field so the same listener instance that onAttach adds can be removed in onDetach.
     */
    private val fragmentLifecycleCallbacks =
        FragmentOnAttachListener { fm, fragment -> onFragmentAttached(fm, fragment) }
    /**
     * Any input type other than the three listed gives an empty title.
     */
    val title get() =
        when (viewModel.inputType) {
            FrequentlyInputType.MOBILE -> getString(R.string.ap_usefull_input_mobile_number_item)
            FrequentlyInputType.ADSL -> getString(R.string.ap_usefull_input_adsl_id_item)
            FrequentlyInputType.MERCHANT -> getString(R.string.ap_usefull_input_telepardaz_item)
            else -> ""
        }
    val description get() =
        when (viewModel.inputType) {
            FrequentlyInputType.MOBILE -> getString(R.string.ap_usefull_input_mobile_description)
            FrequentlyInputType.ADSL -> getString(R.string.ap_usefull_input_adsl_description)
            FrequentlyInputType.MERCHANT -> getString(R.string.ap_usefull_input_tele_description)
            else -> ""
        }

    /**
     * Builds the adapter with the input type, whether the current language is "fa", and the stored
     * "mo" preference (empty if absent). It also passes the three row actions as function
     * references.
     */
    override fun onBaseViewCreated(view: View) {
        binding.toolbar.setTitle(title)

        adapter = FrequentlyAdapter(
            viewModel.inputType,
            languageManager.currentLanguage == "fa",
            preference.getString("mo").orEmpty(),
            mobileOperatorService,
            ::showDeleteDialog,
            ::showPinDialog,
            ::showEditSheet
        )
        binding.recyclerView.adapter = adapter
    }

    private fun showDeleteDialog(item: FrequentlyInput) {
        // The item travels as the dialog payload, and the tag given to show() decides in
        // onDialogButtonClick which action runs. A reject only logs analytics.
        ConfirmDialog.newInstance(
            4,
            label2 = getString(R.string.ap_usefull_input_delete_item_hint),
            cancelText = getString(R.string.ap_general_confirm),
            okText = getString(R.string.ap_general_cancel),
            payload = item
        ).apply {
            setOnRejectListener {
                FrequentlyAnalyticManager.logAction(AnalyticGeneralActionResult.REJECT_BY_USER)
            }
        }.show(childFragmentManager, "show_remove_frequently_item")
    }

    private fun showEditSheet(item: FrequentlyInput) {
        FrequentlyEditSheet
            .newInstance(item, viewModel.inputType)
            .apply {
                setOnEditListener {
                    // Both the view model and the adapter are updated, so the edited row changes
                    // on screen without waiting for a new list.
                    viewModel.updateFrequentlyItem(it)
                    adapter.updateItem(it)
                }
                setOnCloseListener {
                    // Hide the keyboard and move focus back to the root after a short delay
                    handler.postDelayed({
                        KeyboardUtils.hideKeyboard(binding.root)
                        binding.root.requestFocus()
                    }, 200)
                }
            }.show(childFragmentManager, "")
    }

    private fun showPinDialog(item: FrequentlyInput) {
        // The label follows the item's current state: a pinned item asks to unpin, an unpinned
        // item asks to pin.
        val label = getString(
            if (item.isPinned())
                R.string.ap_usefull_input_unpin_item_hint
            else
                R.string.ap_usefull_input_pin_item_hint
        )
        ConfirmDialog.newInstance(
            4,
            label2 = label,
            cancelText = getString(R.string.ap_general_confirm),
            okText = getString(R.string.ap_general_cancel),
            payload = item
        ).apply {
            setOnRejectListener {
                // Logs the state the user declined to switch to, which is the negation of the
                // current pin state.
                FrequentlyAnalyticManager.logEnabledState(
                    item.isPinned().not(),
                    AnalyticGeneralActionResult.REJECT_BY_USER
                )
            }
        }.show(childFragmentManager, "show_pin_frequently_item")
    }

    /**
     * An empty list shows the empty-state text; otherwise the description for the current input
     * type is shown.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.description.text = getString(R.string.ap_usefull_input_empty_description)
        }
        else
            (binding.description.text) = description
    }

    override fun setupListeners() {
        binding.toolbar.setOnBackOrCloseClick(::onBackOrCloseClick)
    }

    /**
     * Only a click whose id is dialogAction1Btn acts, and only when the payload is a
     * FrequentlyInput. The dialog tag then selects delete or pin toggle, and any other tag does
     * nothing. True is returned in every case.
     */
    override fun onDialogButtonClick(dialog: ConfirmDialog, clickAction: Int): Boolean {
        if (clickAction == R.id.dialogAction1Btn) {
            (dialog.getPayload() as? FrequentlyInput)?.let {
                when (dialog.tag) {
                    "show_remove_frequently_item" -> {
                        viewModel.deleteFrequentlyItem(it)
                        FrequentlyAnalyticManager.logAction(AnalyticGeneralActionResult.SUCCESS)
                    }

                    "show_pin_frequently_item" -> {
                        // Clears the shown list before the toggle, so the next items emission
                        // fills the adapter anew.
                        adapter.submitList(null)
                        viewModel.toggleFrequentlyItem(it)
                        FrequentlyAnalyticManager.logEnabledState(it.isPinned(), AnalyticGeneralActionResult.SUCCESS)
                    }
                }
            }
        }
        return true
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and restarts on each
            // return to that state. collectLatest drops work on an older list when a newer one
            // arrives, and null lists are skipped. toList() hands the adapter a separate list
            // instance.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collectLatest { list ->
                    list?.let {
                        adapter.submitList(it.toList())
                        updateEmptyState(it.isEmpty())
                    }
                }
            }
        }
    }

    private fun onBackOrCloseClick(view: View) {
        navigateBack()
    }

    private fun onFragmentAttached(fm: FragmentManager, fragment: Fragment) {
        // Every ConfirmDialog attached to the child manager gets this fragment as its listener,
        // including one restored by the system rather than shown here.
        when (fragment) {
            is ConfirmDialog -> fragment.setListener(this@FrequentlyFragment)
        }
    }

    override fun navigateBack() {
        findNavController().T()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before any child dialog can attach, so a restored dialog is also
        // caught.
        childFragmentManager.addFragmentOnAttachListener(fragmentLifecycleCallbacks)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFrequentlyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onDetach() {
        // Removed before super.onDetach, mirroring its addition after super.onAttach.
        childFragmentManager.removeFragmentOnAttachListener(fragmentLifecycleCallbacks)
        super.onDetach()
    }

    companion object
}
