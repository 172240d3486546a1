/*
 * Lets the user pick or type a top-up amount for the mobile number passed in the arguments,
 * switching between the direct product list and the wonderful product list. onViewCreated loads
 * the arguments into DorraToViewModel, fills a two-column grid with the list's FIXED products, and
 * enables free amount entry only when that list has a CUSTOM product. The confirm button and the
 * saved-state path both send the amount and adapter statistics to startCharge. The view model then
 * reports back through error, buttonState and navigation events, which observeViewModel handles.
 */
package ir.welvotra.android.dorrato.presentation.directcharge

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import sim.ui.DorraToAmountAdapter
import app.melsanor.DorraToViewModel
import binding.FragmentDirectChargeAmountBinding
import support.BaseSupportActivity
import app.resources3.LayoutIds as LayoutResources
import app.resources18.StringResources
import app.resources18.ViewIds
import app.dialog2.MessageDialog
import app.base.LanguageManager
import app.operator.MobileOperatorRepository
import reflection.ClassResolver
import app.lifecycle3.EventObserver
import app.util2.loadImageSimple
import app.util2.loadResourceImage
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.ui.extensions.gone
import app.ui.extensions.hideSoftKeyboard
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import ir.welvotra.android.dorrato.domain.model.DorraToType

@CustomerSupportMarker("f62")
class DirectChargeAmountFragment : BaseChargeFragment(LayoutResources.fragment_direct_charge_amount, hasToolbar = true, isTransparent = false) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every access goes through ?. and does
     * nothing once the view is gone.
     */
    private var binding: FragmentDirectChargeAmountBinding? = null

    private var productAdapter: DorraToAmountAdapter? = null
    private val viewModel: DorraToViewModel by viewModels()

    @Inject
    lateinit var appNavigation: ClassResolver

    @Inject
    lateinit var mobileOperatorService: MobileOperatorRepository

    @Inject
    lateinit var languageManager: LanguageManager

    override fun onViewCreated(view: View) {
        binding = FragmentDirectChargeAmountBinding.bind(view)

        setupApToolbar(
            view,
            ViewIds.chargeToolbar,
            StringResources.ap_sim_charge_business_title,
            activity as? BaseSupportActivity,
            { activity?.onBackPressedDispatcher?.onBackPressed() }
        )

        // Must run first, because every later read of selectedProduct, mobileNumber, amount,
        // chargeType and depth depends on the parsed arguments.
        viewModel.readArguments(arguments)

        // A null product or a null topUpProductList shows an error whose confirm action goes back,
        // and returns before any listener is wired. An empty but non-null list passes this check.
        val products = viewModel.selectedProduct?.products?.topUpProductList
            ?: let {
                val emptyMsg = getString(StringResources.ap_sim_charge_direct_charge_empty_product_error)
                showErrorDialog(emptyMsg) { activity?.onBackPressedDispatcher?.onBackPressed() }
                return
            }

        // A missing operator code is looked up as id 0.
        val id = viewModel.selectedProduct?.operatorCode ?: 0
        showOperatorLogo(mobileOperatorService.findById(id))

        binding?.mobileTitleText?.setText(getString(StringResources.ap_sim_charge_direct_charge))
        binding?.mobileNumberValueText?.setText(viewModel.mobileNumber)

        binding?.amountEditText?.addTextWatcher(viewModel.createTextWatcher())
        // Besides the typed amount, startCharge receives the grid's item count, the selected item
        // id and the number of tagged items.
        binding?.btnConfirm?.setSafeClickListener {
            viewModel.startCharge(
                amount = binding?.amountEditText?.numericValue,
                appNavigation = appNavigation,
                suggestionCount = productAdapter?.itemCount ?: 0,
                defaultSugValue = productAdapter?.getSelectedItemId(),
                tagCount = productAdapter?.countTaggedItems() ?: 0
            )
        }

        binding?.amountGrid?.layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        // A tapped chip stores the item and writes its amount through setAmountText, so the view
        // model's textChanged flag is set during that write.
        productAdapter = DorraToAmountAdapter(requireContext(), languageManager) {
            viewModel.selectedProductItem = it
            setAmountText(it.amount.toString())
        }
        binding?.amountGrid?.adapter = productAdapter

        // Only FIXED items become chips. A CUSTOM item only decides whether the amount field is
        // editable.
        productAdapter?.setItems(viewModel.selectedProduct?.products?.topUpProductList?.filter { it.amountType == "FIXED" })

        // With no wonderful products the switch is hidden and chargeType is forced to DIRECT, so a
        // restored WONDERFUL value cannot check the switch later.
        if (viewModel.selectedProduct?.products?.wonderfulProductList.isNullOrEmpty()) {
            binding?.wonderfulSwitch?.gone()
            viewModel.chargeType = DorraToType.DIRECT
        } else {
            binding?.wonderfulSwitch?.show()
        }

        binding?.amountEditText?.setOnClearIconClickedListener {
            binding?.amountEditText?.showKeyboardIfEditable()
        }

        val custom = viewModel.selectedProduct?.products?.topUpProductList?.firstOrNull { it.amountType == "CUSTOM" }
        val isCustomAvailable = custom != null
        setAmountEnabled(isCustomAvailable)
        if (viewModel.chargeType == DorraToType.DIRECT) {

            // Locks selection only when a CUSTOM entry exists and the saved amount is positive.
            // For example, a null amount counts as 0 and gives false.
            productAdapter?.selectionFixed = isCustomAvailable && (viewModel.amount ?: 0L) > 0
        }

        // Registered before the restore step below, so setting isChecked there runs this branch.
        // The amount text is cleared first so a value from the other list does not carry over.
        binding?.wonderfulSwitch?.setOnCheckedChangeListener { _, b ->
            binding?.amountEditText?.text = ""
            if (b) {
                binding?.mobileTitleText?.setText(getString(StringResources.ap_sim_charge_strange_charge))
                viewModel.chargeType = DorraToType.WONDERFUL
                productAdapter?.setItems(viewModel.selectedProduct?.products?.wonderfulProductList?.filter { it.amountType == "FIXED" })
                val wonderfulCustomAvailable = viewModel.selectedProduct?.products?.wonderfulProductList?.firstOrNull { it.amountType == "CUSTOM" } != null
                setAmountEnabled(wonderfulCustomAvailable)
                productAdapter?.selectionFixed = wonderfulCustomAvailable && (viewModel.amount ?: 0L) > 0
            } else {
                binding?.mobileTitleText?.setText(getString(StringResources.ap_sim_charge_direct_charge))
                viewModel.chargeType = DorraToType.DIRECT
                productAdapter?.setItems(viewModel.selectedProduct?.products?.topUpProductList?.filter { it.amountType == "FIXED" })
                val directCustomAvailable = viewModel.selectedProduct?.products?.topUpProductList?.firstOrNull { it.amountType == "CUSTOM" } != null
                setAmountEnabled(directCustomAvailable)
                productAdapter?.selectionFixed = directCustomAvailable && (viewModel.amount ?: 0L) > 0
            }
        }

        // Restores the wonderful mode by firing the switch listener, which swaps the list, title
        // and editability.
        if (viewModel.chargeType == DorraToType.WONDERFUL)
            binding?.wonderfulSwitch?.isChecked = true
        // A saved amount that matches a chip id selects that chip. Otherwise, in DIRECT mode only,
        // the raw number goes into the field directly, without the textChanged flag.
        val temp = viewModel.amount
        if (temp != null) {
            if (temp > 0) {
                val selectedItem = productAdapter?.selectById(temp)
                if (selectedItem != null) {
                    viewModel.selectedProductItem = selectedItem
                    setAmountText(temp.toString())
                } else if (viewModel.chargeType == DorraToType.DIRECT)
                    binding?.amountEditText?.text = temp.toString()
            }
            // When depth is 3, the charge starts on its own with the restored values. Resetting
            // depth to 1 keeps it from starting again when the view is recreated.
            if (viewModel.depth == 3) {
                viewModel.startCharge(
                    amount = binding?.amountEditText?.numericValue,
                    appNavigation = appNavigation,
                    suggestionCount = productAdapter?.itemCount ?: 0,
                    defaultSugValue = productAdapter?.getSelectedItemId(),
                    tagCount = productAdapter?.countTaggedItems() ?: 0
                )
                viewModel.depth = 1
            }
        }
    }

    /**
     * Disables both the inner input and its wrapper and dims them to 0.3 alpha. The overlay is
     * visible exactly when editing is disabled.
     */
    private fun setAmountEnabled(enabled: Boolean) {
        // Implementation to enable/disable amount field
        binding?.amountEditText?.getInnerInput()?.isEnabled = enabled
        binding?.amountEditText?.isEnabled = enabled
        binding?.amountEditText?.alpha = if (enabled) 1f else 0.3f

        // Show/hide disabled overlay view
        binding?.disabledAmountView?.apply {
            setVisibleOrGone(!enabled)
        }
    }

    private fun showOperatorLogo(operator: MobileOperator) {
        // A null or empty icon uses the operator's bundled image. Otherwise the remote icon loads
        // with that image as its fallback.
        if (operator.icon.isNullOrEmpty()) {
            binding?.operatorIcon?.loadResourceImage(operator.defaultMainIconRes, true)
        } else {
            binding?.operatorIcon?.loadImageSimple(operator.icon!!, operator.defaultMainIconRes, true, true, true)
        }
    }

    override fun observeViewModel() {
        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            showErrorDialog(it)
        })
        // A true value clears both the grid selection and the stored product item, keeping the two
        // in step.
        viewModel.buttonState.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                productAdapter?.clearSelection()
                viewModel.selectedProductItem = null
            }
        })
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver {
            startActivity(it)
        })
    }

    /**
     * Pops the navigation back stack itself and returns true to report the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    /**
     * The flag stays true only while the text is written. The finally block resets it even if the
     * write throws.
     */
    private fun setAmountText(amount: String) {
        viewModel.textChanged = true
        try {

            binding?.amountEditText?.text = amount

        } finally {
            viewModel.textChanged = false
        }
    }

    /**
     * Without onClick, the confirm button gets no extra action. The dialog is added to the child
     * fragment manager with an empty tag.
     */
    fun showErrorDialog(error: String, onClick: (() -> Unit)? = null) {
        val dialog = MessageDialog.build(
            2,
            getString(StringResources.ap_general_error),
            error,
            getString(StringResources.ap_general_confirm)
        )
        onClick?.let { dialog.setAction1Callback(it) }
        dialog.show(childFragmentManager, "")
    }

    override fun onDestroyView() {
        // Cleared before super so no callback reaches a destroyed view through the binding.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Hides the keyboard whenever the fragment stops being in the foreground.
        binding?.amountEditText?.hideSoftKeyboard()
        super.onPause()
    }

    companion object
}
