package shared.app.core.mvp.directdebit

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import app.core.binding.Binder
import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView
import app.core.base.feature.directdebit.model.ContractPeriod
import app.core.base.feature.directdebit.model.MinimumLimit
import app.service.Service2
import app.service.SyncDataError
import app.service.SyncDataRequest
import app.service.SyncDataResult
import com.cyvirel.app.App
import com.cyvirel.app.mvp.directdebit.DirectDebitSelectPackageFragment
import com.cyvirel.app.mvp.directdebit.model.DirectDebitSelectPackage
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import ir.welvotra.android.core.sync.domain.model.RequestMode

/** A host that follows the package page (nothing is asked of it). */
interface DirectDebitSelectPackageListener

/** The package page (period and wallet threshold of a new contract) as its presenter drives it. */
interface DirectDebitSelectPackageView : MvpView {
    fun showPackage(dp: DirectDebitSelectPackage?)

    fun showGlobalError(messageResId: Int)

    fun showAmountError(errorMessage: String)
}

/**
 * The package page's data: the direct-debit settings (the sync of Service2.DirectDebit) give the
 * periods, the thresholds, the banks and the pages' texts. They are kept across a restart of the
 * page (the saved state holds them as JSON).
 */
class DirectDebitSelectPackagePresenter : BasePresenter<DirectDebitSelectPackageView>() {
    var dataModel: DirectDebitSelectPackage? = null

    fun attachContext(context: Context) {
        val held = dataModel
        if (held != null) {
            if (isViewAttached) view.showPackage(held)
            return
        }
        App.getComponent().getSyncManager().bind(SyncDataRequest(Service2.DirectDebit, RequestMode.DEFAULT), object : Binder {
            override fun bind(result: SyncDataResult) {
                val data = result.data
                dataModel = if (TextUtils.isEmpty(data)) null else Gson().fromJson(data, DirectDebitSelectPackage::class.java)
                if (!isViewAttached) return
                if (dataModel == null) view.showGlobalError(R.string.error_in_get_data) else view.showPackage(dataModel)
            }

            override fun unbind(error: SyncDataError?) {
                if (isViewAttached) view.showGlobalError(R.string.error_in_get_data)
            }
        })
    }

    /** The position of the period with the given id, or the first. */
    fun findTimeIndex(periods: List<ContractPeriod>, selectedId: String?): Int =
        periods.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)

    /** The position of the threshold with the given id, or the first. */
    fun findAmountIndex(limits: List<MinimumLimit>, selectedId: String?): Int =
        limits.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)

    fun onSave(outState: Bundle?) {
        dataModel?.let { outState?.putString(KEY_DATA, Gson().toJson(it)) }
    }

    fun onRestore(savedInstanceState: Bundle?) {
        val json = savedInstanceState?.getString(KEY_DATA) ?: return
        dataModel = Gson().fromJson(json, DirectDebitSelectPackage::class.java)
    }

    companion object {
        const val KEY_DATA = "direct_debit_select_package_data"
    }
}

/** The period spinner: the chosen period's id becomes the page's selected period. */
class TimeSpinnerListener(
    private val startIndex: Int,
    private val dp: DirectDebitSelectPackage,
    private val fragment: DirectDebitSelectPackageFragment
) : AdapterView.OnItemSelectedListener {
    init {
        fragment.setSelectedPeriod(dp.contractPeriods.getOrNull(startIndex)?.id)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.setSelectedPeriod(dp.contractPeriods.getOrNull(position)?.id)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/**
 * The threshold spinner: the chosen threshold's amount becomes the page's selected amount; one
 * without an amount lets the user type it (the custom amount field shows).
 */
class AmountSpinnerListener(
    private val startIndex: Int,
    private val dp: DirectDebitSelectPackage,
    private val fragment: DirectDebitSelectPackageFragment
) : AdapterView.OnItemSelectedListener {
    init {
        select(startIndex)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        select(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private fun select(position: Int) {
        val amount = dp.minimumLimits.getOrNull(position)?.amount
        fragment.setSelectedAmount(amount)
        fragment.view?.findViewById<View>(R.id.etCustomAmount)?.visibility =
            if (amount.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}

/**
 * Next on the package page: a typed amount (when the chosen threshold has none) must be given and
 * reach the settings' minimum; then the national code page opens.
 */
class NextClickObserver(private val fragment: DirectDebitSelectPackageFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        val custom = fragment.view?.findViewById<View>(R.id.etCustomAmount)
        if (custom != null && custom.visibility == View.VISIBLE) {
            val typed = (custom as com.cyvirel.app.views.widgets.edittext.ApLabelEditText).text?.toString()
                ?.filter { it.isDigit() }.orEmpty()
            val minimum = fragment.presenter.dataModel?.minimumCustomAmount?.toLongOrNull() ?: 0L
            if (typed.isEmpty() || typed.toLong() < minimum) {
                fragment.showAmountError(fragment.getString(R.string.direct_debit_amount_error, minimum.toString()))
                return
            }
            fragment.setSelectedAmount(typed)
        }
        fragment.goToNationalCode()
    }
}
