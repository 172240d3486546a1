package com.cyvirel.app.mvp.busticket.passenger

import android.os.Bundle

/** The older passenger page's host: opens one of its pages with its data, and refreshes the page on top. */
interface PageNavigator {
    fun navigateToPage(pageType: PassengerActivity.PageType, data: Bundle?)

    fun navigateTo(pageType: PassengerActivity.PageType, data: Bundle?) = navigateToPage(pageType, data)

    fun refreshCurrentPage() {}
}
