package d.j.a.n.t

import app.data.items.ItemRepository
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataError
import app.service.SyncDataResult
import com.cyvirel.app.App
import com.cyvirel.app.mvp.trade.model.TradeAgreementSync
import com.google.gson.Gson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import sync2.SyncRequests
import java.util.Locale

/**
 * The purchase agreement comes with the trading agreements' sync (TradeAgreementSync: "sad" the
 * sign-up agreement, "pad" the purchase agreement); its text may name the user ("%s"). A failed
 * sync or an empty agreement is reported with the sync's message, if any.
 */
class TradeBuyEditLicencePresenterImpl(private val syncService: ItemRepository? = null) : TradeBuyEditLicencePresenter() {
    private var userName: String = ""

    override fun setUserName(userName: String) {
        this.userName = userName
        loadAgreement()
    }

    override fun loadAgreement() {
        val repository = syncService ?: App.getComponent().syncService
        MainScope().launch {
            val request = SyncRequests.createRequest(Service2.resolve(TRADE_AGREEMENT_SYNC[0], TRADE_AGREEMENT_SYNC[1], TRADE_AGREEMENT_SYNC[2]))
            val result = repository.fetchPage(request)
            if (!isViewAttached) return@launch
            val agreement = ((result as? ApiResult.Success<*>)?.value as? SyncDataResult)?.data
                ?.let { runCatching { Gson().fromJson(it, TradeAgreementSync::class.java) }.getOrNull() }
                ?.purchaseAgreementDesc
            if (agreement.isNullOrEmpty()) {
                view.showError(((result as? ApiResult.Failure<*>)?.value as? SyncDataError)?.message)
            } else {
                view.showAgreement(String.format(Locale.US, agreement, userName))
            }
        }
    }

    companion object {
        /** The trading agreements' sync (type, subType, varType); the number is the back-end stand-in's. */
        @JvmField
        val TRADE_AGREEMENT_SYNC = arrayOf("245", "1", "1")
    }
}
