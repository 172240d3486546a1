package settings

import android.view.View
import ir.welvotra.android.dashboard.presentation.setting.SettingFragmentBase

/**
 * Base of the settings pages: once the view is made the page sets up its views ([initViews]) and
 * then starts collecting its view model's state ([observeState]). With [handlesBack] the page
 * receives back presses in [onBackPressed] while its view is shown.
 */
abstract class BaseFragment(layoutId: Int, handlesBack: Boolean) : SettingFragmentBase(layoutId, handlesBack, false) {

    abstract fun initViews(view: View)

    abstract fun observeState()

    /** True when the page dealt with the press. */
    abstract fun onBackPressed(): Boolean

    override fun onViewReady(view: View) {
        initViews(view)
        observeState()
    }

    // The back callback stays registered while the page handles the presses itself.
    override fun shouldFinishOnBack(): Boolean = !onBackPressed()
}
