package ads.banner

import app.changelog3.ChangelogHost
import app.dashboard4.GetAllServicesUseCase
import app.featureflags.FeatureFlagSource
import app.fragments2.FragmentStackManager
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.dashboard.presentation.home.HomeAction
import dashboard.model.AnnouncementState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Controls the ordered home-screen global onboarding stack:
 * changelog -> service intro -> location access -> update -> notice.
 */
class HomeAnnouncementManager(
    private val introService: FragmentStackManager,
    private val locationDelegate: LocationSyncManager,
    private val changelogService: ChangelogHost,
    private val featureService: FeatureFlagSource,
    private val allServicesUseCase: GetAllServicesUseCase
) {
    private val mutex = Mutex()
    private var state: AnnouncementState = AnnouncementState.None

    suspend fun emitState(
        updateAvailable: Boolean,
        noticeAvailable: Boolean,
        channel: Channel<HomeAction>
    ) {
        // The lock makes the check of state and its assignment in publishState one step, so
        // concurrent calls cannot both see None and publish twice.
        mutex.withLock {
            // Nothing resets state to None, so each instance publishes at most one announcement
            // and later calls do nothing.
            if (state == AnnouncementState.None) {
                val newState = resolveAnnouncement(updateAvailable, noticeAvailable)
                if (newState != AnnouncementState.None) {
                    publishState(newState, channel)
                }
            }
        }
    }

    private suspend fun resolveAnnouncement(
        updateAvailable: Boolean,
        noticeAvailable: Boolean
    ): AnnouncementState = when {
        // Branch order is the display priority. A pending changelog always wins, whatever the
        // other inputs are.
        changelogService.hasChangelog() -> AnnouncementState.Changelog
        featureService.fetchFlag(FeatureName.SERVICE_ANNOUNCEMENT) as Boolean -> {
            val ids = loadServiceIds()
            when {
                // The service intro is considered only while the flag is on. Otherwise the chain
                // goes straight to the location prompt.
                shouldShowIntro(ids) -> AnnouncementState.Intro(ids)
                locationDelegate.needsPermissionPrompt() -> AnnouncementState.Location
                updateAvailable -> AnnouncementState.Update
                noticeAvailable -> AnnouncementState.Notice
                else -> AnnouncementState.None
            }
        }

        locationDelegate.needsPermissionPrompt() -> AnnouncementState.Location
        updateAvailable -> AnnouncementState.Update
        noticeAvailable -> AnnouncementState.Notice
        else -> AnnouncementState.None
    }

    private suspend fun loadServiceIds(): List<Int> {
        // A failed load gives an empty list, which makes shouldShowIntro return false rather than
        // propagate the error.
        return when (val result = allServicesUseCase.getAllServices(RequestMode.EXCLUDE_DIRTY)) {
            is ApiResult.Success -> result.value.flatMap { it.services.map { s -> s.menuId } }
            is ApiResult.Failure<*> -> emptyList()
        }
    }

    private suspend fun shouldShowIntro(ids: List<Int>): Boolean {
        // An empty list skips popAll entirely.
        if (ids.isEmpty()) return false
        return introService.popAll(ids) as Boolean
    }

    private suspend fun publishState(
        newState: AnnouncementState,
        channel: Channel<HomeAction>
    ) {
        state = newState
        // send can suspend while the lock is still held, which blocks other emitState callers
        // until the action is delivered.
        channel.send(HomeAction.ShowOnBoarding(newState))
    }
}
