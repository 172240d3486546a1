/*
 * Handles background-task messages that report changed card bins. parseMessage accepts a map only
 * when its typ value reads as 201. If processing is allowed, buildMessage flags the bins as
 * changed and refreshes them at once only while the app is in the foreground.
 */
package ir.welvotra.android.appayment.card

import android.content.Context
import app.events.MessageBuilder
import app.foreground.NavigationPolicy
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.SourceType

class CardBackgroundTaskHandler(
    private val cardManager: CardManager2,
    private val lifecycleService: NavigationPolicy
) : MessageBuilder {

    private val category = MessageCategory.BACKGROUND_TASK

    override suspend fun parseMessage(map: Map<String, Any?>): Boolean {
        // A missing typ returns false at once. A value whose string form is not an integer becomes
        // null, which also fails the 201 check.
        val type = map["typ"].let {
            it ?: return false
            return@let try {
                it.toString().toInt()
            } catch (e: Exception) {
                null
            }
        }
        // 201 marks a card bins change message
        return type == 201
    }

    override fun getCategory(): MessageCategory {
        return category
    }

    override suspend fun buildMessage(
        map: Map<String, Any?>,
        context: Context,
        type: SourceType,
        shouldProcess: Boolean
    ): Boolean {
        if (shouldProcess.not()) return false
        cardManager.setBinsChanged(true)
        if (lifecycleService.isInForeground()) {
            cardManager.refreshBins(context, null)
        }
        return true
    }
}
