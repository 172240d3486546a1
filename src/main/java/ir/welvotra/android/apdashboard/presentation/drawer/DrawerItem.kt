package ir.welvotra.android.apdashboard.presentation.drawer

import app.base.getStringForLocale
import com.dorlerio.aspardproject.app.R

/**
 * An entry of the older dashboard's side drawer: its title, icon (light or dark art) and the id
 * the drawer handler opens it by.
 */
sealed class DrawerItem(val titleRes: Int, val iconRes: Int, private val itemId: Int) {

    fun title(): String = getStringForLocale(titleRes)

    fun id(): Int = itemId

    /** One of the app's own drawer entries (transactions, inbox, settings, help, support, about). */
    class AppItem(item: drawer.DrawerItem, id: Int) : DrawerItem(item.titleRes, item.iconRes, id)

    class SppApsanCreditItem(dark: Boolean) : DrawerItem(
        R.string.hybrid_apsan_credit_title,
        if (dark) R.drawable.ic_drawer_item_dark_settings else R.drawable.ic_drawer_item_light_settings,
        ID_APSAN_CREDIT
    )

    class SppRegisterationItem(dark: Boolean) : DrawerItem(
        R.string.ap_sidebar_registration,
        if (dark) R.drawable.ic_drawer_item_dark_settings else R.drawable.ic_drawer_item_light_settings,
        ID_REGISTRATION
    )

    class ThemeItem(dark: Boolean) : DrawerItem(
        if (dark) R.string.ap_sidebar_light_mode else R.string.ap_sidebar_dark_mode,
        if (dark) R.drawable.ic_drawer_item_dark_settings else R.drawable.ic_drawer_item_light_settings,
        ID_THEME
    )

    companion object {
        const val ID_APSAN_CREDIT = 10
        const val ID_REGISTRATION = 11
        const val ID_THEME = 12
    }
}
