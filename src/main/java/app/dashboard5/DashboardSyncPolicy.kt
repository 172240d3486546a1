/*
 * Decides which Service2 entries the dashboard store accepts, and checks that a service's JSON
 * payload parses. The rules list is the single whitelist: isValid checks membership in it, and
 * updateItem uses it to send dynamic entries to the category-services parser.
 */
package app.dashboard5

import app.items.ItemStore
import app.service.Service2
import ir.welvotra.android.dashboard.core.parseAllServicesPacks
import ir.welvotra.android.dashboard.core.parseCategoryServicesPacks
import ir.welvotra.android.dashboard.core.parseDashboardSections
import ir.welvotra.android.dashboard.core.parseSortableCategoryPacks

class DashboardSyncPolicy() : ItemStore  {

    /**
     * Both methods consult this whitelist through contains, so a dynamic entry matches only if it
     * equals an entry listed here under Service2's equality. Adding an entry makes it valid and
     * sends its JSON to parseCategoryServicesPacks.
     */
    val rules: List<Service2> = listOf(
        Service2.Dashboard,
        Service2.Categories,
        Service2.AllServices,
        Service2.DynamicZendeVik("204", "2", "100"),
        Service2.DynamicZendeVik("204", "2", "101"),
        Service2.DynamicZendeVik("204", "2", "102"),
        Service2.DynamicZendeVik("204", "2", "103"),
        Service2.DynamicZendeVik("204", "2", "104"),
        Service2.DynamicZendeVik("204", "2", "106"),
        Service2.DynamicZendeVik("204", "2", "107"),
        Service2.DynamicZendeVik("204", "2", "108"),
        Service2.DynamicZendeVik("204", "2", "109"),
        Service2.DynamicZendeVik("204", "2", "110"),
        Service2.DynamicZendeVik("204", "2", "113"),
        Service2.DynamicZendeVik("204", "2", "115"),
        Service2.DynamicZendeVik("204", "2", "116"),
        Service2.DynamicZendeVik("204", "2", "117"),
        Service2.DynamicZendeVik("204", "2", "118"),
        Service2.DynamicZendeVik("204", "2", "120"),
        Service2.DynamicZendeVik("204", "2", "121"),
        Service2.DynamicZendeVik("204", "2", "123"),
        Service2.DynamicZendeVik("204", "2", "124"),
        Service2.DynamicZendeVik("204", "2", "125"),
        Service2.DynamicZendeVik("204", "2", "126"),
        Service2.DynamicZendeVik("204", "2", "127"),
        Service2.DynamicZendeVik("204", "2", "128"),
        Service2.DynamicZendeVik("204", "2", "129")
    )

    /**
     * Returns true only when the parser chosen for the service gives a non-null result; the parsed
     * value itself is not kept.
     */
    override suspend fun updateItem(service: Service2, json: String): Boolean {
        return try {
            when (service) {
                Service2.Dashboard -> json.parseDashboardSections() != null
                Service2.Categories -> json.parseSortableCategoryPacks() != null
                Service2.AllServices -> json.parseAllServicesPacks() != null
                else -> {
                    if (rules.contains(service)) {
                        json.parseCategoryServicesPacks() != null
                    } else {
                        false
                    }
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun isValid(zendeVik: Service2): Boolean {
        return rules.contains(zendeVik)
    }
}
