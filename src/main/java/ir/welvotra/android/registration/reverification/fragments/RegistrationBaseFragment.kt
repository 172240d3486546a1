package ir.welvotra.android.registration.reverification.fragments

import android.view.View
import app.display.ContextDisplayer
import app.ui.extensions.setLongClickAction
import app.resources6.ResourceIds
import reverification.AddCardBinding

abstract class RegistrationBaseFragment(
    layoutId: Int,
    enableDoubleBackTap: Boolean,
    fullScreen: Boolean
) : AddCardBinding(layoutId, enableDoubleBackTap, fullScreen) {

    lateinit var wellaDexService: ContextDisplayer

    /**
     * Overrides must call super to keep this long press.
     */
    override fun setupToolbar(view: View) {
        // Long press on the toolbar opens the QA environment settings
        view.findViewById<View>(ResourceIds.reg_root_toolbar).setLongClickAction {
            // wellaDexService is lateinit, so it must be assigned before the first long press
            // or reading it throws.
            wellaDexService.show(requireContext(), false)
        }
    }
}
