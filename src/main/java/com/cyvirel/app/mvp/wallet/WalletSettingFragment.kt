/*
 * Shows the wallet settings page with rows for permissions, point configuration, companies and
 * help. Every row click goes through onClick, which picks the action by view id. Permissions and
 * help are handed to the WalletSettingView set by newInstance. Companies starts a hybrid screen.
 * The point-config row is shown only when the arguments carry a ButtonInfo, and clicking it
 * dispatches that info's deep link through MessageDispatcher. The title is also pushed to the
 * interaction when the view is ready.
 */
package com.cyvirel.app.mvp.wallet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import app.base.LanguageManager
import app.message4.MessageDispatcher
import app.resources14.Reporter
import app.text.StringUtils
import app.ui.extensions.show
import com.cyvirel.app.hybrid.HybridFragment
import com.cyvirel.app.mvp.wallet.model.ButtonInfo
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.message.domain.model.SourceType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalletSettingFragment : WalletHiltFragment<AbstractWalletLangPresenter>(), Reporter {

    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * Set only by newInstance and not stored in arguments, so a fragment built any other way has
     * null here and the safe calls do nothing.
     */
    private var interaction: WalletSettingView? = null

    /**
     * Assigned only in onViewReady's non-null view branch; reading one earlier throws.
     */
    private lateinit var mPermissions: LinearLayout
    private lateinit var mCompanies: LinearLayout
    private lateinit var mHelp: LinearLayout
    private lateinit var mPointConfig: LinearLayout
    private lateinit var tvPointConfig: AppCompatTextView

    /**
     * Taken from ButtonInfo.deeplink; while it is empty or null, clicking the point-config row
     * does nothing.
     */
    private var deepLink: String? = null

    @Inject
    lateinit var messageService: MessageDispatcher

    /**
     * Builds a new presenter on each call from the injected languageManager, so injection must
     * already be done.
     */
    override fun createPresenter(): AbstractWalletLangPresenter {
        return WalletSettingPresenterImpl(languageManager)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_wallet_setting
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        if (view != null) {
            activity?.getString(R.string.ap_general_setting)
                ?.let { interaction?.showSettingValue(it, false) }

            mPermissions =
                view.findViewById(R.id.walletSettingPagePermissions)
            mPointConfig =
                view.findViewById(R.id.walletPointConfig)
            tvPointConfig = view.findViewById(R.id.tvPointConfig)
            mCompanies =
                view.findViewById(R.id.walletSettingCompanies)
            mHelp =
                view.findViewById(R.id.walletSettingPageHelp)

            mPermissions.setOnClickListener { onClick(it) }
            mPointConfig.setOnClickListener { onClick(it) }
            mCompanies.setOnClickListener { onClick(it) }
            mHelp.setOnClickListener { onClick(it) }
        }

        // This block reads tvPointConfig and mPointConfig, so it relies on the view branch above
        // having bound them.
        val args = arguments
        if (args != null && args.containsKey("keyExtraSettingButtonInfo")) {

            // getParcelable can return null even when the key exists. In that case deepLink stays
            // null, but the row is still shown and the screen-show event is still logged.
            val buttonInfo =
                BundleCompat.getParcelable(args, "keyExtraSettingButtonInfo", ButtonInfo::class.java)
                    ?.let {
                        // Replaces the label only when buttonText is non-null; otherwise the
                        // layout's text stays.
                        it.buttonText?.let { text -> tvPointConfig.text = text }
                        it
                    }
            deepLink = buttonInfo?.deeplink
            mPointConfig.show()
            WalletAnalytics.logNotifyScreenShow()
        }

    }


    /**
     * A null view, or an id outside the four rows, is ignored.
     */
    private fun onClick(view: View?) {

        view?.let {
            when (it.id) {
                R.id.walletSettingPagePermissions -> {
                    interaction?.openSettingPage(
                        WalletSettingActivity.WalletSettingPageType.PERMISSION,
                        null,
                        true
                    )
                }

                R.id.walletPointConfig -> {
                    if (!StringUtils.isEmpty(deepLink)) {
                        // Hands the configured deep link to the message service off the main thread
                        lifecycleScope.launch(Dispatchers.IO) {
                            // deepLink is read again on the IO thread, so a null value at that
                            // moment ends the coroutine without dispatching. requireActivity
                            // throws if the fragment is no longer attached.
                            messageService.dispatch(
                                deepLink ?: return@launch,
                                requireActivity(), SourceType.DEEP_LINK, true
                            )}

                        // Logged right after the launch, without waiting for the dispatch to
                        // finish.
                        WalletAnalytics.logNotifyScreenCancel()
                    }
                }

                R.id.walletSettingCompanies -> {

                    // Without an attached activity, no screen is started.
                    val c: Context? = activity

                    c?.startActivity(
                        HybridFragment.HybridArgsBuilder().setHelpId(0)
                            .setPageTitle("").setActivityName("ap_wallet_b2b").createIntent(activity)
                    )

                }

                R.id.walletSettingPageHelp -> {
                    interaction?.openSettingPage(WalletSettingActivity.WalletSettingPageType.HELP, null, true)
                }

            }
        }
    }

    companion object {

        /**
         * The only path that sets interaction; args may be null, in which case the point-config
         * row stays as the layout defines it.
         */
        fun newInstance(interaction: WalletSettingView, args: Bundle?): WalletSettingFragment {
            val fragment = WalletSettingFragment()
            fragment.interaction = interaction
            fragment.arguments = args
            return fragment
        }
    }

}
