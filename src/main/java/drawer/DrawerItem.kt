/*
 * Defines the fixed set of navigation-drawer entries. Each entry pairs a title string resource, an
 * icon resource and a DrawerLabel. Every subclass takes a dark flag, which picks the dark or light
 * icon variant when the entry is built, while its title and label kind stay fixed. Six entries
 * carry a numeric ID label from the companion constants, and InviteItem, ColumnModeItem and
 * ClubItem use other label kinds.
 */
package drawer

import app.resources5.DrawableRes2
import app.resources5.StringResources

/**
 * titleRes and iconRes are Int resource ids read from StringResources and DrawableRes2 and cannot
 * change after construction, while label is a var that callers may replace later.
 */
sealed class DrawerItem(
    val titleRes: Int,
    val iconRes: Int, var label: DrawerLabel
) {

    class TransactionsItem(dark: Boolean) : DrawerItem(
        StringResources.ap_sidebar_transactions_list,
        if (dark) DrawableRes2.ic_drawer_item_dark_transactions else DrawableRes2.ic_drawer_item_light_transactions,
        DrawerLabel.ID(ID_TRANSACTION_LIST)
    )

    class InboxItem(dark: Boolean) : DrawerItem(
        StringResources.ap_sidebar_message_box,
        if (dark) DrawableRes2.ic_drawer_item_dark_inbox_vector else DrawableRes2.ic_drawer_item_light_inbox_vector,
        DrawerLabel.ID(ID_INBOX)
    )

    class HelpItem(dark: Boolean) : DrawerItem(
        StringResources.ap_general_info,
        if (dark) DrawableRes2.ic_drawer_item_dark_help else DrawableRes2.ic_drawer_item_light_help,
        DrawerLabel.ID(ID_HELP)
    )

    class SettingsItem(dark: Boolean) : DrawerItem(
        StringResources.ap_sidebar_settings,
        if (dark) DrawableRes2.ic_drawer_item_dark_settings else DrawableRes2.ic_drawer_item_light_settings,
        DrawerLabel.ID(ID_SETTINGS)
    )

    class ChatItem(dark: Boolean) : DrawerItem(
        StringResources.ap_general_support,
        if (dark) DrawableRes2.ic_drawer_item_dark_chat else DrawableRes2.ic_drawer_item_light_chat,
        DrawerLabel.ID(ID_CHAT)
    )

    class AboutItem(dark: Boolean) : DrawerItem(
        StringResources.ap_sidebar_aboutUs,
        if (dark) DrawableRes2.ic_drawer_item_dark_about else DrawableRes2.ic_drawer_item_light_about,
        DrawerLabel.ID(ID_ABOUT)
    )

    class InviteItem(dark: Boolean) : DrawerItem(
        StringResources.ap_sidebar_invite,
        if (dark) DrawableRes2.ic_drawer_item_dark_invite else DrawableRes2.ic_drawer_item_light_invite,
        DrawerLabel.InviteLabel
    )

    class ColumnModeItem(dark: Boolean) : DrawerItem(
        StringResources.ap_sidebar_column_mode,
        if (dark) DrawableRes2.ic_drawer_item_dark_column_vector else DrawableRes2.ic_drawer_item_light_column_vector,
        DrawerLabel.ColumnModeLabel
    )

    /**
     * ClubItem starts with an empty MESSAGE label instead of an ID, so it has no constant in the
     * companion, and its title reuses the profile total score string.
     */
    class ClubItem(dark: Boolean) : DrawerItem(
        StringResources.ap_profile_total_score_title,
        if (dark) DrawableRes2.ic_club_dark else DrawableRes2.ic_club_light,
        DrawerLabel.MESSAGE()
    )

    companion object {

        // The ids are not contiguous, since 2 to 5 are unused here, so code matching ID labels
        // should compare against these constants rather than list positions.
        const val ID_TRANSACTION_LIST = 0
        const val ID_INBOX = 1
        const val ID_SETTINGS = 6
        const val ID_HELP = 7
        const val ID_CHAT = 8
        const val ID_ABOUT = 9

    }
}
