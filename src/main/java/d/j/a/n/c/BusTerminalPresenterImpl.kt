package d.j.a.n.c

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.persistent.busticket.Terminal
import ir.welvotra.android.bus.data.remote.RemoteDataSourceImp
import ir.welvotra.android.bus.data.remote.entity.TerminalSearchResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import result.Result2
import usecase.TerminalsUseCase

/**
 * Asks the bus back end's terminal search (op 480) for pages of PAGE_SIZE terminals on the IO
 * dispatcher (the request service blocks its caller and runs the call in the caller's coroutine
 * context) and hands each page to the page on the main thread: the first page, a further page, or a
 * page of search results. A picked terminal is kept among the terminals shown first next time.
 */
class BusTerminalPresenterImpl : BusTerminalPresenter() {

    /** Handles a picked terminal; fromSearch when it was picked from search results. */
    fun interface SelectionHandler {
        fun handleSelection(terminal: Terminal, fromSearch: Boolean)
    }

    var selectionHandler: SelectionHandler? = SelectionHandler { terminal, _ ->
        synchronized(picked) {
            picked.removeAll { it.iata == terminal.iata }
            picked.add(0, terminal)
        }
        view?.notifyTerminalPicked(terminal)
    }

    private var handler: Handler = Handler(Looper.getMainLooper())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val useCase: TerminalsUseCase by lazy {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        TerminalsUseCase(RemoteDataSourceImp(component.getServiceFactory(), component.getLanguageManager(),
            component.getApplication(), component.itemRepository()))
    }

    override fun initialize(context: Context?) {
        handler = Handler(context?.mainLooper ?: Looper.getMainLooper())
    }

    override fun loadFirstPage() {
        offset = 0
        lastPage = false
    }

    override fun loadCachedTerminals() {
        val cached = synchronized(picked) { ArrayList(picked) }
        if (cached.isNotEmpty()) {
            view?.showTerminals(cached, true)
        }
    }

    override fun searchTerminals(query: String, offset: Int, isSearching: Boolean) {
        this.offset = offset
        loading = true
        scope.launch {
            val result = useCase(offset, offset + PAGE_SIZE, query, null, null)
            handler.post {
                loading = false
                val page = view ?: return@post
                when (result) {
                    is Result2.Success<*> -> {
                        val response = result.value as TerminalSearchResponse?
                        val terminals = response?.terminals.orEmpty().map { server ->
                            Terminal().apply {
                                iata = server.iata
                                nameFa = server.nameFa
                                nameEn = server.nameEn
                                cityFa = server.cityFa
                                cityEn = server.cityEn
                                cityId = server.cityEn ?: server.cityFa
                            }
                        }
                        lastPage = offset + terminals.size >= (response?.total ?: 0) || terminals.isEmpty()
                        when {
                            isSearching -> page.showSearchResults(terminals, offset == 0)
                            offset == 0 -> page.showTerminals(terminals, !lastPage)
                            else -> page.appendTerminals(terminals, !lastPage)
                        }
                    }
                    is Result2.Failure<*> -> page.showErrorMessage(result.value as String?)
                }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20

        /** The terminals picked in this run, the latest first. */
        private val picked = ArrayList<Terminal>()
    }
}
