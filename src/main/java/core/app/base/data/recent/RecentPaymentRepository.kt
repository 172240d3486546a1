package core.app.base.data.recent

import app.cities.RequestProfileCache
import com.cyvirel.app.models.persistent.RequestProfile

/**
 * The older home's recent payments: the stored requests, newest first, the one last chosen
 * (setProfileId) leading.
 */
class RecentPaymentRepository {

    /** [limited]: at most the home's count of recents, else all stored requests. */
    fun loadRecentPayments(limited: Boolean): List<RequestProfile> {
        val shown = RequestProfileCache().findRecent(if (limited) RECENT_COUNT else 0) ?: return emptyList()
        val chosen = selectedProfileId ?: return shown
        return shown.sortedByDescending { it.requestId == chosen }
    }

    fun setProfileId(profileId: Long?) {
        selectedProfileId = profileId
    }

    companion object {
        private const val RECENT_COUNT = 10

        @Volatile
        private var selectedProfileId: Long? = null
    }
}
