package bushome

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
import app.viewmodel.ViewModelFactories
import android.view.WindowManager
import ir.welvotra.android.bus.presentation.result.BusTicketListFragment
import ir.welvotra.android.bus.presentation.search.BusHomeFragment
import ir.welvotra.android.bus.presentation.busdetails.BusDetailsFragment
import ir.welvotra.android.bus.presentation.selectseat.BusSelectSeatFragment
import ir.welvotra.android.bus.presentation.summery.BusSummeryFragment
import ir.welvotra.android.flight.presentation.search.DomesticHomeFragment
import dagger.hilt.internal.GeneratedComponentManager
import app.componentmanager.FragmentComponentHolder

/**
 * The injected base of the bus search page (BusHomeFragment): members from the fragment component
 * (BusHomeInjector) on first attach, view models through the screen's component, and the page's
 * steps once its view exists: onViewCreated(view), bindListeners(), observeViewModel(). Back goes
 * to onBackPressed() first; when it answers false the press goes on to the activity. With
 * shouldHideMenuItems the host activity's own menu items are hidden while the page is shown (the
 * page has its own toolbar menu). With isPan the window pans over the soft keyboard while the page
 * is shown. The bus results page (BusTicketListFragment, BusTicketListInjector), the details page
 * (BusDetailsFragment) and the seat map (BusSelectSeatFragment, both BusDetailsInjector) stand on it too,
 * and the summary page (BusSummeryFragment, buscommon.BusSummeryInjector) through buscommon.BaseFragment.
 */
abstract class BaseFragment(
    @LayoutRes resourceId: Int,
    private val shouldHideMenuItems: Boolean = false,
    private val isPan: Boolean = false
) : Fragment(resourceId), GeneratedComponentManager<Any> {

    private val componentManager = FragmentComponentHolder(this)
    private var injected = false
    private var previousSoftInputMode: Int? = null

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            when (this) {
                is BusHomeFragment -> (generatedComponent() as BusHomeInjector).injectBusHomeFragment(this)
                is DomesticHomeFragment -> (generatedComponent() as DomesticHomeInjector).injectDomesticHomeFragment(this)
                is BusTicketListFragment -> (generatedComponent() as BusTicketListInjector).injectBusTicketListFragment(this)
                is BusDetailsFragment -> (generatedComponent() as BusDetailsInjector).injectBusDetailsFragment(this)
                is BusSelectSeatFragment -> (generatedComponent() as BusDetailsInjector).injectBusSelectSeatFragment(this)
                is BusSummeryFragment -> (generatedComponent() as buscommon.BusSummeryInjector).injectBusSummeryFragment(this)
                is ir.welvotra.android.flight.presentation.departtickets.DomesticDepartFragment ->
                    (generatedComponent() as DomesticDepartInjector).injectDomesticDepartFragment(this)
                is ir.welvotra.android.flight.presentation.returntickets.DomesticReturnFragment ->
                    (generatedComponent() as DomesticReturnInjector).injectDomesticReturnFragment(this)
                is ir.welvotra.android.flight.presentation.returndetails.DomesticReturnDetailsFragment ->
                    (generatedComponent() as DomesticReturnInjector).injectDomesticReturnDetailsFragment(this)
                is ir.welvotra.android.flight.presentation.summey.DomesticSummeryFragment ->
                    (generatedComponent() as DomesticReturnInjector).injectDomesticSummeryFragment(this)
            }
        }
    }

    open fun onViewCreated(view: View) {}

    open fun bindListeners() {}

    open fun observeViewModel() {}

    open fun onBackPressed(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isPan) {
            // A panning page that is still shown beside this one already holds the activity's own mode.
            previousSoftInputMode = panningSiblings().firstOrNull()?.previousSoftInputMode
                ?: requireActivity().window.attributes.softInputMode
            @Suppress("DEPRECATION")
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        onViewCreated(view)
        bindListeners()
        observeViewModel()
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

    /**
     * The activity's own soft input mode comes back when the last panning page's view goes; while
     * another panning page is shown (a page that replaces this one may be created first), it stays.
     */
    override fun onDestroyView() {
        previousSoftInputMode?.let { mode ->
            if (panningSiblings().isEmpty()) activity?.window?.setSoftInputMode(mode)
        }
        previousSoftInputMode = null
        super.onDestroyView()
    }

    private fun panningSiblings(): List<BaseFragment> =
        parentFragmentManager.fragments.filterIsInstance<BaseFragment>()
            .filter { it !== this && it.previousSoftInputMode != null }
}

/** Implemented by the fragment component: fills the bus search page's members. */
interface BusHomeInjector {
    fun injectBusHomeFragment(fragment: BusHomeFragment)
}

/** Implemented by the fragment component: fills the domestic flight search page's members. */
interface DomesticHomeInjector {
    fun injectDomesticHomeFragment(fragment: DomesticHomeFragment)
}

/** Implemented by the fragment component: fills the bus results page's members. */
internal interface BusTicketListInjector {
    fun injectBusTicketListFragment(fragment: BusTicketListFragment)
}

/** Implemented by the fragment component: fills the bus details page's and the seat map's members. */
internal interface BusDetailsInjector {
    fun injectBusDetailsFragment(fragment: BusDetailsFragment)
    fun injectBusSelectSeatFragment(fragment: BusSelectSeatFragment)
}

/** Implemented by the fragment component: fills the domestic flight results page's members. */
interface DomesticDepartInjector {
    fun injectDomesticDepartFragment(fragment: ir.welvotra.android.flight.presentation.departtickets.DomesticDepartFragment)
}

/** Implemented by the fragment component: fills the members of a round trip's return-leg results and details pages and of the flight summary. */
interface DomesticReturnInjector {
    fun injectDomesticReturnFragment(fragment: ir.welvotra.android.flight.presentation.returntickets.DomesticReturnFragment)
    fun injectDomesticReturnDetailsFragment(fragment: ir.welvotra.android.flight.presentation.returndetails.DomesticReturnDetailsFragment)
    fun injectDomesticSummeryFragment(fragment: ir.welvotra.android.flight.presentation.summey.DomesticSummeryFragment)
}
