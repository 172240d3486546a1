package base.shared.app.mvp.bill

import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView

/**
 * Presenter of the bill management page (`BillManagementFragment`). The page asks it for nothing:
 * it is attached with the page's view and detached when the view goes.
 */
abstract class BillPresenter : BasePresenter<MvpView>()
