package com.cyvirel.app.mvp.busticket

import android.os.Bundle
import app.componentmanager.ComponentStore
import app.di.ActivityComponentImpl
import app.inject.ObjectSupplier

/**
 * Base of the older bus overview: the activity's component injects the page (its presenter) before
 * the page is built; presenter() is the page's presenter; the toolbar's and the device's back both
 * go through onNavigateBack, which closes the page.
 */
abstract class MvpActivity<P> : g4.BaseActivity() {
    var injected = false

    abstract fun createPresenter(): P

    fun presenter(): P = createPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!injected) {
            injected = true
            val component = ((application as ObjectSupplier).provideValue() as ComponentStore.Dependencies)
                .activityComponent(this)
            (component as ActivityComponentImpl).injectBusOverviewActivity(this as BusOverviewActivity)
        }
        super.onCreate(savedInstanceState)
    }

    fun initBaseViews() {
        initToolbar()
    }

    open fun onNavigateBack() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        onNavigateBack()
    }
}
