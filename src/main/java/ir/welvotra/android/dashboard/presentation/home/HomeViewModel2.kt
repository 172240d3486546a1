package ir.welvotra.android.dashboard.presentation.home

import android.content.Intent
import app.base.asString
import app.dashboard4.VoidCallback
import app.dashboard4.VoidCallbackAlt
import app.dashboard6.HomeUiState
import app.dashboard6.TopPaddingDependenciesData
import app.resources5.StringResources
import ir.welvotra.android.core.ads.domain.model.LinkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeViewModel2 {
    // Coroutine bodies and flow mapping used by HomeViewModel

    class SendIntentLambda(
        val viewModel: HomeViewModel,
        val intent: Intent
    ) {
        suspend fun invoke() {
            val sendChannel = viewModel.getActionChannel()
            // The delegate receives the same action channel, so its results reach the same
            // receiver as other actions.
            viewModel.getIntentDelegate().dispatchIntent(intent, sendChannel)
        }
    }

    class ResumeActionsLambda(
        val resume: VoidCallback,
        val resumeAlt: VoidCallbackAlt
    ) {
        suspend fun invoke() {
            // resume always runs first; if it throws, resumeAlt is skipped.
            resume.invoke()
            resumeAlt.invoke()
        }
    }

    class MappingFlow(
        val source: Flow<HomeUiState>
    ) : Flow<TopPaddingDependenciesData> {

        class MappingCollector(
            val collector: FlowCollector<TopPaddingDependenciesData>
        ) : FlowCollector<HomeUiState> {

            override suspend fun emit(value: HomeUiState) {
                // Every upstream state produces one emission, even when the four copied fields are
                // unchanged, so downstream sees repeats unless it filters them.
                collector.emit(
                    TopPaddingDependenciesData(
                        sections = value.sections,
                        widgets = value.widgets,
                        recentTransactions = value.recentTransactions,
                        updateState = value.updateState,
                    )
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<TopPaddingDependenciesData>) {
            // Nothing is shared: each collect starts a new collection of source.
            source.collect(MappingCollector(collector))
        }
    }

    class RepeatTransactionLambda(
        val event: HomeEvent.TransactionClick,
        val viewModel: HomeViewModel
    ) {
        suspend fun invoke() {
            val transaction = event.transaction
            // send may suspend until the channel accepts the action, so the repeat and the click
            // log only run after it is queued.
            viewModel.getActionChannel().send(HomeAction.RepeatTransaction(transaction.id))
            viewModel.getTransactionDelegate().repeat(transaction)
            viewModel.logServiceClick(
                -9,
                StringResources.ap_dashboard_transactions_repeat_title.asString(),
                "RepeatTransaction",
                event.shouldLog
            )
        }
    }

    class OpenLinkLambda(
        val type: LinkType,
        val viewModel: HomeViewModel,
        val url: String
    ) {
        suspend fun invoke() {
            val channel = viewModel.getActionChannel()
            // Each link type maps to exactly one action, and url is passed on unchanged.
            when (type) {
                LinkType.APPLICATION -> channel.send(HomeAction.HandleMessage(url))
                LinkType.INTERNAL_BROWSER -> channel.send(HomeAction.OpenInternalBrowser(url))
                LinkType.EXTERNAL_BROWSER -> channel.send(HomeAction.OpenExternalBrowser(url))
            }
        }
    }
}
