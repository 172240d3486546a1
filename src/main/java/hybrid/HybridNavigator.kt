package hybrid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ir.welvotra.android.common.model.TourismHybridParam
import ir.welvotra.android.common.toolbar.HybridBusinessType
import ir.welvotra.android.core.json.Json
import reflection.ClassResolver

/**
 * Opens a tourism page (tickets, fare rules) of a travel category ("Bus", "Flight" ...) in the
 * hybrid screen (navigation -1018), titled with the given page title. The page the web app shows
 * is the action when given, else the business type's page, for the category in lower case.
 */
object HybridNavigator {

    @JvmStatic
    fun openPage(
        context: Context,
        navigation: ClassResolver,
        category: String,
        page: String,
        businessType: HybridBusinessType,
        action: String? = null
    ) {
        val intent = Intent(context, navigation.resolveClass(-1018))
        intent.putExtras(Bundle().apply {
            putInt("help_id", 0)
            putString("page_title", page)
            putString("activity", "ap_tourismfaq")
            putInt("hostType", 1)
            putBoolean("zoom", false)
        })
        intent.putExtra("add", Json.toJson(TourismHybridParam(action ?: businessType.page, category.lowercase())))
        context.startActivity(intent)
    }
}
