/*
 * Global holder for one BottomSheetLauncher. Reading it before assignment throws.
 */
package app.locator

object OperatorRepositoryLocator {

    lateinit var provider: BottomSheetLauncher

}
