/*
 * Screen state holding the favourite list, the service to place, and save progress flags.
 */
package app.favorites

import ir.welvotra.android.dashboard.domain.model.Service

data class FavoritesEditUiState(
    val favoriteServices: List<Service> = emptyList(),
    val selectedService: Service? = null,
    val loading: Boolean = false,
    val error: Boolean = false,
    val success: Boolean = false
)
