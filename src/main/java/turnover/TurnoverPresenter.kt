package turnover

import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView

/**
 * Presenter of the turnover list page. The page shows the data it was opened with and asks the
 * presenter for nothing.
 */
abstract class TurnoverPresenter : BasePresenter<MvpView>()
