package kahrobapayment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import support.BaseSupportActivity
import toolbarutils.ToolbarHelper

/**
 * Base of the card wallet's payment page (ObmemexPaymentFragment): inflates [layoutRes], hands the
 * view to onViewCreated(view), then observeData(), and the back press to navigateBack(); when that
 * answers false the press goes on to the activity. The wallet screen has no bottom navigation, so
 * [hideBottomNav] has nothing to hide there.
 */
abstract class BaseFragment(
    @LayoutRes layoutRes: Int,
    val hideBottomNav: Boolean = false,
) : Fragment(layoutRes) {

    open fun onViewCreated(view: View) {}

    open fun observeData() {}

    open fun navigateBack(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
        observeData()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!navigateBack()) {
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        })
    }

    /** The page's own toolbar: its title and back arrow (toolbarutils.ToolbarHelper). */
    fun setupToolbar(
        view: View,
        toolbarId: Int,
        @StringRes titleRes: Int,
        activity: BaseSupportActivity?,
        onBackClick: () -> Unit
    ) = ToolbarHelper.setupToolbar(this, view, toolbarId, titleRes, activity, onBackClick)
}
