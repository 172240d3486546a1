package com.cyvirel.app.mvp.trade

import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView

/**
 * The account history page's presenter: the page's two lists load through their own presenters,
 * so the page asks nothing of it.
 */
class TradeMyAccountPresenter : BasePresenter<MvpView>()
