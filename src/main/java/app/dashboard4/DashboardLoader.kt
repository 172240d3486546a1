/*
 * Collects dashboard services from three kinds of source into one list without duplicates, reading
 * each in FORCE_CACHE mode. The all-services packs and the dashboard sections load concurrently,
 * then each pack's syncId drives its own category lookup.
 */
package app.dashboard4

import app.lifecycle2.ApiResult
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.dashboard.core.flattenSectionServices
import ir.welvotra.android.dashboard.domain.model.Service as DashboardService
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

class DashboardLoader(
    private val getAllServicesUseCase: GetAllServicesUseCase,
    private val getDashboardSectionsUseCase: GetDashboardSectionsUseCase,
    private val getCategoryUseCase: GetCategoryUseCase,
) : SuspendTrigger {

    override suspend fun trigger(): List<DashboardService> {
        return supervisorScope {
            // Both requests are started before either is awaited, so they run side by side.
            val servicesDeferred = async {
                getAllServicesUseCase.getAllServices(RequestMode.FORCE_CACHE)
            }
            val sectionsDeferred = async {
                getDashboardSectionsUseCase.getDashboardSections(RequestMode.FORCE_CACHE)
            }

            // A failed source contributes nothing instead of failing the whole load
            val packs = try {
                // data is null for a Failure result, so a failure result and a thrown exception
                // both become an empty list.
                servicesDeferred.await().data.orEmpty()
            } catch (e: Exception) {
                emptyList()
            }

            val dashboardSections = try {
                sectionsDeferred.await().data.orEmpty()
            } catch (e: Exception) {
                emptyList()
            }

            // Lookups run one at a time in pack order, and a syncId shared by two packs is looked
            // up twice.
            val categoryServices = packs
                .map { pack -> pack.syncId }
                .mapNotNull { syncId ->
                    try {
                        getCategoryUseCase.getCategory(syncId, RequestMode.FORCE_CACHE)
                            .data
                            .orEmpty()
                            .flatMap { it.services }
                    } catch (e: Exception) {
                        emptyList()
                    }
                }
                .flatten()

            // Duplicates across sources are dropped by equals, keeping the first one added; the
            // order is category services, then pack services, then section services.
            buildSet {
                addAll(categoryServices)
                addAll(packs.flatMap { it.services })
                @Suppress("UNCHECKED_CAST")
                addAll(dashboardSections.flattenSectionServices() as List<DashboardService>)
            }.toList()
        }
    }
}

/** A success's value; null for a failure. */
private val <T> ApiResult<T>.data: T? get() = (this as? ApiResult.Success<T>)?.value
