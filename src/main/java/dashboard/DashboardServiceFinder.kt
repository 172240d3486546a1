/*
 * Builds an ActionModel for an action request from a matching service, looking first in all
 * service packs and then in the dashboard's first top-icons section. Both fetches use
 * RequestMode.EXCLUDE_DIRTY, and any ApiResult.Failure counts as no match. Id requests match on
 * menuId, and key requests match on the "acnm" entry of the service's extra data parsed as JSON. A
 * match whose property has isEnabled set to false is dropped.
 */
package dashboard

import action.ActionBuilderExtension
import action.ActionBuilderExtension.ActionRequest
import android.graphics.Color
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.dashboard.domain.model.Service
import message.ActionModel
import dashboard.model.AllServicesPack
import dashboard.model.DashboardSection
import app.lifecycle2.ApiResult
import app.dashboard4.GetAllServicesUseCase
import app.dashboard4.GetDashboardSectionsUseCase

internal class DashboardServiceFinder(
    private val getAllServicesUseCase: GetAllServicesUseCase,
    private val getDashboardSectionsUseCase: GetDashboardSectionsUseCase,
) : ActionBuilderExtension {

    override suspend fun build(request: ActionRequest): ActionModel? {
        // The section lookup runs whenever the pack lookup yields null, including a failed fetch
        // or a disabled match, so a service disabled in the packs can still come from the top
        // icons.
        val service = findInAllServices(request) ?: findInDashboardSections(request)
        return service?.toServiceModel()
    }

    private suspend fun findInAllServices(request: ActionRequest): Service? {
        return when (val result = getAllServicesUseCase.getAllServices(RequestMode.EXCLUDE_DIRTY)) {
            is ApiResult.Success -> {
                val data = result.data
                val service = when (request) {
                    is ActionRequest.ActionIdRequest -> data.findServiceById(request.id)
                    is ActionRequest.ActionKeyRequest -> data.findServiceByAcnm(request.key)
                }
                // A null property or flag counts as enabled. A disabled first match yields null
                // and does not continue to a later enabled duplicate.
                service?.takeIf { it.property?.isEnabled != false }
            }
            is ApiResult.Failure<*> -> null
        }
    }

    private suspend fun findInDashboardSections(request: ActionRequest): Service? {
        return when (val result = getDashboardSectionsUseCase.getDashboardSections(RequestMode.EXCLUDE_DIRTY)) {
            is ApiResult.Success -> {
                val sections = result.data
                val service = when (request) {
                    is ActionRequest.ActionIdRequest -> sections.findDashboardServiceById(request.id)
                    is ActionRequest.ActionKeyRequest -> sections.findDashboardServiceByAcnm(request.key)
                }
                service?.takeIf { it.property?.isEnabled != false }
            }
            is ApiResult.Failure<*> -> null
        }
    }

    /**
     * Packs are scanned in list order and the first menuId match wins. An empty list yields null.
     */
    private fun List<AllServicesPack>.findServiceById(id: Int): Service? {
        for (pack in this) {
            val service = pack.services.find { it.menuId == id }
            if (service != null) return service
        }
        return null
    }

    private fun List<AllServicesPack>.findServiceByAcnm(acnm: String): Service? {
        for (pack in this) {
            val service = pack.services.find { svc ->
                // Only operation types 1 and 4 are matched by the "acnm" key of their extra data.
                if (svc.op != 1 && svc.op != 4) return@find false
                // Extra data that parses to null or throws while parsing counts as non-matching
                // and does not abort the search.
                try {
                    val map = Json.parseMap(svc.extraData) ?: return@find false
                    map["acnm"] == acnm
                } catch (e: Exception) {
                    false
                }
            }
            if (service != null) return service
        }
        return null
    }

    /**
     * Only the first TopIconsSection is searched. A null list, a missing section, or null data or
     * services along the chain yields null.
     */
    private fun List<DashboardSection>?.findDashboardServiceById(id: Int): Service? {
        val sections = this ?: return null
        return sections.filterIsInstance<DashboardSection.TopIconsSection>()
            .firstOrNull()?.data?.services?.filterIsInstance<Service>()?.firstOrNull { it.menuId == id }
    }

    private fun List<DashboardSection>?.findDashboardServiceByAcnm(acnm: String): Service? {
        val sections = this ?: return null
        val topIcons = sections.filterIsInstance<DashboardSection.TopIconsSection>()
            .firstOrNull() ?: return null
        // Unlike the pack search, no op filter applies here. Any parse exception counts as no
        // match.
        return topIcons.data.services.filterIsInstance<Service>().find { svc ->
            try {
                val map = Json.parseMap(svc.extraData)
                map["acnm"] == acnm
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Maps op, menuId, name and extraData positionally with SourceType.USER. A color string that
     * Color.parseColor rejects becomes null instead of throwing.
     */
    private fun Service.toServiceModel(): ActionModel {
        return ActionModel(
            op,
            menuId,
            null,
            null,
            name,
            extraData,
            SourceType.USER,
            null,
            try { Color.parseColor(color) } catch (e: Exception) { null },
        )
    }
}
