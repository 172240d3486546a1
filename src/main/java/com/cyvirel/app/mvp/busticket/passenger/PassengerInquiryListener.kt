package com.cyvirel.app.mvp.busticket.passenger

import android.os.Bundle

/** What the passenger list and inquiry pages ask of their host: go to another of the passenger pages. */
interface PassengerInquiryListener : PageNavigator {
    fun navigate(pageType: PassengerActivity.PageType, data: Bundle?) = navigateToPage(pageType, data)
}
