package com.cyvirel.app.mvp.raja

import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView

/** The services page's presenter: the page works on RajaDataManager's hold and passengers itself. */
class RajaSelectServicesPresenter : BasePresenter<MvpView>()
