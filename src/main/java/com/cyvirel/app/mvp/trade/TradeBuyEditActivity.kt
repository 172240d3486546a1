/*
 * Hosts a buy or edit trade order flow that can start with a licence agreement step. On a fresh
 * start, the licenceAgreement extra chooses between the licence fragment, which needs the user
 * name extra, and the main fragment, which gets all launch extras. Accepting the licence switches
 * to the main fragment and records the acceptance. That flag survives recreation and is returned
 * both on order submission and on back press. The companion builds the launch extras and exposes
 * the keys the fragments read.
 */
package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import base.BaseActivity
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity
import com.dorlerio.aspardproject.app.R
import d.j.a.n.t.OrderSubmittedListener
import transition.TransitionUtils

class TradeBuyEditActivity : BaseActivity(),
    OrderSubmittedListener, TradeBuyEditLicenceFragment.Listener {

    private val licenceAgreementStateKey = KEY_LICENCE_AGREEMENT
    /**
     * Starts false. It is set by onNextClicked, restored from saved state, and reported to the
     * caller as the agreement result on back press.
     */
    private var licenceAccepted: Boolean = false

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        setContentView(R.layout.activity_trade_buy)
        title = getString(R.string.title_buy_trade)
        setupToolbarWithHelp(R.id.toolbar_default, false)

        // After recreation the fragment manager restores the shown fragment itself, so only the
        // acceptance flag is read back.
        if (savedInstanceState == null) {
            val licenceAgreement = intent.getBooleanExtra(KEY_LICENCE_AGREEMENT, false)
            showInitialFragment(licenceAgreement)
        } else {
            licenceAccepted = savedInstanceState.getBoolean(licenceAgreementStateKey)
        }
    }

    private fun showInitialFragment(licenceAgreement: Boolean) {
        if (licenceAgreement) {
            val args = intent.getStringExtra(KEY_USER_NAME)
            val fragment = TradeBuyEditLicenceFragment.newInstance(args!!)
            replaceFragment(fragment)
        } else {
            val extras = intent.extras
            val fragment = TradeBuyEditMainFragment.newInstance(extras!!)
            replaceFragment(fragment)
        }
    }

    /**
     * Called from the licence fragment. The main fragment receives the same launch extras as when
     * the licence is skipped.
     */
    override fun onNextClicked() {
        licenceAccepted = true
        val fragment = TradeBuyEditMainFragment.newInstance(intent.extras!!)
        replaceFragment(fragment, true)
    }

    /**
     * A submitted order always reports the agreement as accepted, together with the order id, on
     * the launching intent.
     */
    override fun onOrderSubmitted(tradeOrderId: String?) {
        val intent: Intent? = getIntent()
        intent?.putExtra(TradeResultKeys.TRADE_ORDER, tradeOrderId)
        intent?.putExtra(TradeResultKeys.TRADE_AGREEMENT, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun replaceFragment(fragment: Fragment, animate: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
        if (animate) {
            transaction.setCustomAnimations(
                R.anim.push_right_in_without_fade,
                R.anim.push_right_out_without_fade,
                R.anim.push_left_in_without_fade,
                R.anim.push_left_out_without_fade
            )
        }
        transaction.replace(R.id.container, fragment)
        transaction.commit()
    }

    /**
     * Going back still returns RESULT_OK. The caller tells acceptance apart only by the agreement
     * extra.
     */
    override fun onBackPressed() {
        val intent: Intent = getIntent()
        intent.putExtra(TradeResultKeys.TRADE_AGREEMENT, licenceAccepted)
        setResult(Activity.RESULT_OK, intent)
        finish()
        TransitionUtils.applyBackTransition(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(licenceAgreementStateKey, licenceAccepted)
    }


    companion object {

        private const val KEY_LICENCE_AGREEMENT = "licenceAgreement"
        private const val KEY_TRADE_ORDER = "tradeOrder"
        private const val KEY_USER_NAME = "userName"

        private const val KEY_SERVER_DATA = "serverData"
        private const val KEY_EDIT_MODE = "editMode"

        fun getEditModeKey(): String {
            return KEY_EDIT_MODE
        }

        fun getServerDataKey(): String {
            return KEY_SERVER_DATA
        }

        fun getTradeOrderKey(): String {
            return KEY_TRADE_ORDER
        }

        fun getUserNameKey(): String {
            return KEY_USER_NAME
        }

        fun buildExtras(
            userName: String,
            serverData: String,
            showLicenceAgreement: Boolean
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(getServerDataKey(), serverData)
            bundle.putString(getUserNameKey(), userName)
            bundle.putBoolean(KEY_LICENCE_AGREEMENT, showLicenceAgreement)
            return bundle
        }

        /**
         * Same extras as buildExtras, plus the order entity. Edit mode is always set to true, and
         * it is never written when buildExtras is used alone.
         */
        fun buildExtrasWithOrder(
            userName: String,
            serverData: String,
            showLicenceAgreement: Boolean,
            tradeOrderEntity: TradeOrderEntity
        ): Bundle {
            val bundle = buildExtras(userName, serverData, showLicenceAgreement)
            bundle.putParcelable(getTradeOrderKey(), tradeOrderEntity)
            bundle.putBoolean(getEditModeKey(), true)
            return bundle
        }
    }
}
