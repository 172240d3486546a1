package turnover

class TurnoverPresenterImpl : TurnoverPresenter()
