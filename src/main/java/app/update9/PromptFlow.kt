/*
 * Shows an update prompt when the market offers a newer version and the stored record allows it,
 * then records the showing. On the injected dispatcher it detects the market, fetches update info,
 * compares version codes, loads the record and asks whether to prompt. Any null or failed check
 * ends the run before the dialog opens on the main thread.
 */
package app.update9

import androidx.fragment.app.FragmentActivity
import app.DatabaseSpec
import app.autoupdate.UpdateInfo
import app.autoupdate.UpdatePromptRecord
import ir.welvotra.android.core.update.domain.model.MarketType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PromptFlow(
    private val appConfig: DatabaseSpec,
    private val showUpdateDialog: MarketChecker,
    private val loadOrCreateRecord: MarketRetryAction,
    private val shouldShowPrompt: PayloadHandler,
    private val recordPromptShown: PayloadAction,
    private val fetchUpdateInfo: ContextMarketAction,
    private val detectMarket: SuspendAction,
    private val dispatcher: CoroutineDispatcher,
) : ActivityAction {
    override suspend fun run(activity: FragmentActivity) {
        // Prompt only when the market reports a newer version and the stored record allows it.
        withContext(dispatcher) {
            val currentVersion = appConfig.pageSize
            val marketType = detectMarket.run() as MarketType? ?: return@withContext null
            val info = fetchUpdateInfo.perform(activity, marketType) as UpdateInfo? ?: return@withContext null
            val latestVersionCode = info.latestVersionCode ?: return@withContext null
            // A latest code equal to or lower than the current one means no update: latest 12
            // against current 12 stops here.
            if (latestVersionCode <= currentVersion) return@withContext null

            val record = loadOrCreateRecord.retry(marketType, currentVersion) as UpdatePromptRecord? ?: return@withContext null
            if (!(shouldShowPrompt.handle(record) as Boolean)) return@withContext null
            marketType to record
        }?.let { (marketType, record) ->
            val updated = withContext(Dispatchers.Main.immediate) {
                showUpdateDialog.isSupported(activity, marketType)
            }
            // The record is saved only when the dialog call returns true, so a failed launch is
            // not recorded.
            if (updated) {
                withContext(dispatcher) {
                    recordPromptShown.process(record)
                }
            }
        }
    }
}
