package app.favorites

/**
 * What the favourites-edit sheet sends its view model: a tapped slot to put the chosen service in,
 * or a request to close.
 */
sealed class FavoritesEditEvent {
    data class ServiceClicked(val index: Int) : FavoritesEditEvent()
    object Dismiss : FavoritesEditEvent()
}
