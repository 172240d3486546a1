/*
 * Shows one turnover record passed in through the launching intent: a card or account header, an
 * optional balance and page description, an empty-state message, and a list of turnover entries.
 * onCreateActivity sets the layout, binds the views, reads the parcelable TurnoverData and calls
 * populateViews, which creates the adapter and fills every header view. Only after that are the
 * entries handed to the adapter. The order matters: populateViews needs the bound views and
 * turnoverData, and the list items need the adapter that populateViews creates.
 */
package com.cyvirel.app.mvp.turnover

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.mvp.turnover.model.TurnoverData
import com.cyvirel.app.mvp.turnover.model.TurnoverObject
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.appayment.core.model.Bank
import base.BaseMvpActivity
import com.dorlerio.aspardproject.app.R
import turnover.TurnoverAdapter
import turnover.TurnoverPresenter
import turnover.TurnoverPresenterImpl
import extras.Extras
import app.card.CardNumberUtils

class TurnOverItemListActivity : BaseMvpActivity<TurnoverPresenter>() {

    /**
     * Null until populateViews creates it, so setItems must run after that call.
     */
    private var adapter: TurnoverAdapter? = null
    private var turnoverData: TurnoverData? = null
    private var creditTitleView: AppCompatTextView? = null
    private var turnoverListView: RecyclerView? = null
    private var rollCountView: AppCompatTextView? = null
    private var descriptionView: TextView? = null
    private var bankLogoView: ImageView? = null
    private var cardNumberView: AppCompatTextView? = null
    private var bankNameView: AppCompatTextView? = null
    private var balanceLayout: LinearLayout? = null
    private var splitterView: View? = null
    private var creditView: AppCompatTextView? = null
    private var accountNumberView: AppCompatTextView? = null
    private var listLayout: LinearLayout? = null
    private var emptyViewStub: ViewStub? = null

    /**
     * Inflated at most once, on first read, because a ViewStub can be inflated only once. Its
     * message comes from bpDesc when that is non-null. It is first read inside populateViews,
     * after turnoverData has been set.
     */
    private val emptyView: View? by lazy {
        val inflatedView = emptyViewStub?.inflate()
        inflatedView?.let { view ->
            val emptyTextView = view.findViewById<TextView>(R.id.turnoverEmptyTv)
            turnoverData?.bpDesc?.let {
                emptyTextView.text = it
            }
        }

        inflatedView
    }

    override fun createPresenter(): TurnoverPresenter {
        return TurnoverPresenterImpl()
    }

    private fun bindViews() {
        creditTitleView = findViewById(R.id.tvCreditTitle)
        turnoverListView = findViewById(R.id.turnOverList_rv)
        rollCountView = findViewById(R.id.rollCountTv)
        descriptionView = findViewById(R.id.tvTurnoverListDescription)
        bankLogoView = findViewById(R.id.imgBankLogo)
        cardNumberView = findViewById(R.id.tvCardNumber)
        bankNameView = findViewById(R.id.tvBankName)
        balanceLayout = findViewById(R.id.llTurnoverBalance)
        splitterView = findViewById(R.id.viewSplitter)
        creditView = findViewById(R.id.tvCredit)
        accountNumberView = findViewById(R.id.tvAccountNumber)
        listLayout = findViewById(R.id.listLayout)
        emptyViewStub = findViewById(R.id.TurnOverEmptyView)

    }

    /**
     * Requires listLayout to be bound with LinearLayout params. Sets weight 1 on that params
     * object and assigns the same object to the list view, so the list fills the space that the
     * empty view would otherwise use.
     */
    private fun expandListWeight() {
        val params = listLayout?.layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        turnoverListView?.layoutParams = params
    }

    @SuppressLint("StringFormatInvalid", "StringFormatMatches")
    private fun populateViews() {
        adapter = TurnoverAdapter()

        creditTitleView?.text =
            getString(R.string.turnover_total_balance, getString(R.string.amount_unit))

        // A non-empty bpDesc shows the empty-state message. An empty one hides it and expands the
        // list. When bpDesc is null, the empty view is never read, so the stub stays uninflated
        // and only the list is expanded.
        turnoverData?.bpDesc?.apply {
            if (isNotEmpty()) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
                expandListWeight()
            }
        } ?: expandListWeight()


        // The list size picks the wording. For example, 1 entry uses the singular string with "1",
        // and 3 entries use the plural string with "3". A null or empty list hides both the list
        // and the count.
        turnoverData?.turnoverList?.apply {
            if (isEmpty()) {
                turnoverListView?.visibility = View.GONE
                rollCountView?.visibility = View.GONE
            } else if (size == 1) {
                turnoverListView?.visibility = View.VISIBLE
                rollCountView?.text =
                    getString(
                        R.string.last_turnover_count,
                        "${(turnoverData?.turnoverList?.size)}",
                        getString(R.string.amount_unit)
                    )
            } else {
                turnoverListView?.visibility = View.VISIBLE
                rollCountView?.text =
                    getString(
                        R.string.last_turnovers_count,
                        "${(turnoverData?.turnoverList?.size)}",
                        getString(R.string.amount_unit)
                    )
            }
        } ?: kotlin.run {
            rollCountView?.visibility = View.GONE
            turnoverListView?.visibility = View.GONE
        }

        val mLayoutManager = LinearLayoutManager(this@TurnOverItemListActivity)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        turnoverListView?.layoutManager = mLayoutManager
        turnoverListView?.adapter = adapter

        // The description is shown only when it is non-null and has at least one character.
        // Otherwise the view is hidden.
        if (turnoverData?.pageDescription != null && turnoverData?.pageDescription?.length ?: 0 > 0) {
            turnoverData?.pageDescription?.let {
                descriptionView?.visibility = View.VISIBLE
                descriptionView?.text = it
            }
        } else {
            descriptionView?.visibility = View.GONE
        }

        turnoverData?.apply {
            card?.let {
                // A card number of 16 or more characters is used to look up the bank and is shown
                // formatted with "-". Shorter ones show the card title, and the bank is found from
                // bankId instead.
                if (it.cardNo.length >= 16) {
                    // A logo is set only for a resource id above 0. Otherwise the image view keeps
                    // whatever the layout gave it.
                    if (Bank.getByCardNo(it.cardNo).bankLogoResource > 0) {
                        bankLogoView?.setImageResource(Bank.getByCardNo(it.cardNo).bankLogoResource)
                    }
                    cardNumberView?.text = CardNumberUtils.formatCardNumber(it.cardNo)
                    // The bank name falls back to an empty string when no bank name is returned.
                    bankNameView?.text = Bank.getByCardNo(it.cardNo)?.getBankName(this@TurnOverItemListActivity) ?: ""
                } else {
                    cardNumberView?.text = it.cardTitle
                    // A null bankId or a bankId of 0 leaves the bank name and logo untouched.
                    it.bankId?.let { bankId ->
                        if (bankId != 0L) {
                            bankNameView?.text = Bank.getById(bankId)?.getBankName(this@TurnOverItemListActivity) ?: ""

                            if (Bank.getById(bankId).bankLogoResource > 0) {
                                bankLogoView?.setImageResource(Bank.getById(bankId).bankLogoResource)
                            }
                        }
                    }
                }
            }
        }

        // The balance block and its splitter are shown or hidden together. The credit text is the
        // amount run through CurrencyFormatter.
        if (turnoverData?.creditAmount != null && turnoverData?.creditAmount?.length ?: 0 > 0) {
            turnoverData?.creditAmount?.let {
                balanceLayout?.visibility = View.VISIBLE
                splitterView?.visibility = View.VISIBLE
                creditView?.text = CurrencyFormatter.getInstance().formatAmountText(it)
            }
        } else {
            balanceLayout?.visibility = View.GONE
            splitterView?.visibility = View.GONE
        }

        // The account number is shown only when it is non-null and has at least one character. It
        // is displayed as given, with no formatting.
        if (turnoverData?.accountNumber != null && turnoverData?.accountNumber?.length ?: 0 > 0) {
            turnoverData?.accountNumber?.let {
                accountNumberView?.visibility = View.VISIBLE
                accountNumberView?.text = it
            }
        } else {
            accountNumberView?.visibility = View.GONE
        }
    }

    override fun onCreateActivity(bundle: Bundle?) {
        super.onCreateActivity(bundle)
        setContentView(R.layout.activity_turnover)
        bindViews()
        // The extras may be missing. In that case turnoverData stays null, and populateViews hides
        // the list, count, description, balance and account number.
        turnoverData = intent.extras?.getParcelable(Extras.turnoverDataKey())

        populateViews()

        // Runs after populateViews, because the adapter only exists from that point. When the list
        // is null, no items are set.
        if (turnoverData != null && turnoverData?.turnoverList != null) {
            adapter?.setItems(turnoverData?.turnoverList as ArrayList<TurnoverObject>)
        }
        // The toolbar is set up after setContentView, because it is looked up in the inflated
        // layout by id.
        toolbar = setupToolbar(R.id.toolbar_default, false)
        setTitle(R.string.turnover)

    }

}
