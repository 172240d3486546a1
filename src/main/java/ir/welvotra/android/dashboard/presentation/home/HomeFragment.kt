package ir.welvotra.android.dashboard.presentation.home

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import ir.welvotra.android.dashboard.data.local.drawer.DrawerAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.State

/**
 * Base fragment for the Home screen.
 */
abstract class HomeFragment : Fragment() {

    // Uses the given extras producer first, then the owner's default extras.
    private class ViewModelExtrasLambda(
        private val extrasProducer: (() -> CreationExtras)?,
        private val lazyOwner: Lazy<ViewModelStoreOwner>,
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // A non-null result from the producer wins. The owner is resolved only when there is
            // no producer or it returns null.
            extrasProducer?.invoke()?.let { return it }
            return when (val owner = lazyOwner.value) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
    }

    // Uses the owner's default factory, falling back to the fragment's own.
    private class ViewModelFactoryLambda(
        private val fragment: Fragment,
        private val lazyOwner: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = lazyOwner.value
            // Owners without a default factory fall back to the fragment's own factory.
            return (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    private class StateCollector(
        private val fragment: HomeFragment,
    ) : FlowCollector<State> {
        override suspend fun emit(value: State) {
            handleState(value)
        }

        private fun handleState(state: State) {
            fragment.processEffect(state)
        }
    }

    private class StateCollectingRoutine(
        private val fragment: HomeFragment,
    ) {
        suspend operator fun invoke() {
            fragment.viewModel.uiState().collect(StateCollector(fragment))
        }
    }

    private class LifecycleStateCollector(
        private val owner: LifecycleOwner,
        private val fragment: HomeFragment,
    ) {
        suspend operator fun invoke() {
            // Collection runs only while the owner is at least STARTED. It is cancelled when the
            // owner stops and restarts from a fresh collect on the next start.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                StateCollectingRoutine(fragment)()
            }
        }
    }

    private class DrawerActionHandler(
        private val action: DrawerAction,
        private val state: DrawerState,
    ) {
        suspend operator fun invoke() {
            when (action) {
                DrawerAction.OPEN -> state.open()
                DrawerAction.CLOSE -> state.close()
                DrawerAction.TOGGLE -> {
                    // targetValue rather than currentValue, so a toggle during an animation
                    // reverses the direction the drawer is heading.
                    if (state.targetValue == DrawerValue.Open) {
                        state.close()
                    } else {
                        state.open()
                    }
                }
            }
        }
    }

    private class DrawerActionCollector(
        private val scope: CoroutineScope,
        private val state: DrawerState,
    ) : FlowCollector<DrawerAction> {
        override suspend fun emit(value: DrawerAction) {
            handleDrawerAction(value)
        }

        private fun handleDrawerAction(action: DrawerAction) {
            // Launched rather than awaited, so emit returns at once and the open or close
            // animation does not hold up later actions. A new action can start while an earlier
            // animation is still running.
            scope.launch {
                DrawerActionHandler(action, state)()
            }
        }
    }

    private class ScrollToTopRoutine(
        private val state: ScrollState,
    ) {
        suspend operator fun invoke() {
            // Offset 0 is the top. The call suspends until the animation ends.
            state.animateScrollTo(0)
        }
    }

    private class ToggleCollector(
        private val fragment: HomeFragment,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onToggle(value)
        }

        private fun onToggle(value: Boolean) {
            // Only true triggers a toggle; false emissions are ignored.
            if (!value) return

            fragment.dispatchAction(HomeEvent.ToggleDrawer)
        }
    }

    private class SharedFlowCollectRoutine(
        private val fragment: HomeFragment,
    ) {
        suspend operator fun invoke() {
            fragment.sharedViewModel.drawerToggleRequests().collect(ToggleCollector(fragment))
        }
    }

    private class SharedFlowLifecycleCollector(
        private val owner: LifecycleOwner,
        private val fragment: HomeFragment,
    ) {
        suspend operator fun invoke() {
            // Same STARTED window as the state collection, so toggle requests are not handled
            // while the owner is stopped.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharedFlowCollectRoutine(fragment)()
            }
        }
    }

    private class ScrollStateCollector(
        private val fragment: HomeFragment,
        private val state: ScrollState,
    ) : FlowCollector<HomeAction> {
        override suspend fun emit(value: HomeAction) {
            handleScroll(value)
        }

        /**
         * Suspends until the fragment has handled the effect, so the next effect is not delivered
         * before this one finishes.
         */
        private suspend fun handleScroll(effect: HomeAction) {
            fragment.handleUiEffect(effect, state)
        }
    }

    private class ScrollStateCollectRoutine(
        private val fragment: HomeFragment,
        private val state: ScrollState,
    ) {
        suspend operator fun invoke() {
            fragment.viewModel.uiEffects().collect(ScrollStateCollector(fragment, state))
        }
    }
}
