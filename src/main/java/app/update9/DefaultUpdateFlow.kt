/*
 * Decides, on the injected dispatcher, whether to show an update prompt. It detects the market,
 * fetches update info for it and compares the remote version code with appConfig.pageSize. It then
 * loads or creates the prompt record for that market and version and returns shouldShowPrompt's
 * verdict. Every null result along the way ends the check with false.
 */
package app.update9

import androidx.fragment.app.FragmentActivity
import app.DatabaseSpec
import app.autoupdate.UpdateInfo
import app.autoupdate.UpdatePromptRecord
import ir.welvotra.android.core.update.domain.model.MarketType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DefaultUpdateFlow
    constructor(
        private val appConfig: DatabaseSpec,
        private val detectMarket: SuspendAction,
        private val fetchUpdateInfo: ContextMarketAction,
        private val loadOrCreateRecord: MarketRetryAction,
        private val shouldShowPrompt: PayloadHandler,
        private val dispatcher: CoroutineDispatcher,
    ) : ActivityCheckAction {
        override suspend fun check(activity: FragmentActivity): Boolean =
            withContext(dispatcher) {
                val currentVersion = appConfig.pageSize
                val marketType = detectMarket.run() as MarketType? ?: return@withContext false
                val updateInfo =
                    fetchUpdateInfo.perform(activity, marketType) as UpdateInfo?
                        ?: return@withContext false
                val remoteVersion = updateInfo.latestVersionCode ?: return@withContext false

                // Equal codes count as up to date: with pageSize 12, a remote code of 12 returns
                // false and 13 continues.
                if (remoteVersion <= currentVersion) {
                    return@withContext false
                }

                val record =
                    loadOrCreateRecord.retry(marketType, currentVersion) as UpdatePromptRecord?
                        ?: return@withContext false

                return@withContext shouldShowPrompt.handle(record) as Boolean
            }
    }
