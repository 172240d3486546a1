package com.cyvirel.app.mvp.raja

import android.app.Activity
import app.core.main.mvp.BasePresenter

/** The train summary page's presenter: asks the server for the summary of the picked passengers. */
abstract class RajaSummeryPresenter : BasePresenter<RajaSummeryView>() {
    abstract fun bindActivity(activity: Activity)
}
