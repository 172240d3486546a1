package shared.client.app.mvp.directdebit

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView
import app.utils.NationalCodeValidator
import ir.welvotra.android.frequently.entity.FrequentlyPerson
import com.cyvirel.app.mvp.directdebit.DirectDebitBankListFragment
import com.cyvirel.app.mvp.directdebit.DirectDebitSelectNationalCodeFragment
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.dorlerio.aspardproject.app.R
import io.reactivex.functions.Consumer
import shared.client.app.data.directdebit.DirectDebitDataLoader
import java.util.Date

/** A host that follows the national code page (nothing is asked of it). */
interface NationalCodeNavigator

/** The national code page as its presenter drives it. */
interface DirectDebitSelectNationalCodeView : MvpView {
    fun showNationalCodeError(res: Int)

    fun showDate(date: Date?)
}

/** Keeps the national code typed on the page across a restart of the page. */
class DirectDebitSelectNationalCodePresenter : BasePresenter<DirectDebitSelectNationalCodeView>() {
    var nationalCode: String? = null

    fun start(context: Context) {
        this.context = context
    }

    fun saveState(outState: Bundle?) {
        outState?.putString(KEY_NATIONAL_CODE, nationalCode)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getString(KEY_NATIONAL_CODE)?.let { nationalCode = it }
    }

    companion object {
        const val KEY_NATIONAL_CODE = "direct_debit_national_code"
    }
}

/** The saved persons' national codes are offered as the national code field's suggestions. */
class DataLoadCallback(private val fragment: DirectDebitSelectNationalCodeFragment) : DirectDebitDataLoader.Callback {
    override fun onLoaded(persons: List<FrequentlyPerson>) {
        val context = fragment.context ?: return
        val codes = persons.mapNotNull { it.nationalCode }.filter { it.isNotEmpty() }.distinct()
        fragment.view?.findViewById<ApLabelAutoComplete>(R.id.etNationalCode)?.getInnerInput()
            ?.setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, codes))
    }
}

/**
 * Next on the national code page: the code must be a valid national code; then the bank list opens
 * with the page's arguments (the settings, the chosen period and amount) and the code.
 */
class NextButtonAction(private val fragment: DirectDebitSelectNationalCodeFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        val field = fragment.view?.findViewById<ApLabelAutoComplete>(R.id.etNationalCode) ?: return
        val code = field.text?.toString()?.trim().orEmpty()
        if (!NationalCodeValidator.isValidNationalCode(code)) {
            fragment.showNationalCodeError(R.string.direct_debit_national_code_error)
            return
        }
        fragment.presenter.nationalCode = code
        val args = Bundle(fragment.arguments ?: Bundle())
        args.putString(DirectDebitSelectNationalCodePresenter.KEY_NATIONAL_CODE, code)
        val activity = fragment.activity ?: return
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
            .add(R.id.fragmentContainer, DirectDebitBankListFragment.newInstance(args))
            .addToBackStack(null)
            .commit()
    }
}
