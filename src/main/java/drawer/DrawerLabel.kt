/*
 * Lists the label kinds a drawer entry can carry: two singletons, a message string, or a numeric
 * id.
 */
package drawer

sealed class DrawerLabel {

    object ColumnModeLabel : DrawerLabel()

    object InviteLabel : DrawerLabel()

    data class MESSAGE(val message: String = "") : DrawerLabel()

    data class ID(val id: Int) : DrawerLabel()
}
