package com.cyvirel.app.mvp.flight

import app.core.main.mvp.MvpView

/** The ticket review page of the older domestic flight list: it shows the picked flights. */
interface SelectFlightTicketView : MvpView
