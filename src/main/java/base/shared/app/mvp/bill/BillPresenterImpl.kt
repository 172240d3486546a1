package base.shared.app.mvp.bill

/**
 * The bill management page's presenter; no behaviour beyond attaching to and detaching from the page.
 */
class BillPresenterImpl : BillPresenter()
