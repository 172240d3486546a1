/*
 * Decides whether to prompt for an update. It needs a detected market and a non-null status for
 * it, then defers to shouldPrompt.
 */
package app.update9

import androidx.fragment.app.FragmentActivity
import app.autoupdate.AutoUpdateStatus
import ir.welvotra.android.core.update.domain.model.MarketType

class UpdatePromptUseCaseImpl
    constructor(
        private val detectMarket: SuspendAction,
        private val checkStatus: MarketContextAction,
        private val shouldPrompt: ShouldPromptUseCase,
    ) : ActivityUpdateAction {
        override suspend fun perform(activity: FragmentActivity): Boolean {
            val market = detectMarket.run() as MarketType? ?: return false
            val status = checkStatus.launch(activity, market) as AutoUpdateStatus?

            if (status == null || status.isEnabled == true) {
                // Only isEnabled equal to true stops here; false or null both go on to
                // shouldPrompt.
                return false
            }

            return shouldPrompt.isPromptDue() as Boolean
        }
    }
