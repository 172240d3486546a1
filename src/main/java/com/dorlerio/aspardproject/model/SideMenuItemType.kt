/*
 * Enumerates six side menu entry kinds, whose declaration order fixes each ordinal.
 */
package com.dorlerio.aspardproject.model

enum class SideMenuItemType {
    Transactions,
    Credit,
    Pos_Menu,
    Store_Menu,
    Settings,
    About_us,
}
