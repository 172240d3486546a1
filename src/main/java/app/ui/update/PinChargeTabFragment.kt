/*
 * Shows a horizontal list of mobile operators and a two-column grid of pin-charge amounts in a
 * sheet, with all selection state kept in PinChargeViewModel. bindViews wires the adapters, shows
 * operators the view model already holds, reapplies earlier selections and requests products only
 * when no pack is held. onLayoutComplete then subscribes to the view model's error, product,
 * loading and intent events, handled by the private extension functions at the end of the file.
 * Picking an operator fills the grid from the selected pack's products for that operator's code,
 * and confirming hands payment to the view model.
 */
package app.ui.update

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.charge.ChargeAnalytics
import app.base.LanguageManager
import app.view.binding.OperatorAmountBinding
import app.mobileoperator.catalog.MobileOperators
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.MessageDialog
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import ir.welvotra.android.dorrato.domain.model.DorraToProductItem
import ir.welvotra.android.dorrato.domain.model.DorraToType
import ir.welvotra.android.dorrato.presentation.pincharge.PinChargeViewModel
import javax.inject.Inject
import app.lifecycle3.EventObserver
import app.message.MessageViewModel
import app.operator.MobileOperatorRepository
import reflection.ClassResolver
import com.dorlerio.aspardproject.app.R
import sim.ui.DorraToAmountAdapter
import sim.ui.SimOperatorAdapter

@AndroidEntryPoint
class PinChargeTabFragment : BaseHiltSheet(R.layout.fragment_pin_charge_tab, false, false) {
    @Inject
    lateinit var mobileOperatorService: MobileOperatorRepository

    @Inject
    lateinit var appNavigation: ClassResolver

    @Inject
    lateinit var languageManager: LanguageManager


    /**
     * Shared with the activity, so the values read from it in onProductsLoaded (iconResId,
     * titleResId, timestamp, colorResId, sourceType) come from outside this fragment.
     */
    internal val dorraToViewModel: MessageViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so the selected pack, operator and product outlive view recreation
     * and can be reapplied by restoreSelection.
     */
    val pinChargeViewModel: PinChargeViewModel by viewModels()


    private var operatorAdapter: SimOperatorAdapter? = null
    var productAdapter: DorraToAmountAdapter? = null

    /**
     * Cleared in onDestroyView, and every view access uses safe calls, so a callback after the
     * view is gone leaves views untouched.
     */
    private var binding: OperatorAmountBinding? = null


    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): PinChargeTabFragment {
            return PinChargeTabFragment()
        }

    }

    override fun bindViews(view: View) {

        binding = OperatorAmountBinding.bind(view)


        //Operator
        binding?.rvSimOperator?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        operatorAdapter = SimOperatorAdapter(requireContext(), mobileOperatorService, ::onOperatorSelected)
        binding?.rvSimOperator?.adapter = operatorAdapter

        //Amount grid
        binding?.rvGridAmount?.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        productAdapter = DorraToAmountAdapter(requireContext(), languageManager, ::onProductSelected)
        binding?.rvGridAmount?.adapter = productAdapter


        binding?.btnRetry?.setSafeClickListener(::onRetryClicked)
        binding?.btnConfirm?.setSafeClickListener(::onContinueClicked)


        // Reads the operator list the view model already holds, so a recreated view shows
        // operators without waiting for a new event.
        pinChargeViewModel.productIds.value?.peekContent()?.also {
            showOperators(it)
            hideProgress()
        }
        restoreSelection()
        // With a pack already held, the restoreSelection call above has used the cached data, so
        // no new request is made.
        if (pinChargeViewModel.selectedPack == null) {
            pinChargeViewModel.loadProducts()
        }


    }

    /**
     * Bound to viewLifecycleOwner, so the observers stop with the view and are added again for
     * each new view.
     */
    override fun onLayoutComplete() {
        pinChargeViewModel.errorMessage.observe(viewLifecycleOwner, EventObserver(::onErrorMessageReceived))
        pinChargeViewModel.validationError.observe(viewLifecycleOwner, EventObserver(::onGeneralErrorReceived))
        pinChargeViewModel.productIds.observe(viewLifecycleOwner, EventObserver(::onProductsLoaded))
        pinChargeViewModel.loading.observe(viewLifecycleOwner, EventObserver(::onLoadingChanged))
        pinChargeViewModel.intent.observe(viewLifecycleOwner, EventObserver(::onIntentReceived))
    }


    /**
     * The loading view is left as it is; hiding it is the job of onLoadingChanged.
     */
    fun showError(error: String) {

        binding?.tvMessageError?.text = error

        binding?.rvSimOperator?.gone()
        binding?.tvMessageError?.show()
        binding?.btnRetry?.show()

    }

    /**
     * Unlike showError, this keeps the loading view visible and hides the retry button.
     */
    fun showUnknownError() {
        binding?.tvMessageError?.text = getString(R.string.ap_general_error_unknown_loading_data)
        binding?.tvMessageError?.show()
        binding?.loadingView?.show()

        binding?.rvSimOperator?.gone()
        binding?.btnRetry?.gone()
    }

    fun hideProgress() {
        binding?.loadingView?.gone()
    }

    fun showProgress() {
        binding?.tvMessageError?.gone()
        binding?.btnRetry?.gone()
        binding?.loadingView?.show()
    }


    fun showOperators(operators: List<MobileOperator>) {

        binding?.rvSimOperator?.show()
        binding?.tvMessageError?.gone()

        operatorAdapter?.filterOperators(operators.map { it.code })

    }

    /**
     * Operator comes first because loadProducts fills the product adapter; passing
     * productSelectedReset as false keeps the stored product, which selectItem then marks.
     * Scrolling happens only when the adapter reports a real index.
     */
    fun restoreSelection() {
        pinChargeViewModel.selectedOperator?.also {
            operatorAdapter?.selectOperator(it)
            loadProducts(it, productSelectedReset = false)
            val operatorIndex = operatorAdapter?.selectedIndex ?: return@also
            if (operatorIndex != RecyclerView.NO_POSITION) {
                binding?.rvSimOperator?.smoothScrollToPosition(operatorIndex)
            }
        }


        pinChargeViewModel.selectedItem?.also {
            productAdapter?.selectItem(it)
        }
    }


    /**
     * Finds the held pack's entry whose operatorCode equals the operator's code. If there is none,
     * or its pin list is null or empty, a dialog is shown, and operator and product are cleared in
     * both the adapters and the view model. The default true drops any earlier product when a new
     * operator is picked, but restoreSelection passes false.
     */
    fun loadProducts(operator: MobileOperator, productSelectedReset: Boolean = true) {


        val operatorProduct = pinChargeViewModel.selectedPack?.operatorProducts?.firstOrNull { it.operatorCode == operator.code }

        if (operatorProduct == null || operatorProduct.products?.pinProductList.isNullOrEmpty()) {

            //No product exists for this operator
            val message = getString(R.string.ap_sim_charge_operator_products_not_exists_error)
            showErrorDialog(message)

            operatorAdapter?.clearSelection()
            pinChargeViewModel.selectOperator(null)

            binding?.rvGridAmount?.gone()
            productAdapter?.setItems(null)
            pinChargeViewModel.selectProduct(null)

            return
        }


        binding?.rvGridAmount?.show()
        productAdapter?.setItems(operatorProduct.products?.pinProductList)

        if (productSelectedReset) {
            pinChargeViewModel.selectProduct(null)
        }

    }


    /**
     * Shown through childFragmentManager with an empty tag, so the dialog is attached to this
     * fragment.
     */
    internal fun showErrorDialog(error: String, title: String = getString(R.string.ap_general_error)) {
        MessageDialog
            .build(
                2, title = title, message = error, action1 = getString(R.string.ap_general_confirm)
            ).show(childFragmentManager, "")
    }


}

/**
 * MobileOperators.none is never stored or used to load products, but the analytics event is still
 * logged for it.
 */
private fun PinChargeTabFragment.onOperatorSelected(operator: MobileOperator) {

    if (operator != MobileOperators.none) {
        pinChargeViewModel.selectOperator(operator)
        loadProducts(operator)
    }

    ChargeAnalytics.logOperatorSelected(operator.code)
}

/**
 * The selection is stored even when amount is null, and only the analytics event depends on it.
 */
private fun PinChargeTabFragment.onProductSelected(item: DorraToProductItem) {

    pinChargeViewModel.selectProduct(item)

    item.amount?.also {
        ChargeAnalytics.logAmountSelected(it.toLong())
    }
}

private fun PinChargeTabFragment.onRetryClicked(view: View) {
    pinChargeViewModel.loadProducts()
}

private fun PinChargeTabFragment.onContinueClicked(view: View) {
    pinChargeViewModel.startPayment(appNavigation)
}

private fun PinChargeTabFragment.onErrorMessageReceived(error: String) {
    showError(error)
}

private fun PinChargeTabFragment.onGeneralErrorReceived(error: String) {
    showErrorDialog(error)
}

/**
 * Operators are shown first so the operator adapter is filtered before any selection. When
 * iconResId equals the PIN type code, the source type is applied, an operator is selected by
 * titleResId, restoreSelection fills the grid, a product is selected by the timestamp id, and a
 * colorResId of 3 starts payment at once. For example, a titleResId of 0 selects no new operator,
 * so restoreSelection uses whatever operator was stored earlier.
 */
private fun PinChargeTabFragment.onProductsLoaded(operators: MutableList<MobileOperator>) {
    showOperators(operators)

    // The rest of this block runs only when iconResId equals DorraToType.PIN.code; otherwise the
    // loaded operators are just shown.
    if (dorraToViewModel.iconResId == DorraToType.PIN.code) {
        pinChargeViewModel.applySourceType(dorraToViewModel.sourceType)

        //Select operator unless its id is 0
        if (dorraToViewModel.titleResId != 0) {
            // A null titleResId passes the check above and reaches findById as 0.
            pinChargeViewModel.selectOperator(mobileOperatorService.findById(dorraToViewModel.titleResId ?: 0))
        }
        restoreSelection()

        //Select product
        dorraToViewModel.timestamp?.also { productId ->
            val selectedProduct = productAdapter?.selectById(productId.toLong())
            // selectById gives null when no item in the grid has that id, for example when the
            // grid was cleared because no operator has products; the stored product is then left
            // as it was.
            if (selectedProduct != null) {
                pinChargeViewModel.selectProduct(selectedProduct)
            }
        }

        //Continue right away when colorResId is 3
        if (dorraToViewModel.colorResId != null && dorraToViewModel.colorResId == 3) {
            pinChargeViewModel.startPayment(appNavigation)
        }
    }
}


private fun PinChargeTabFragment.onLoadingChanged(loading: Boolean) {
    if (loading) {
        showProgress()
    } else {
        hideProgress()
    }
}

/**
 * The Intent comes from the view model's intent event and is launched from this fragment.
 */
private fun PinChargeTabFragment.onIntentReceived(intent: Intent) {
    startActivity(intent)
}
