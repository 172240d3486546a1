package com.cyvirel.app.mvp.flight

/** The fragment component as the older flight search form's base casts it to inject the page's members. */
interface FlightSearchInjector {
    fun inject(page: BaseFragment<*>)
}
