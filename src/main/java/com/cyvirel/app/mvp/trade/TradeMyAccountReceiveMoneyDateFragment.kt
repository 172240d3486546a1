/*
 * Shows the receive-money dates for a trade account in a list and an amount field that starts with
 * the first date's formatted value. The list, amount field and button label all come from the
 * arguments that newInstance writes. The adapter gets itemListener, the button gets a
 * NextClickListener and the amount field gets a PriceTextWatcher, each built on this fragment.
 * validateInput checks the typed amount against the value of the adapter's selected row.
 */
package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.cyvirel.app.fragments.ApBaseFragment
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyDateModel
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R

import core.common.app.widget.ItemSpacingDecoration
import modules.app.core.util.FontManager
import core.common.app.mvp.trade.DateAdapter
import core.common.app.mvp.trade.DateItemListener
import core.common.app.mvp.trade.NextClickListener
import core.common.app.mvp.trade.PriceTextWatcher
import core.common.app.validation.Validators

import ir.welvotra.android.core.ui.extension.dpToPx
import shared.ext.text.format.util.formatPrice
import shared.ext.text.format.util.normalizeDigits

class TradeMyAccountReceiveMoneyDateFragment : ApBaseFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var etSuggestedPrice: ApLabelEditText
    private lateinit var btNextPage: Button
    private var dateModels: List<TradeAccountReceiveMoneyDateModel>? = null
    private var adapter: DateAdapter? = null
    private var isViewDisabled : Boolean = false
    /**
     * Set in onAttach only when the host activity implements DateSelectionListener; otherwise it
     * stays null.
     */
    private var listener: DateSelectionListener? = null
    private val itemListener = DateItemListener(this)
    /**
     * Holds the same formatted text that setPriceText last put into the field, or null if it was
     * given a null price.
     */
    var formattedPrice: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if( context is DateSelectionListener){
            listener = context
        }
    }

  interface DateSelectionListener{
      fun onDateSelected( model : TradeAccountReceiveMoneyDateModel, formattedPrice: String )
  }

    /**
     * Checks run in order and the first failure wins: empty input, then more than the selected
     * date's value, then below 1. For example, with a selected value of "500000", input "600000"
     * gets the exceed error and "0" gets the zero error. Each failure sets the error on the inner
     * input and moves focus there. The adapter and date list must already be set by initViews.
     */
    fun validateInput(): Boolean {
        //check for valid amount
        val chain = Validators.CHK_NON_EMPTY.validate(etSuggestedPrice.text.toString())
        if (!chain.isValid) {
            etSuggestedPrice.innerInput.error = getString(R.string.error_empty_input)
            etSuggestedPrice.requestFocus()
            return false
        } else if(etSuggestedPrice.text.toString().normalizeDigits()!!.toLong() >
                dateModels!!.get(adapter!!.selectedPosition).value.normalizeDigits()!!.toLong() ){
            etSuggestedPrice.innerInput.error = getString(R.string.error_exceed_amount)
            etSuggestedPrice.requestFocus()
            return false
        } else if( etSuggestedPrice.text.toString().normalizeDigits()!!.toLong() < 1){
            etSuggestedPrice.innerInput.error = getString(R.string.zero_amount_error)
            etSuggestedPrice.requestFocus()
            return false
        }
        return true
    }

    override fun getLayoutResId(): Int {
       return R.layout.fragment_trade_my_account_receive_money_date
    }

    fun setPriceText( price : String? ){
        etSuggestedPrice.setText( price?.formatPrice() )
        formattedPrice = price?.formatPrice()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.rv_trade_my_account_receive_money)
        etSuggestedPrice = view.findViewById(R.id.et_trade_my_account_receive_money_date)
        btNextPage = view.findViewById(R.id.bt_trade_my_account_receive_money_date)

        FontManager.applyFont(view)

        btNextPage.setOnClickListener(NextClickListener(this))

        etSuggestedPrice.innerInput.addTextChangedListener( PriceTextWatcher( this ) )

        // This flag only picks the button label here: "return" when disabled, "next step"
        // otherwise.
        isViewDisabled = requireArguments().getBoolean( DISABLE_VIEW_KEY )
        if(isViewDisabled){
            btNextPage.setText(getString(R.string.return_))
        } else {
            btNextPage.setText(getString(R.string.next_step))
        }

        // The list may be null if newInstance was given null, and the adapter is built with it as
        // it is.
        dateModels = requireArguments().getParcelableArrayList( RECEIVE_DATA_KEY )
        adapter = DateAdapter( activity , dateModels, itemListener)
        val spacing = requireActivity().dpToPx( 4F )


        recyclerView.addItemDecoration(ItemSpacingDecoration(spacing))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // Fills the amount field with the first date's value, so an empty or null list leaves the
        // field and formattedPrice null.
        setPriceText(dateModels?.firstOrNull()?.value)
    }

    /**
     * Returns where the cursor goes after the text is reformatted. When the text shrinks, the
     * cursor moves back by the length lost, plus one, but never below 0: position 5 with "1,234"
     * becoming "123" gives 5 - 2 + 1 = 4. Otherwise it moves forward one, but never past the end:
     * position 3 with new length 5 gives 4. Equal lengths take the second branch.
     */
    fun computeCursorPosition( currentPosition : Int, oldText : String?, newText: String ) : Int{
        if(newText.length < (oldText?.length ?: 0)){
            return Math.max( 0 , currentPosition - ( ( oldText?.length ?: 0) - newText.length ) + 1 )
        } else {
           return Math.min( newText.length , currentPosition + 1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val RECEIVE_DATA_KEY = "receiveData"
        private const val DISABLE_VIEW_KEY = "disableView"
        /**
         * Bundle needs an ArrayList, so any list is copied into one first. A null list is stored
         * as null, and a null disableView is stored as false.
         */
        fun newInstance(receiveMoneyDateModels: List<TradeAccountReceiveMoneyDateModel>?, disableView: Boolean?): TradeMyAccountReceiveMoneyDateFragment {
            val tradeMyAccountReceiveMoneyDateFragment = TradeMyAccountReceiveMoneyDateFragment()
            val args = Bundle()

            //copy receiveMoneyDateModels into arrayList
            val dateModels = receiveMoneyDateModels?.let{ listOfModels ->
                ArrayList<TradeAccountReceiveMoneyDateModel>().also{
                    listOfModels.toCollection(it)
                }
            }
            args.putParcelableArrayList(RECEIVE_DATA_KEY, dateModels)
            args.putBoolean(DISABLE_VIEW_KEY, disableView ?: false)
            tradeMyAccountReceiveMoneyDateFragment.arguments = args
            return tradeMyAccountReceiveMoneyDateFragment
        }
    }

}
