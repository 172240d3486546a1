/*
 * Supplies the side menu's action ids, icons and titles from array resources, and turns a chosen
 * action id into navigation. handleSideMenuAction checks the id and its source, dispatches to one
 * helper, and sends an analytics event only when that step does not report failure. Most helpers
 * build an Intent for a class from ClassResolver or a concrete activity, then launch it with
 * startActivityWithOptions. A non-null args string adds the CLEAR_TOP and NEW_TASK flags. The two
 * sidebar helpers act on the current activity according to its concrete type.
 */
package app.sidebar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsHelper
import app.config5.ConfigStore
import app.inappmessage.ui.CustomerSupportView
import app.lifecycle.Logger2
import app.lifecycle.logException
import app.resources3.ArrayRes
import support.BaseSupportActivity
import app.ui.extensions.startActivityWithOptions
import com.cyvirel.app.activities.card.CardManagementActivity
import com.cyvirel.app.activities.main.MainActivity
import com.cyvirel.app.hybrid.HybridFragment
import com.cyvirel.app.mvp.wallet.WalletActivity
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.deeplink.IntentUriHandler
import reflection.ClassResolver
import ui.theme.ThemeController

class SideMenuProviderImpl(
    private val appNavigation: ClassResolver,
    private val themeManager: ThemeController,
    private val appearanceService: ConfigStore
) : DrawerManager {

    /**
     * The three arrays are read separately, so an id, icon and title belong together only by
     * sharing an index.
     */
    override fun getSideMenuActionIds(context: Context): IntArray {
        return context.resources.getIntArray(ArrayRes.side_menu_action_id)
    }

    override fun getSideMenuIcons(context: Context): TypedArray {
        return context.resources.obtainTypedArray(ArrayRes.side_menu_icons)
    }

    override fun getSideMenuTitles(context: Context): Array<String> {
        return context.resources.getStringArray(ArrayRes.side_menu_titles)
    }

    /**
     * Checks run in order: a null id, then the source check, then a null activity, and each one
     * returns false before anything launches. For example, id 9 from a QR_DEEP_LINK stops at the
     * source check, while id 3 passes it and then falls into the else branch.
     */
    override fun handleSideMenuAction(actionId: Int?, activity: Activity?, args: String?, sourceType: SourceType?): Boolean {
        if (actionId == null) return false

        if (!isActionAllowed(actionId, sourceType)) return false

        if (activity == null) return false

        when (actionId) {
            0 -> openTransactionActivity(activity, args)
            1 -> openTransferActivity(activity, args)
            2 -> openWalletActivity(activity, args)
            // Actions 4, 7 and 8 can fail after dispatch; returning false in those cases also
            // skips the analytics event.
            4 -> if (!tryOpenCardManagement(activity, args)) return false
            5 -> openHybridPassengerFragment(activity)
            6 -> openCardSectionOrDefault(activity, args)
            7 -> if ((activity as? FragmentActivity)?.selectSidebarIfAvailable() != true) return false
            8 -> if ((activity as? FragmentActivity)?.selectSidebarFromFlow() != true) return false
            9 -> openCategoryActivity(activity, args)
            else -> return false
        }

        // Analytics
        AnalyticsHelper.sendNativeEvent(actionId, themeManager.getThemeId(), appearanceService.current().version.value)
        // Only dispatched ids whose step did not report failure reach this point. The analytics
        // event carries the theme id and the current config version.
        return true
    }

    /**
     * A null source, or any source outside the four deep-link types, allows every id. From those
     * four types only ids 0 through 8 and 11 pass, so 9 is refused. Id 11 passes here but has no
     * branch in handleSideMenuAction.
     */
    fun isActionAllowed(actionId: Int, sourceType: SourceType?): Boolean {
        if (sourceType != null) {
            val defaultAllowed = actionId in 0..8 || actionId == 11
            if (
                (sourceType == SourceType.DEEP_LINK ||
                        sourceType == SourceType.UNIQR_DEEP_LINK ||
                        sourceType == SourceType.LINK_DEEP_LINK ||
                        sourceType == SourceType.QR_DEEP_LINK) && !defaultAllowed
            ) {
                // Not valid item
                return false
            }
        }
        return true
    }

    fun openCategoryActivity(activity: Activity, args: String?) {
        val categoryIntent = Intent(activity, appNavigation.resolveClass(-1002))
        // The content of args is never read here; being non-null only switches the flags on.
        if (args != null) {
            categoryIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivityWithOptions(categoryIntent, false, true)
    }

    /**
     * Reads "sec" from the JSON args into the "section_id" extra, e.g. {"sec":"3"} gives
     * section_id 3. A value whose string form isn't an integer throws. The catch logs it, no
     * screen opens, and the caller returns false.
     */
    fun openCardManagement(activity: Activity, args: String?) {
        tryOpenCardManagement(activity, args)
    }

    /**
     * Returns false when parsing or launching throws, so handleSideMenuAction can report the
     * failure. openCardManagement calls this method and ignores the result. A map without "sec"
     * leaves section_id unset.
     */
    private fun tryOpenCardManagement(activity: Activity, args: String?): Boolean {
        return try {
            val intent = Intent(activity, CardManagementActivity::class.java)
            Json.parseMap(args)?.let { map ->
                map["sec"]?.toString()?.let {
                    intent.putExtra("section_id", it.toInt())
                }
            }
            // The flags depend only on args being non-null, not on what it holds, so an args
            // string without "sec" still gets CLEAR_TOP and NEW_TASK.
            if (args != null) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivityWithOptions(intent, false, true)
            true
        } catch (e: Exception) {
            e.logException()
            false
        }
    }

    fun openTransferActivity(activity: Activity, args: String?) {
        val transferIntent = Intent(activity, appNavigation.resolveClass(-1038))
        if (args != null) {
            transferIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivityWithOptions(
            transferIntent,
            false,
            true
        )
    }

    /**
     * Sets the web-support label on the current activity. MainActivity always succeeds with
     * OldSidebar, and DashboardActivity always succeeds with NewSidebar. An IntentUriHandler
     * succeeds only when the messages flag for the active option is true. isOptionB picks the new
     * flag and label, otherwise the old ones are used, and a null flag counts as false. Branches
     * are tried in order, so the first matching type wins.
     */
    fun FragmentActivity.selectSidebarIfAvailable(): Boolean {
        when (this) {
            is MainActivity -> {
                this.setLanguageForWebSupport("OldSidebar")
            }

            is DashboardActivity -> {
                this.setLanguageForWebSupport("NewSidebar")
            }

            is IntentUriHandler -> {
                if (appearanceService.flags.isOptionB) {
                    return (this.newSidebarMessagesEnabled()?.value == true).also { isAvailable ->
                        if (isAvailable) {
                            (this as BaseSupportActivity).setLanguageForWebSupport("NewSidebar")
                        }
                    }
                } else {
                    return (this.oldSidebarMessagesEnabled()?.value == true).also { isAvailable ->
                        if (isAvailable) {
                            (this as BaseSupportActivity).setLanguageForWebSupport("OldSidebar")
                        }
                    }
                }
            }

            else -> {
                return false
            }
        }
        return true
    }

    /**
     * args is not used, and this launch sets no extra flags.
     */
    fun openHybridPassengerFragment(activity: Activity) {
        val intent = HybridFragment.HybridArgsBuilder()
            .setHelpId(0)
            .setActivityName("passenger")
            .createIntent(activity)!!
        activity.startActivityWithOptions(intent, false, true)
    }

    /**
     * Opens the resolved default screen unless args has "sec" equal to 2, which switches to
     * CardManagementActivity with CLEAR_TOP and NEW_TASK. With {"sec":"x"}, toInt throws before
     * the reassignment, the error is logged and the default screen still opens. Unlike
     * tryOpenCardManagement, a failure here never stops the launch.
     */
    fun openCardSectionOrDefault(activity: Activity, args: String?) {
        var intent = Intent(activity, appNavigation.resolveClass(-1039))
        try {
            val map = Json.parseMap(args)
            map?.let { m ->
                m["sec"]?.toString()?.let { sec ->
                    if (sec.toInt() == 2) {
                        intent = Intent(activity, CardManagementActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }
            }
        } catch (e: Exception) {
            e.logException()
        }
        activity.startActivityWithOptions(intent, false, true)
    }

    /**
     * Follows the same type order, flag choice and return rules as selectSidebarIfAvailable, but
     * opens the messages screen instead of setting a label. The IntentUriHandler branch works
     * through CustomerSupportView.
     */
    fun FragmentActivity.selectSidebarFromFlow(): Boolean {

        when (this) {
            is MainActivity -> {
                this.openMessages("OldSidebar")
            }

            is DashboardActivity -> {
                this.openMessages("NewSidebar")
            }

            is IntentUriHandler -> {
                // This value is returned directly, so the final return true is reached only by the
                // MainActivity and DashboardActivity branches.
                return if (appearanceService.flags.isOptionB) {
                    ((this as CustomerSupportView).newSidebarMessagesEnabled()?.value == true).also { isAvailable ->
                        if (isAvailable) {
                            (this as CustomerSupportView).openMessages("NewSidebar")
                        }
                    }
                } else {
                    ((this as CustomerSupportView).oldSidebarMessagesEnabled()?.value == true).also { isAvailable ->
                        if (isAvailable) {
                            (this as CustomerSupportView).openMessages("OldSidebar")
                        }
                    }
                }
            }

            else -> {
                return false
            }
        }
        return true
    }

    fun openTransactionActivity(activity: Activity, args: String?) {
        val transactionIntent = Intent(activity, appNavigation.resolveClass(-1003))
        // Same rule as the other openers: CLEAR_TOP and NEW_TASK are added only when args is
        // non-null.
        if (args != null) {
            transactionIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivityWithOptions(
            transactionIntent,
            false,
            true
        )
    }

    fun openWalletActivity(activity: Activity, args: String?) {
        // The target is the WalletActivity class itself, not a class looked up through
        // ClassResolver.
        val walletIntent = Intent(activity, WalletActivity::class.java)
        if (args != null) {
            walletIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivityWithOptions(walletIntent, false, true)
    }
}
