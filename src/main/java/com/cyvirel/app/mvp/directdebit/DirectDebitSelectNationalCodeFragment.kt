/*
 * Screen for entering a national code in the direct-debit flow. initViews reads a
 * DirectDebitSelectPackage from the arguments to show or hide a top description. It then starts a
 * DirectDebitDataLoader that reports to a DataLoadCallback, routes next-button clicks to
 * NextButtonAction, and starts the presenter. The presenter's state goes into the saved Bundle and
 * is restored from it on recreation. Input errors come back through showNationalCodeError. The
 * click subscription lives in a disposable group created in initViews and disposed in onDestroy.
 */
package com.cyvirel.app.mvp.directdebit

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvirel.app.base.BaseMVPFragment
import ir.welvotra.android.frequently.entity.FrequentlyPerson
import com.cyvirel.app.mvp.directdebit.model.DirectDebitSelectPackage
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import shared.client.app.ui.frequent.FrequentlyPersonListener
import shared.client.app.mvp.directdebit.DataLoadCallback
import shared.client.app.mvp.directdebit.DirectDebitSelectNationalCodePresenter
import shared.client.app.mvp.directdebit.DirectDebitSelectNationalCodeView
import shared.client.app.mvp.directdebit.NationalCodeNavigator
import shared.client.app.mvp.directdebit.NextButtonAction
import shared.client.app.data.directdebit.DirectDebitDataLoader
import com.dorlerio.aspardproject.app.R.id as ViewIds
import com.jakewharton.rxbinding2.view.RxView as ImageHelper
import io.reactivex.disposables.CompositeDisposable as DisposableGroup
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class DirectDebitSelectNationalCodeFragment : BaseMVPFragment<DirectDebitSelectNationalCodePresenter>(),
    DirectDebitSelectNationalCodeView, FrequentlyPersonListener {
    
    companion object {
        fun newInstance(): DirectDebitSelectNationalCodeFragment {
            val directDebitSelectNationalCodeFragment = DirectDebitSelectNationalCodeFragment()
            return directDebitSelectNationalCodeFragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_direct_debit_select_national_code
    private var compositeDisposable: DisposableGroup? = null
    private var dataModel: DirectDebitSelectPackage? = null

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        compositeDisposable = DisposableGroup()
        FontManager.applyFont(view!!)

        // Null arguments or a missing key leave dataModel null, which leads to the
        // hidden-description branch below.
        dataModel  = arguments?.getParcelable("direct_debit_sync_data_model")

        // The comparison with false holds only when dataModel exists and its description is
        // non-empty. A null model gives null, and a blank description gives true, so both hide the
        // text.
        if(dataModel?.identifierPageTopDesc?.isNullOrEmpty() == false){
            view.findViewById<TextView>(ViewIds.txtTopDescription).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.txtTopDescription).text = dataModel?.identifierPageTopDesc
        }else{
            view.findViewById<TextView>(ViewIds.txtTopDescription).visibility = View.GONE
        }

        DirectDebitDataLoader().load(DataLoadCallback(this))

        // throttleFirst passes the first click and drops any further clicks for 500 ms, so a quick
        // double tap runs NextButtonAction once.
        compositeDisposable?.add(
                ImageHelper.clicks(
                        view.findViewById(ViewIds.btn_next) as Button)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(NextButtonAction(this))
        )

        presenter.start(context!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // savedInstanceState is null on a first creation and holds what saveState wrote when the
        // fragment is recreated.
        presenter.restoreState(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NationalCodeNavigator) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the throttled click stream, so NextButtonAction receives no more events.
        compositeDisposable?.dispose()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the presenter's state into the Bundle that onActivityCreated later hands to
        // restoreState.
        presenter.saveState(outState)
    }

    override fun showNationalCodeError(res: Int) {
        // res is a string resource id resolved here. The message is set on the inner input, which
        // then takes focus so the cursor lands on the bad field.
        view!!.findViewById<ApLabelAutoComplete>(ViewIds.etNationalCode).innerInput.error = getString(res)
        view!!.findViewById<ApLabelAutoComplete>(ViewIds.etNationalCode).innerInput.requestFocus()
    }


    override fun onPersonSelected(fp: FrequentlyPerson?) {

    }

    override fun onClearSelection() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): DirectDebitSelectNationalCodePresenter = DirectDebitSelectNationalCodePresenter()

    override fun showDate(date: Date?) {
        if(date == null) return

        val calendar = Calendar.getInstance()
        calendar.time = date
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is NationalCodeNavigator) {
        }
    }
}
