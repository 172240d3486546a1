package d.j.a.n.c

import android.content.Context
import app.di.AppComponent
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.persistent.busticket.Terminal
import com.cyvirel.app.mvp.busticket.TerminalSelectionListener
import com.dorlerio.aspardproject.app.R
import d.j.a.q.TerminalSearchTask
import io.reactivex.disposables.Disposable
import ir.welvotra.android.bus.data.remote.RemoteDataSourceImp
import usecase.TerminalsUseCase
import java.util.Date

/**
 * The older bus search form's presenter. It keeps the chosen origin, destination and move day; the
 * terminal pages are opened by the host (a TerminalSelectionListener). The terminals of the last
 * search started from the form are kept in the settings and found again (op 480) when the form
 * opens; the first time the form opens, its "isBusTerminalNeedDefault" flag is still set.
 */
class BusTicketSearchPresenterImpl : BusTicketSearchPresenter() {

    var originTerminal: Terminal? = null
    var destinationTerminal: Terminal? = null
    var moveDate: Date? = null

    var searchTask: TerminalSearchTask? = null

    /** A subscription of the form, disposed when the form detaches (none is started here). */
    var disposable: Disposable? = null

    private var searchListener: TerminalSearchTask.Listener? = null

    private val useCase: TerminalsUseCase by lazy {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        TerminalsUseCase(RemoteDataSourceImp(component.getServiceFactory(), component.getLanguageManager(),
            component.getApplication(), component.itemRepository()))
    }

    override fun openOriginSearch(context: Context?) {
        (context as? TerminalSelectionListener)?.showOriginSelection()
    }

    override fun openDestinationSearch(context: Context?) {
        (context as? TerminalSelectionListener)?.showDestinationSelection()
    }

    /** The listener (the form) shows the swapped ends and sets them back here. */
    override fun switchTerminals() {
        val origin = originTerminal
        val destination = destinationTerminal
        searchListener?.onTerminalsSelected(destination, origin)
    }

    override fun submitSearch(context: Context?, moveDate: Date?) {
        if (moveDate != null) this.moveDate = moveDate
        val page = view ?: return
        var valid = true
        if (originTerminal == null) {
            page.showOriginError(R.string.select_origin_terminal)
            valid = false
        }
        if (destinationTerminal == null) {
            page.showDestinationError(R.string.select_destination_terminal)
            valid = false
        }
        if (this.moveDate == null) {
            page.showMoveDateError(R.string.mdt_select_move_date)
            valid = false
        }
        if (!valid) return
        val settings = App.getComponent().getSettingsStore()
        settings.putString2(KEY_ORIGIN, originTerminal?.iata)
        settings.putString2(KEY_DESTINATION, destinationTerminal?.iata)
        page.startSearchResults()
    }

    /**
     * The first time, the stored default is reset and the terminals loaded under the progress.
     */
    override fun setSearchListener(context: Context?, listener: TerminalSearchTask.Listener?) {
        searchListener = listener
        val settings = App.getComponent().getSettingsStore()
        if (settings.getBoolean(KEY_NEED_DEFAULT, true)) {
            view?.resetDefaultTerminal()
        }
        if (settings.getString(KEY_ORIGIN) != null || settings.getString(KEY_DESTINATION) != null) {
            view?.requestTerminalLoad()
        } else {
            view?.hideLoading()
        }
    }

    override fun loadTerminals(context: Context?) {
        val settings = App.getComponent().getSettingsStore()
        searchTask?.cancel()
        view?.setSearchEnabled(true)
        searchTask = TerminalSearchTask(useCase, object : TerminalSearchTask.Listener {
            override fun onTerminalsSelected(origin: Terminal?, destination: Terminal?) {
                view?.setSearchEnabled(false)
                view?.hideLoading()
                searchListener?.onTerminalsSelected(origin, destination)
            }
        }) { message ->
            view?.setSearchEnabled(false)
            view?.hideLoading()
            if (message != null) view?.showRetryError(message) else view?.showErrorRes(R.string.error)
        }
        searchTask?.execute(settings.getString(KEY_ORIGIN), settings.getString(KEY_DESTINATION))
    }

    companion object {
        private const val KEY_NEED_DEFAULT = "isBusTerminalNeedDefault"
        private const val KEY_ORIGIN = "bus_search_origin_terminal"
        private const val KEY_DESTINATION = "bus_search_destination_terminal"
    }
}
