/*
 * Draws one service cell from a list by index. It chooses animLogos or logos through
 * ViewStyleUtils.hasBlankThemedLogoText, takes the dark or light variant by isDarkTheme, and
 * passes it to ServiceTextIcon together with the name, badge, enabled state and click handlers.
 * The captured columnScope lets each cell take weight 1f inside that column.
 */
package ir.welvotra.android.dashboard.presentation.home

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.ServiceTextIcon
import ir.welvotra.android.dashboard.core.ViewStyleUtils
import ir.welvotra.android.dashboard.domain.model.Service
import ui.theme.AppColors

class ServiceItemComposable(
    private val services: List<Service>,
    private val isDarkTheme: Boolean,
    private val columnScope: ColumnScope,
    private val onServiceClick: (Service) -> Unit,
    private val onServiceLongPress: (View, Service) -> Unit,
    private val servicesPerRow: Int,
    private val totalServices: Int,
    private val showCardBorder: Boolean
) {

    @Composable
    fun renderItem(index: Int) {
        val service = services[index]

        // animLogos is used when the check passes, otherwise logos. Either may be null, which
        // leaves logo null.
        val logos = if (ViewStyleUtils.hasBlankThemedLogoText(service)) {
            service.animLogos
        } else {
            service.logos
        }

        val logo: String? = when (isDarkTheme) {
            true -> logos?.darkLogo
            else -> logos?.lightLogo
        }

        // A missing property counts as enabled. Both lambdas close over this service, so each cell
        // reports its own item on click or long press.
        ServiceTextIcon(
            text = service.serviceName,
            isEnabled = service.property?.isEnabled ?: true,
            badge = service.badge,
            onClick = { onServiceClick(service) },
            onLongPress = { view -> onServiceLongPress(view, service) },
            servicesPerRow = servicesPerRow,
            totalServices = totalServices,
            logo = logo,
            textColor = AppColors.getColors(MaterialTheme).tone07,
            modifier = with(columnScope) { Modifier.weight(1f) },
            showCardBorder = showCardBorder
        )
    }
}
