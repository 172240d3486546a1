package dorrato

import android.app.Activity
import recent.RecentChargeItem

/**
 * The user's recent top-ups: the list to show, and repeating one of them by its request id.
 */
interface RecentChargeProvider {
    fun repeatRequest(requestId: Long, activity: Activity)

    fun getRecentReports(): List<RecentChargeItem>
}
