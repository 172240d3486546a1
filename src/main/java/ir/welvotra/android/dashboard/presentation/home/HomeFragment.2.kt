package ir.welvotra.android.dashboard.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import drawer.DrawerEvent
import app.lifecycle3.OneShotEvent
import ir.welvotra.android.dashboard.core.PopupMenuUtils
import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.dashboard.presentation.DashboardViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.resources5.MenuRes

@AndroidEntryPoint
class HomeFragment : BaseComposeFragment() {

    internal val vm: HomeViewModel by viewModels()

    private val pm: DashboardViewModel by activityViewModels()

    var state = mutableStateOf(HomeState())

    private fun onHomeEvent(action: HomeEvent) = vm.dispatchAction(action)

    internal fun setPopupMenu(menu: PopupMenu) = vm.setPopupMenu(menu)

    internal fun sendEvent(event: DrawerEvent) = pm.sendEvent(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the fragment's scope, not the view's, so it lives until the fragment is
        // destroyed and keeps sending drawer events while stopped.
        lifecycleScope.launch {
            FlagsCombiner(
                fragment = this@HomeFragment,
                activity = requireActivity() as DashboardActivity
            ).collect()
        }
        //event listener for popupmenu
        val owner = viewLifecycleOwner
        // Tied to the view lifecycle, so popup-menu events stop when the view is destroyed and
        // restart with a new view.
        owner.lifecycleScope.launch {
            LifecycleCollector(owner = owner, fragment = this@HomeFragment).collect()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // DisposeOnViewTreeLifecycleDestroyed disposes the composition with the view lifecycle
        // rather than on detach from the window.
        val compose = ComposeView(requireContext()).apply {
            // Composition strategy tells the ComposeView how to destroy itself when on
            // its overlay's lifecycle is destroyed. This function defers all of the work needed
            // to destroy the Compose view cleanly to when the fragment's view lifecycle is
            // destroyed, while leaving the Compose view inflated in the meantime.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val scrollState = rememberScrollState()

                // Keyed on Unit, so recomposition does not restart it. It is cancelled when the
                // composition is disposed.
                LaunchedEffect(Unit) {
                    ScrollStateCollector(
                        owner = viewLifecycleOwner,
                        fragment = this@HomeFragment,
                        state = scrollState
                    ).collect()
                }

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Every HomeEvent from the content is forwarded to the view model.
                    state.HomeContent(
                        modifier = Modifier.fillMaxSize(),
                        scrollState = scrollState,
                        homeActionListener = this@HomeFragment::onHomeEvent
                    )
                }
            }
        }
        return compose
    }

}

class PopupMenuCollector (private val fragment: HomeFragment): FlowCollector<OneShotEvent<Triple<View, Service, List<FavoriteServiceOperOrder>>>> {
    private fun onOpenPopupMenu(anchor: View, service: Service, list: List<FavoriteServiceOperOrder>) {
        // requireContext() throws if the fragment is detached. Collection runs only while the view
        // is at least STARTED, when the fragment is attached.
        fragment.requireContext().let { context ->
            fragment.setPopupMenu(
                PopupMenuUtils.showServiceMenu(
                    context,
                    service, anchor, MenuRes.home_popup_menu, list, fragment
                )
            )
        }
    }

    override suspend fun emit(value: OneShotEvent<Triple<View, Service, List<FavoriteServiceOperOrder>>>) {
        // When consume() yields null, no menu is opened.
        value.consume()?.let { (anchor, clickedService, favoriteServiceOperOrder) ->
            onOpenPopupMenu(
                anchor,
                clickedService,
                favoriteServiceOperOrder
            )
        }
    }

}

class LifecycleCollector (private val owner: LifecycleOwner,private val fragment: HomeFragment) {
    suspend fun collect() {
        // Collection is cancelled below STARTED and restarted on the next start, so menus open
        // only while the fragment is visible.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            HomeEventCollector(fragment = fragment).collect()
        }
    }
}

class HomeEventCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        fragment.vm.homeCommand
            .collect(PopupMenuCollector(fragment = fragment))
    }
}

class FlagsCombiner(private val fragment: HomeFragment,private val activity: DashboardActivity) {
     suspend fun collect() {
       // combine emits only after both flags have emitted once, then again whenever either one
       // changes.
       combine(activity.supportMessages,activity.supportAlerts,FlagsCombineFunction()::combineFlags).collect(FlagsCollector(fragment = fragment))
    }
}

class FlagsCombineFunction {
   fun combineFlags (supportMessage: Boolean,supportAlert: Boolean) : Pair<Boolean,Boolean> {
        return Pair(supportMessage,supportAlert)
    }
}
class FlagsCollector(private val fragment: HomeFragment) : FlowCollector<Pair<Boolean,Boolean>>{
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        // isReferFriendActive is read on each emission, so a change to it alone does not resend
        // the drawer event.
        value.let {
            (supportMessage,supportAlert) ->
            fragment.sendEvent(
                DrawerEvent.InitializeDrawer(
                    supportMessage = supportMessage,
                    supportAlert = supportAlert,
                    showReferFriend = fragment.themeManager.isReferFriendActive
                )
            )
        }
    }

}

class ScrollStateCollector(
    private val owner: LifecycleOwner,
    private val fragment: HomeFragment,
    private val state: ScrollState
    ) {
    /**
     * Runs the routine only while the owner is at least STARTED, and restarts it on each start.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ScrollStateCollectRoutine(fragment, state)
        }
    }
}
