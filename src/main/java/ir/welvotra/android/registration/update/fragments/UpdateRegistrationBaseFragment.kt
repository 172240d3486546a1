/*
 * Base for the registration-update fragments that passes layout, status-bar and orientation flags
 * up to UpdateHiltFragment, and makes a long click on the toolbar call the injected
 * ContextDisplayer's show with the current context and false.
 */
package ir.welvotra.android.registration.update.fragments

import android.view.View
import androidx.annotation.LayoutRes
import app.display.ContextDisplayer
import app.ui.extensions.setLongClickAction
import javax.inject.Inject
import app.nationalid.UpdateHiltFragment
import app.resources6.ResourceIds

abstract class UpdateRegistrationBaseFragment(
    @LayoutRes layout: Int,
    lightStatusBar: Boolean,
    keepPortrait: Boolean
) : UpdateHiltFragment(layout, lightStatusBar, keepPortrait) {

    @Inject
    lateinit var wellaDexService: ContextDisplayer

    /**
     * Subclasses that override this must call super to keep the toolbar long-click action.
     */
    override fun setupViews(view: View) {
        view.findViewById<View>(ResourceIds.reg_root_toolbar).setLongClickAction {
            wellaDexService.show(requireContext(), false)
        }
    }
}
