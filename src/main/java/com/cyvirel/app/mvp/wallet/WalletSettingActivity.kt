/*
 * The activity hosts the wallet setting pages in a single fragment container and starts on the
 * SETTING page, passing it the intent extras. openSettingPage turns a page type into a fragment,
 * replaces the container with it and records the change on the back stack. The HELP page is the
 * exception: it returns early, so nothing is pushed. Back presses pop that stack until one entry
 * is left, and then close the activity.
 */
package com.cyvirel.app.mvp.wallet

import android.os.Bundle
import app.resources11.BaseToolbarActivity
import app.resources11.BasePresenterFragment
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import com.cyvirel.app.hybrid.HybridFragment
import com.dorlerio.aspardproject.app.R

class WalletSettingActivity : BaseToolbarActivity(), WalletSettingView {

    enum class WalletSettingPageType {
        SETTING,
        PERMISSION,
        HELP
    }

    /**
     * The toolbar is set up again on each call, and showHelp is not used here.
     */
    override fun showSettingValue(title: String, showHelp: Boolean) {
        setUpSupportToolbar()
        this.title = title
    }

    override fun handleBackPressed() {
        hideProgress()
        // The first page is also added to the back stack, so a count of 1 means only the root page
        // is showing. Popping that entry would leave the container empty, so the activity finishes
        // instead.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_wallet_setting)

        // smooth is false, so the first page appears with no slide animation.
        openSettingPage(WalletSettingPageType.SETTING, intent.extras, false)
    }

    override fun openSettingPage(pageType: WalletSettingPageType, data: Bundle?, smooth: Boolean) {
        val fragment: BasePresenterFragment<*> = when (pageType) {
            WalletSettingPageType.SETTING -> {
                WalletSettingFragment.newInstance(this, data)
            }
            WalletSettingPageType.PERMISSION -> {
                WalletPermissionSettingFragment.newInstance(this, data)
            }
            WalletSettingPageType.HELP -> {
                // The help page is shown in a separate hybrid activity, not in the container
                startActivity(HybridFragment.HybridArgsBuilder()
                    .setHelpId(0)
                    .setPageTitle(getString(StringResourceIds.ap_help_page_title))
                    .setActivityName("WalletHelp")
                    .createIntent(this))
                return
            }
        }

        val transition = supportFragmentManager.beginTransaction()
        // The four animations are enter, exit, pop enter and pop exit. Forward moves slide one way
        // and back moves slide the other.
        if (smooth) transition.setCustomAnimations(
            R.anim.push_right_in_without_fade,
            R.anim.push_right_out_without_fade,
            R.anim.push_left_in_without_fade,
            R.anim.push_left_out_without_fade
        )
        // Each page shares the same back stack name, so every call adds one more entry for
        // handleBackPressed to count.
        transition.addToBackStack("walletSettingPages")
        transition.replace(ResourceIds.walletSettingPageContainer, fragment)
        transition.commit()
    }
}
