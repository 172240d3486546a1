package com.cyvirel.app.mvp.flight

import app.core.main.mvp.MvpView
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem

/** The international results page (InterFlightResultListFragment) as its presenter talks to it. */
interface InterFlightResultView : MvpView {
    fun setDepartureDate(shortDate: String, dayOfWeek: String)
    fun setReturnDate(shortDate: String, dayOfWeek: String)
    fun setTopDescription(entireDescription: String?)
    fun setProposals(interFlightList: MutableList<InterFlightProposalItem>?)
    fun finishActivity()
    fun showDialog(dialog: AnnounceDialog)
}
