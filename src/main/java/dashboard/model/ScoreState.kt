package dashboard.model

/**
 * The drawer's score badge: loading, nothing to show, or a score's text and icon with the link the
 * icon opens.
 */
sealed class ScoreState {
    object ScoreLoading : ScoreState()
    object ScoreEmpty : ScoreState()
    data class ScoreFailure(val text: String, val iconUrl: String, val deepLinkIcon: String) : ScoreState()
}
