package ir.welvotra.android.dorrato.presentation.directcharge

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.melsanor.DirectChargeAmountInjector
import app.support.CustomerSupportBaseFragment

/**
 * Base of the top-up amount page: a support fragment (toolbar and customer-support helpers)
 * injected by its screen's component (DirectChargeAmountInjector). The page binds its views in
 * onViewCreated(view), then observes its view model; while the page is shown, the back key goes
 * to onBackPressed, and a page that does not handle it passes it on.
 */
abstract class BaseChargeFragment(
    layoutId: Int,
    val hasToolbar: Boolean,
    val isTransparent: Boolean
) : CustomerSupportBaseFragment(layoutId, false, false) {

    private var chargeInjected = false

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!onBackPressed()) {
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
                isEnabled = true
            }
        }
    }

    open fun onViewCreated(view: View) {}

    open fun observeViewModel() {}

    /**
     * True when the page handled the back key.
     */
    open fun onBackPressed(): Boolean = false

    override fun bindViews(view: View) {
        onViewCreated(view)
    }

    override fun onLayoutComplete() {
        observeViewModel()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun inject() {
        if (!chargeInjected) {
            chargeInjected = true
            (provideValue() as DirectChargeAmountInjector).injectAmountFragment(this as DirectChargeAmountFragment)
        }
    }
}
