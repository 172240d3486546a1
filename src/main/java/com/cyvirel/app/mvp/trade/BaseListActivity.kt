package com.cyvirel.app.mvp.trade

import app.core.main.mvp.BasePresenter

/** Presenter page of the trading order lists: a list under the default toolbar (setToolbar). */
abstract class BaseListActivity<P : BasePresenter<*>> : BaseMvpActivity<P>() {
    fun setToolbar(toolbarRes: Int) {
        initToolbar(toolbarRes)
    }
}
