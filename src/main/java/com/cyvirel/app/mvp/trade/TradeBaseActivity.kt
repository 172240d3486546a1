/*
 * Base for trade screens: each resume reapplies the app font under lyt_trade_parent, and going
 * home also clears the SessionManager instance after the base handling.
 */
package com.cyvirel.app.mvp.trade

import com.cyvirel.app.base.BaseMVPActivity
import com.dorlerio.aspardproject.app.R
import app.core.main.mvp.BasePresenter
import modules.app.core.util.FontManager
import d.j.a.l.i.SessionManager

abstract class TradeBaseActivity<T : BasePresenter<*>> : BaseMVPActivity<T>() {
    override fun startHomeActivity() {
        super.startHomeActivity()
        SessionManager.instance.clear()
    }

    override fun onResume() {
        super.onResume()
        FontManager.applyFont(findViewById(R.id.lyt_trade_parent))
    }
}
