package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import android.view.View
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.base.BaseMVPFragment

/**
 * Presenter fragment of the account's receive history in Hilt's style: its component injects it
 * when attached, before the presenter is asked for (providePresenter); it names its layout with
 * layoutId and builds its view in onViewReady.
 */
abstract class BaseMvpFragment<P : BasePresenter<*>> : BaseMVPFragment<P>() {
    private var injected = false

    abstract val layoutId: Int

    abstract fun providePresenter(): P

    abstract fun onViewReady(view: View, savedInstanceState: Bundle?)

    override fun onAttach(context: Context) {
        if (!injected && this is TradeMyAccountReceiveHistoryFragment) {
            injected = true
            TradeHistoryFragmentInjector.of(this).injectTradeMyAccountReceiveHistoryFragment(this)
        }
        super.onAttach(context)
    }

    override fun createPresenter(): P = providePresenter()

    override fun getLayoutResId(): Int = layoutId

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        onViewReady(view, savedInstanceState)
    }
}
