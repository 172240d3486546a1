/*
 * Returns the stored prompt record for a market type and attempt value, creating one with default
 * limits when none exists.
 */
package app.update9

import app.autoupdate.UpdatePromptRecord
import app.reports.UpdatePromptRepository
import ir.welvotra.android.core.update.domain.model.MarketType

class LoadOrCreateRecordAdapter
    constructor(
        private val repository: UpdatePromptRepository,
    ) : MarketRetryAction {
        override suspend fun retry(
            marketType: MarketType,
            attempt: Int,
        ): UpdatePromptRecord? {
            repository.fetchMarketUpdate(marketType, attempt)?.let {
                return it
            }

            // No record yet: store a fresh one and read it back
            val record =
                UpdatePromptRecord(
                    null,
                    marketType = marketType,
                    appVersionCode = attempt,
                    lastPromptDate = null,
                    promptCount = 0,
                    maxPromptsPerVersion = 3,
                    minDaysBetweenPrompts = 3,
                )

            // New records start with promptCount 0, at most 3 prompts per version and 3 days
            // between prompts, and appVersionCode takes the attempt value.
            repository.checkUpdate(record)

            // If the read-back is still empty, the caller gets null.
            return repository.fetchMarketUpdate(marketType, attempt)
        }
    }
