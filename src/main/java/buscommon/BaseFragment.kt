package buscommon

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.core.view.MenuProvider
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.inject.c
import app.viewmodel.ViewModelFactories
import ir.welvotra.android.bus.presentation.summery.BusSummeryFragment

/**
 * The injected base of the bus summary page (BusSummeryFragment), the twin of bushome.BaseFragment
 * under the step names this page uses: members from the fragment component (BusSummeryInjector) on
 * first attach, then, once its view exists, onViewReady(view), setupListeners(), observeData().
 * Back goes to onBackPressed() first; when it answers false the press goes on to the activity.
 * With shouldHideMenuItems the host activity's own menu items are hidden while the page is shown.
 */
abstract class BaseFragment(
    @LayoutRes resourceId: Int,
    private val shouldHideMenuItems: Boolean = false
) : Fragment(resourceId), c {

    private val componentManager = v8.f(this)
    private var injected = false

    override fun W3(): Any = componentManager.W3()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            if (this is BusSummeryFragment) (W3() as BusSummeryInjector).injectBusSummeryFragment(this)
        }
    }

    open fun onViewReady(view: View) {}

    open fun setupListeners() {}

    open fun observeData() {}

    open fun onBackPressed(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view)
        setupListeners()
        observeData()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) {
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        })
        if (shouldHideMenuItems) {
            requireActivity().addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
                override fun onPrepareMenu(menu: Menu) {
                    menu.forEach { it.isVisible = false }
                }
                override fun onMenuItemSelected(menuItem: MenuItem) = false
            }, viewLifecycleOwner)
        }
    }
}

/** Implemented by the fragment component: fills the bus summary page's members. */
interface BusSummeryInjector {
    fun injectBusSummeryFragment(fragment: BusSummeryFragment)
}
