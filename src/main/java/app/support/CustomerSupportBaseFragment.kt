/*
 * A base fragment for customer-support screens that builds their toolbars in two ways: by filling
 * an Android Toolbar view found in the layout, or by composing an OverFlowToolbar. In both, menu
 * and navigation clicks go to the hosting activity, cast to BaseSupportActivity or
 * CustomerSupportView; when the cast fails, the action is skipped. The fragment registers with
 * that activity in onResume, unregisters in onDetach, and asks for the options menu to be rebuilt
 * on create and detach. deviceAnalyzer is lateinit and must be set before onCreate runs.
 */
package app.support

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.inappmessage.ui.CustomerSupportView
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources15.StringResources
import app.resources15.ViewIds
import app.security.Playback
import app.ui.compose.IconData
import app.ui.compose.OverFlowToolbar
import app.ui.compose.SearchState
import ir.welvotra.android.core.security.core.ApNet
import support.BaseSupportActivity as Dispatcher2
import ui.theme.colors
import ui.theme.drawables
import ui.theme.spacing

abstract class CustomerSupportBaseFragment : HiltBaseFragment {

    lateinit var deviceAnalyzer : Playback

    var primaryNavigationFragment: Fragment? = null

    constructor(layoutId: Int?, enableMenu: Boolean, includeToolbar: Boolean) : super(layoutId, enableMenu, includeToolbar)


    /**
     * Resolves the string resource with getString, so it needs an attached context, then passes
     * every argument to the String overload unchanged.
     */
    fun setupApToolbar( view: View,
                        toolbarViewId: Int,
                        @StringRes title : Int,
                        dispatcher: Dispatcher2?,
                        onClick: (() -> Unit)? = null,
                        dispatchMenuInFragment: Boolean = true,
                        collapseMenuItems: Boolean = false,
                        hideNavigationIcon: Boolean = false
    ) : Toolbar {
        return setupApToolbar(
            view,
            toolbarViewId,
            getString(title),
            dispatcher,
            onClick,
            dispatchMenuInFragment,
            collapseMenuItems,
            hideNavigationIcon
        )
    }

    fun setupApToolbar(
        view: View,
        toolbarViewId: Int,
        title: String,
        dispatcher: Dispatcher2?,
        onClick: (() -> Unit)? = null,
        dispatchMenuInFragment: Boolean = true,
        collapseMenuItems: Boolean = false,
        hideNavigationIcon: Boolean = false
    ): Toolbar {
        // Throws if the layout has no Toolbar with toolbarViewId, because findViewById returns a
        // non-null Toolbar here.
        return view.findViewById<Toolbar>(toolbarViewId).apply {
            setTitle(title)
            inflateMenu(MenuIds.support_menu)
            if (!hideNavigationIcon) {
                // The arrow follows the reading direction: LTR gives the left arrow, while RTL or
                // a null dispatcher gives the right arrow.
                val iconRes = if (dispatcher?.languageManager?.isLtr == true) {
                    DrawableIds.ic_toolbar_arrow_left
                } else {
                    DrawableIds.ic_toolbar_arrow_right
                }
                setNavigationIcon(iconRes)
                setNavigationContentDescription(StringResources.ap_general_return)
            } else {
                setNavigationIcon(null)
            }
            // Runs after inflateMenu, so the dispatcher sees the inflated support menu and can
            // change it before it is shown.
            dispatcher?.onPrepareOptionsMenu(menu)

            if (dispatchMenuInFragment) {
                setOnMenuItemClickListener {
                    // With no dispatcher, a click returns false and is treated as not handled.
                    return@setOnMenuItemClickListener dispatcher?.onOptionsItemSelected(it) ?: false
                }
            }
            // The listener is always set; with a null onClick, a navigation tap does nothing.
            setNavigationOnClickListener {
                onClick?.invoke()
            }

            // Move the info and question items into the overflow menu
            if (collapseMenuItems) {
                // Both items must exist in the inflated support menu, or findItem returns null and
                // this call throws.
                menu.findItem(ViewIds.item_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                menu.findItem(ViewIds.item_question).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApNet.calc3()
        // Accessing deviceAnalyzer throws if it was not assigned before this point.
        deviceAnalyzer.start()
        // Rebuilds the activity's options menu now that this fragment exists.
        activity?.invalidateOptionsMenu()
    }

    override fun onDetach() {
        super.onDetach()
        val dispatcher = activity as? Dispatcher2
        // Undoes the registration made in onResume; when the activity is not a
        // BaseSupportActivity, the call is skipped.
        dispatcher?.unregisterFragmentActivity(activity, this)
        activity?.invalidateOptionsMenu()
    }

    override fun onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment: Boolean) {
        super.onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment)
        // Holds this fragment only while it is the primary navigation fragment, and null
        // otherwise.
        primaryNavigationFragment = if (isPrimaryNavigationFragment) this else null
    }

    override fun onResume() {
        super.onResume()
        (activity as? Dispatcher2)?.registerFragmentActivity(activity, this)
    }




    @Composable
    fun SetupCustomerSupportToolbar(
        toolbarState: SearchState,
        iconList: List<IconData> = emptyList(),
        onNavigationClick: () -> Unit = {},
        onSearchChange: (String) -> Unit = {},
        onSearchActiveChange: (Boolean) -> Unit = {},
        tint: Color = MaterialTheme.colors.tone21,
        navigationIcon: IconData = IconData(
                icon = DrawableIds.ic_chevron_left,
                tint = MaterialTheme.colors.tone51,
                iconSize = 28.dp,
                contentDescription = stringResource(id = StringResources.ap_general_return),
        ),
        toolbarSpacing: Dp = MaterialTheme.spacing.toolbarSpacing
    ) {
        val customerSupportView = activity as? CustomerSupportView
        // Both states start as false, so the support and info icons stay hidden until the
        // activity's flows emit true.
        val uiState = customerSupportView?.supportUiState()?.collectAsState(initial = false)
        val eventFlow = customerSupportView?.supportEvents()?.collectAsState(initial = false)

        val infoIcon = MaterialTheme.drawables.icHelpQuestion
        val supportIcon = MaterialTheme.drawables.icCustomerSupport
        val iconTint = MaterialTheme.colors.tone51

        // Copies the caller's list so adding or removing icons leaves the argument unchanged.
        var mIconList = iconList.toMutableList()

        // The events flow controls the info icon, not the support icon.
        if (eventFlow?.value == true) {
            mIconList.add(
                IconData(
                    icon = infoIcon,
                    onClick = { onInfoClicked(this) },
                    tint = iconTint,
                    iconSize = 24.dp,
                    contentDescription = getString(StringResources.ap_general_info),
                )
            )
        } else {
            // Removes only the first matching icon. For example, iconList [A, info] with events
            // false becomes [A].
            val iconIndex = mIconList.indexOfFirst { it.icon == infoIcon }
            if (iconIndex >= 0) {
                mIconList.removeAt(iconIndex)
            }
        }

        // The UI-state flow controls the support icon; the same add-or-remove-first rule applies.
        if (uiState?.value == true) {
            mIconList.add(IconData(
                    icon = supportIcon,
                    onClick = { onSupportClicked(this) },
                    tint = iconTint,
                    iconSize = 24.dp,
                    contentDescription = getString(StringResources.ap_general_support),
                )
            )
        } else {
            val iconIndex = mIconList.indexOfFirst { it.icon == supportIcon }
            if (iconIndex >= 0) {
                mIconList.removeAt(iconIndex)
            }
        }

        OverFlowToolbar(
            toolbarState = toolbarState,
            icons = mIconList.toList(),
            onBackClick = onNavigationClick,
            onQueryChanged = onSearchChange,
            onSearchActiveChanged = onSearchActiveChange,
            containerColor = tint,
            navigationIcon =  navigationIcon,
            navigationIconStart = toolbarSpacing,
        )
    }

    companion object {
        /**
         * Does nothing if the fragment is detached or its activity is not a CustomerSupportView.
         */
        private fun onInfoClicked(fragment: CustomerSupportBaseFragment) {
            val customerSupportView = fragment.activity as? CustomerSupportView
            customerSupportView?.showInfo()
        }

        private fun onSupportClicked(fragment: CustomerSupportBaseFragment) {
            val customerSupportView = fragment.activity as? CustomerSupportView
            customerSupportView?.showSupport()
        }
    }
}
