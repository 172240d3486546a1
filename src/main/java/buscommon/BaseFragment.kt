package buscommon

import android.view.View
import androidx.annotation.LayoutRes
import ir.welvotra.android.bus.presentation.summery.BusSummeryFragment

/**
 * The injected base of the bus summary page (BusSummeryFragment): bushome.BaseFragment (members
 * from the fragment component, BusSummeryInjector, on first attach; back and hidden menu items as
 * there) under the step names this page uses: onViewReady(view), setupListeners(), observeData().
 */
abstract class BaseFragment(
    @LayoutRes resourceId: Int,
    shouldHideMenuItems: Boolean = false
) : bushome.BaseFragment(resourceId, shouldHideMenuItems) {

    open fun onViewReady(view: View) {}

    open fun setupListeners() {}

    open fun observeData() {}

    final override fun onViewCreated(view: View) = onViewReady(view)

    final override fun bindListeners() = setupListeners()

    final override fun observeViewModel() = observeData()
}

/** Implemented by the fragment component: fills the bus summary page's members. */
interface BusSummeryInjector {
    fun injectBusSummeryFragment(fragment: BusSummeryFragment)
}
