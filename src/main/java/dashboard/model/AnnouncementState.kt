package dashboard.model

/**
 * Which one-time announcement the home screen shows on top: none, the changelog, the intro of new
 * services (their menu ids), the location prompt, the update prompt or the update notice.
 */
sealed class AnnouncementState {
    object None : AnnouncementState()
    object Changelog : AnnouncementState()
    data class Intro(val ids: List<Int>) : AnnouncementState()
    object Location : AnnouncementState()
    object Update : AnnouncementState()
    object Notice : AnnouncementState()
}
