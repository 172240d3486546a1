package ui

import android.view.Menu

/**
 * Base of the older train screens: the older settings pages' base (toolbar, loading cover) with a
 * hook a page calls while its options menu is prepared. The base adds nothing of its own to the
 * menu; the items the page's fragments put there stay as they are.
 */
abstract class AppBaseActivity : base.AppBaseActivity() {

    open fun prepareMenu(menu: Menu) {
    }
}
