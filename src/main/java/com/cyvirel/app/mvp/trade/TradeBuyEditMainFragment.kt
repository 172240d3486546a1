/*
 * Shows the form for buying a stock, or for editing a buy order when the arguments say so, and
 * acts as the TradeBuyView that the presenter fills in. initViews binds the views, attaches the
 * seek-bar listener and three text watchers built with this fragment, and then asks the presenter
 * for server data while the content stays hidden until showContent. Pressing the buy button runs
 * isInputsValid, which checks price, total and count against the presenter's limits; then
 * showBuyConfirmation opens a dialog whose listener receives the payable amount. The presenter
 * reports results back through the override callbacks, which set texts, the price range and the
 * balance, or open error, retry and success dialogs.
 */
package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatSeekBar
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.trade.model.TradeBuyResponse
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R

import modules.app.core.util.FontManager
import d.j.a.l.o.AbstractTextWatcher
import d.j.a.n.t.BalanceDialogListener
import d.j.a.n.t.BuySuccessListener
import d.j.a.n.t.ConfirmBuyListener
import d.j.a.n.t.EditSuccessListener
import d.j.a.n.t.StockCountTextWatcher
import d.j.a.n.t.SuggestedPriceTextWatcher
import d.j.a.n.t.TotalPriceTextWatcher
import d.j.a.n.t.TradeBuyPresenter
import d.j.a.n.t.TradeBuyPresenterImpl
import d.j.a.n.t.TradeBuyView
import d.j.a.n.t.TradeSeekBarListener
import d.j.a.n.t.UnknownErrorListener
import d.j.a.r.AmountFormatter

import a.a.b.a.a.ImageHelper

import unnamed.ActionClickListener

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale

class TradeBuyEditMainFragment : BaseMVPFragment<TradeBuyPresenter>(), TradeBuyView {
    /**
     * Request code for the deposit screen started from the increase-balance button;
     * onActivityResult acts only on results that carry this code.
     */
    val tradeDepositRequestCode: Int = 10012
    /**
     * Set in onAttach only when the host context implements DescriptionListener; otherwise it
     * stays null, and notifyDescriptionChanged does nothing.
     */
    private var listener: DescriptionListener? = null

    private lateinit var tvDescription: TextView
    private lateinit var tvAmountDesc: TextView
    private lateinit var tvUserInfoDesc: TextView
    private lateinit var tvLowerBoundPrice: TextView
    private lateinit var tvUpperBoundPrice: TextView
    private lateinit var tvCommissionPercent: TextView
    private lateinit var tvRemainBalance: TextView
    /**
     * These public lateinit views are assigned in initViews, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var seekBar: AppCompatSeekBar
    lateinit var etSuggestedPrice: ApLabelEditText
    lateinit var etTotalPrice: ApLabelEditText
    lateinit var etStockCount: ApLabelEditText
    private lateinit var contentView: View

    /**
     * Created in initViews and attached to the inner inputs of the three edit texts.
     */
    lateinit var stockCountWatcher: AbstractTextWatcher
    lateinit var totalPriceWatcher: AbstractTextWatcher
    lateinit var suggestedPriceWatcher: AbstractTextWatcher;

    /**
     * Checks the fields in a fixed order: price, empty total, empty count, total against the lower
     * bound, then count against the min and max. It stops at the first failure, puts the error on
     * that field and focuses it. In edit mode an unchanged form also returns false, after
     * finishing the activity.
     */
    private fun isInputsValid(): Boolean {
        if (requireArguments().getBoolean(TradeBuyEditActivity.getEditModeKey(), false)) {
            // The !! below throws if edit mode is set but no order was passed. The count is
            // compared with the remaining volume, for example total 100 and executed 40 give "60",
            // which is the same value fillEditedOrder writes into the field.
            val editedOrder = requireArguments().getParcelable<TradeOrderEntity>(TradeBuyEditActivity.getTradeOrderKey())
            // an edited order without any change just closes the screen
            if (TextUtils.equals(editedOrder!!.price.toString(), suggestedPriceValue())
                    && TextUtils.equals((editedOrder.totalVolume - editedOrder.executedVolume).toString(), etStockCount.text)) {
                requireActivity().finish()
                return false
            }
        }

        val isSuggestedPriceValid = if (ImageHelper.isEmpty(etSuggestedPrice.text.toString())) {
            etSuggestedPrice.innerInput.error = getString(R.string.error_empty_input)
            etSuggestedPrice.innerInput.requestFocus()
            false
        } else {
            try {
                // Price minus the presenter's lower bound must not be negative; with a lower bound
                // of 1200, "1150" gives -50 and fails. Text that BigInteger cannot parse throws,
                // and the catch shows the start-by-zero error instead.
                if (BigInteger(suggestedPriceValue()) - BigInteger(presenter.lowerBound().toString()) >= BigInteger("0")) {
                    true
                } else {
                    etSuggestedPrice.innerInput.error = getString(R.string.error_lower_bound_exceeded)
                    etSuggestedPrice.innerInput.requestFocus()
                    false
                }
            } catch (e: Exception) {
                etSuggestedPrice.innerInput.error = getString(R.string.error_start_by_zero_input)
                etSuggestedPrice.innerInput.requestFocus()
                false
            }
        }
        if (!isSuggestedPriceValid) {
            return false
        }

        // Only emptiness is checked for the total field; its value is not parsed, because the
        // total is recomputed below from price and count.
        if (ImageHelper.isEmpty(etTotalPrice.text.toString())) {
            etTotalPrice.innerInput.error = getString(R.string.error_empty_input)
            etTotalPrice.innerInput.requestFocus()
            return false
        }
        if (ImageHelper.isEmpty(etStockCount.text.toString())) {
            etStockCount.innerInput.error = getString(R.string.error_empty_input)
            etStockCount.innerInput.requestFocus()
            return false
        }

        try {
            // The total is price times count, for example 1200 × 3 = 3600, and it is checked
            // against the same lowerBound used for the unit price. The count is parsed from the
            // raw text, not through normalizeDigits.
            val totalPrice: BigInteger = BigInteger(suggestedPriceValue()).multiply(BigInteger(etStockCount.text.toString()))
            if (totalPrice - BigInteger(presenter.lowerBound().toString()) < BigInteger("0")) {
                etTotalPrice.innerInput.error = getString(R.string.error_lower_bound_exceeded)
                etTotalPrice.innerInput.requestFocus()
                return false
            }
            val stockCount = BigInteger(etStockCount.text.toString())
            // The cast and the !! throw if the presenter is not TradeBuyPresenterImpl or has no
            // buy info yet; the catch below then reports the error on the count field.
            val minStockCount = (presenter as TradeBuyPresenterImpl).buyInfoResponse!!.limitLowerBoundCount
            if (stockCount - BigInteger(minStockCount.toString()) < BigInteger("0")) {
                etStockCount.innerInput.error = getString(R.string.error_lower_bound_exceeded)
                etStockCount.innerInput.requestFocus()
                return false
            }
            // With no buy info, or no upper bound in it, the maximum falls back to Int.MAX_VALUE,
            // which in practice removes the ceiling.
            val maxStockCount = (presenter as TradeBuyPresenterImpl).buyInfoResponse?.limitUpperBoundCount ?: Int.MAX_VALUE
            if (stockCount - BigInteger(maxStockCount.toString()) > BigInteger.ZERO) {
                etStockCount.innerInput.error = getString(R.string.error_upper_bound_exceeded)
                etStockCount.innerInput.requestFocus()
                return false
            }
            return true
        } catch (e: Exception) {
            etStockCount.innerInput.error = getString(R.string.error_start_by_zero_input)
            etStockCount.innerInput.requestFocus()
            return false
        }
    }

    /**
     * Called once from initViews and again from onActivityResult when the deposit result has no
     * extras; showContent makes the content visible again.
     */
    fun loadServerData() {
        // hide main view content until  server data fully loaded
        contentView.visibility = View.GONE
        presenter.loadServerData(requireArguments().getString(TradeBuyEditActivity.getServerDataKey()))
    }

    /**
     * Only called after isInputsValid returns true, so both parses succeed. The gross amount is
     * count × price, for example 10 × 1500 = 15000. The presenter computes the commission on it
     * and formats it, and the payable amount is gross plus that formatted commission.
     */
    private fun showBuyConfirmation() {
        val unitPrice = suggestedPriceValue().toBigInteger()
        val overAllBrutPrice = (etStockCount.text.toString().toBigInteger()).multiply(unitPrice).toBigDecimal()
        val commissionCost = presenter.formatCommission(presenter.calculateCommission(overAllBrutPrice))
        val overAllPayablePrice = overAllBrutPrice.add(java.math.BigDecimal(commissionCost))

        // Price and count are shown as typed. The payable amount is cut to an integer by
        // toBigInteger before formatting.
        val message = String.format(Locale.US, getString(R.string.desc_confirm_buy_stock),
                etSuggestedPrice.text, etStockCount.text,
                commissionCost?.let { ImageHelper.formatNumber(it) },
                ImageHelper.formatNumber(overAllPayablePrice.toBigInteger().toString()))

        val announceBuilder = AnnounceDialog.builder()
        announceBuilder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING
        announceBuilder.body = message
        announceBuilder.confirmText = getString(R.string.complete_buy_process)
        announceBuilder.cancelable = true
        announceBuilder.confirmColor = ContextCompat.getColor(requireActivity(), R.color.green_accent)
        // The confirm listener receives the payable amount computed above, not the value shown in
        // the total field.
        announceBuilder.confirmListener = ConfirmBuyListener(this, overAllPayablePrice)
        val confirmBuyDialog = announceBuilder.build()
        confirmBuyDialog.show(childFragmentManager, "")
    }

    /**
     * Order matters here: views are bound before listeners and watchers use them, and
     * loadServerData runs last, so the content is hidden only after contentView exists.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // The !! throws if the base class passes a null view.
        FontManager.applyFont(view!!.findViewById(R.id.lyt_trade_parent))

        tvDescription = view.findViewById(R.id.tv_description_buy_stock)
        tvAmountDesc = view.findViewById(R.id.tv_amount_server_desc)
        tvUserInfoDesc = view.findViewById(R.id.tv_trade_user_info_desc)
        tvLowerBoundPrice = view.findViewById(R.id.tv_trade_lower_bound_price)
        tvUpperBoundPrice = view.findViewById(R.id.tv_trade_upper_bound_price)
        tvCommissionPercent = view.findViewById(R.id.tv_stock_summery)
        tvRemainBalance = view.findViewById(R.id.tv_remain_balance_buy_stock)
        seekBar = view.findViewById(R.id.trade_buy_range_bar)
        etSuggestedPrice = view.findViewById(R.id.et_suggested_price)
        etTotalPrice = view.findViewById(R.id.et_total_price_buy)
        etStockCount = view.findViewById(R.id.et_stock_count_buy)
        contentView = view.findViewById(R.id.lyt_trade_parent)

        view.findViewById<View>(R.id.bt_trade_buy).setOnClickListener {
            if (isInputsValid()) {
                showBuyConfirmation()
            }
        }
        view.findViewById<View>(R.id.bt_increase_balance_buy_stock).setOnClickListener {
            val tradeDepositMoneyIntent = Intent(requireActivity(), TradeMyAccountDepositMoneyActivity::class.java)
            startActivityForResult(tradeDepositMoneyIntent, tradeDepositRequestCode)
        }

        // The commission summary starts at zero until a real value is passed in.
        showCommission(BigDecimal("0"))
        seekBar.setOnSeekBarChangeListener(TradeSeekBarListener(this))

        stockCountWatcher = StockCountTextWatcher(this)
        totalPriceWatcher = TotalPriceTextWatcher(this)
        suggestedPriceWatcher = SuggestedPriceTextWatcher(this)

        etSuggestedPrice.innerInput.addTextChangedListener(suggestedPriceWatcher)
        etStockCount.innerInput.addTextChangedListener(stockCountWatcher)
        etTotalPrice.innerInput.addTextChangedListener(totalPriceWatcher)

        // Only the total and count fields hide their labels; the price field keeps its label.
        etTotalPrice.setLabelVisibility(View.GONE)
        etStockCount.setLabelVisibility(View.GONE)

        loadServerData()
    }

    /**
     * Reads the same edit-mode flag and order that isInputsValid reads. The order may be null when
     * the screen is not in edit mode.
     */
    override fun createPresenter(): TradeBuyPresenterImpl =
            TradeBuyPresenterImpl(requireArguments().getBoolean(TradeBuyEditActivity.getEditModeKey(), false),
                    requireArguments().getParcelable<TradeOrderEntity>(TradeBuyEditActivity.getTradeOrderKey()))

    override fun getLayoutResId(): Int = R.layout.fragment_trade_buy

    /**
     * When message is null, a fixed text is shown instead. The balance left is passed to
     * BalanceDialogListener, whose confirm button is labelled as charging the wallet.
     */
    override fun showBalanceNotEnough(message: String?, remainBalance: Long?) {
        val announceBuilder = AnnounceDialog.builder()
        announceBuilder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        announceBuilder.body = message ?: getString(R.string.error_balance_is_not_enough_buy_trade)
        announceBuilder.confirmText = getString(R.string.lbl_charge_wallet_trade)
        announceBuilder.cancelable = true
        announceBuilder.confirmListener = BalanceDialogListener(this, remainBalance)
        val notEnoughBalanceDialog = announceBuilder.build()
        notEnoughBalanceDialog.show(childFragmentManager, "")
    }

    override fun onStockRangeLoaded(min: Int, max: Int) {
    }

    override fun onStockRangeUpdated(min: Int, max: Int) {
    }

    /**
     * The host activity is the usual implementer of DescriptionListener; any other context leaves
     * listener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DescriptionListener) {
            listener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * An empty title hides the view but keeps its old text; a non-empty title replaces the text
     * and shows the view.
     */
    override fun showTitle(title: String?) {
        if (ImageHelper.isEmpty(title)) {

        } else {
            tvDescription.text = title
        }
        tvDescription.visibility = if (ImageHelper.isEmpty(title)) View.GONE else View.VISIBLE
    }

    override fun showErrorDialog(message: String?) {
        val announceBuilder = AnnounceDialog.builder()
        announceBuilder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        announceBuilder.body = message
        announceBuilder.confirmText = getString(R.string.confirm)
        val errorDialog = announceBuilder.build()
        errorDialog.show(childFragmentManager, "")
    }

    /**
     * The retry and cancel buttons both go to an ActionClickListener holding this fragment, told
     * apart by the codes 0 and 1.
     */
    override fun showRetryDialog(message: String?) {
        val announceBuilder = AnnounceDialog.builder()
        announceBuilder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        announceBuilder.body = message
        announceBuilder.confirmText = getString(R.string.retry)
        announceBuilder.confirmListener = ActionClickListener(0, this)
        announceBuilder.cancelable = true
        announceBuilder.showIgnoreButton().ignoreText = getString(R.string.cancel)
        announceBuilder.ignoreListener = ActionClickListener(1, this)
        val errorDialog = announceBuilder.build()
        errorDialog.show(childFragmentManager, "")
    }

    /**
     * Formats the balance with ImageHelper.formatBalance into the summary string; onActivityResult
     * also calls this with the balance returned by the deposit screen.
     */
    override fun setBalance(remainingBalance: Long) {
        val summeryFormat = getString(R.string.lbl_trade_buy_remain_balance)
        tvRemainBalance.text = (String.format(Locale.US, summeryFormat, ImageHelper.formatBalance(remainingBalance)))
    }

    /**
     * Same pattern as showTitle: empty text hides the view and keeps its previous text.
     */
    override fun showAmountDescription(description: String?) {
        if (!ImageHelper.isEmpty(description)) {
            tvAmountDesc.text = description
        }
        tvAmountDesc.visibility = if (ImageHelper.isEmpty(description)) View.GONE else View.VISIBLE
    }

    /**
     * Unlike the other description setters, this one never changes visibility; an empty value just
     * leaves the old text in place.
     */
    override fun showPurchaseDescription(purchaseDescription: String) {
        if (!ImageHelper.isEmpty(purchaseDescription)) {
            tvUserInfoDesc.text = purchaseDescription
        }
    }

    override fun showPriceRange(floor: Int, ceil: Int, current: Int?) {
        tvLowerBoundPrice.text = ImageHelper.formatNumber(floor.toString())
        tvUpperBoundPrice.text = ImageHelper.formatNumber(ceil.toString())
        // The bar covers ceil - floor steps. For floor 1000, ceil 1500 and current 1200, max is
        // 500 and progress is 200.
        seekBar.max = (ceil - floor)
        // With no current value the bar starts at 0, which stands for floor.
        seekBar.progress = (current ?: floor) - floor
    }

    fun showCommission(commissionPrice: BigDecimal) {
        val summeryFormat = getString(R.string.desc_commission_percent_info)
        // any fraction of the commission is rounded up
        val commission = if (commissionPrice > commissionPrice.setScale(0, BigDecimal.ROUND_DOWN)) {
            ImageHelper.formatNumber(commissionPrice.toBigInteger().add(BigInteger("1")).toString())
        } else {
            ImageHelper.formatNumber(commissionPrice.toBigInteger().toString())
        }
        tvCommissionPercent.text = (String.format(Locale.US, summeryFormat, commission))
    }

    /**
     * The dialog listener receives the response as given, including null.
     */
    override fun showBuySuccess(message: String?, result: TradeBuyResponse?) {
        val announceBuilder = AnnounceDialog.builder()
        announceBuilder.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_SUCCESS
        announceBuilder.body = (message ?: getString(R.string.desc_successful_buy_trade))
        announceBuilder.confirmText = getString(R.string.confirm)
        announceBuilder.confirmListener = BuySuccessListener(this, result)
        val buySuccessConfirmationDialog = announceBuilder.build()
        buySuccessConfirmationDialog.show(childFragmentManager, "")
    }

    /**
     * Fills in the price and the remaining volume, so an unchanged form matches the edit-mode test
     * in isInputsValid.
     */
    override fun fillEditedOrder(editedTradeOrderEntity: TradeOrderEntity) {
        setSuggestedPrice(editedTradeOrderEntity.price.toString())
        setStockCount((editedTradeOrderEntity.totalVolume - editedTradeOrderEntity.executedVolume).toString())
    }

    override fun showEditSuccess(message: String?, result: TradeBuyResponse?) {
        val announceBuilder = AnnounceDialog.builder()
        announceBuilder.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_SUCCESS
        announceBuilder.body = (message ?: getString(R.string.desc_successful_edit_trade))
        announceBuilder.confirmText = getString(R.string.confirm)
        announceBuilder.confirmListener = EditSuccessListener(this, result)
        val editSuccessDialog = announceBuilder.build()
        editSuccessDialog.show(childFragmentManager, "")
    }

    /**
     * The message argument is not used; the body is always the fixed unknown-error text.
     */
    override fun showUnknownError(message: String?) {
        val announceBuilder = AnnounceDialog.builder()
        announceBuilder.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_UNKNOWN
        announceBuilder.body = (getString(R.string.error_unknown_buy_trade))
        announceBuilder.confirmText = getString(R.string.confirm)
        announceBuilder.confirmListener = UnknownErrorListener(this)
        val unknownErrorDialog = announceBuilder.build()
        unknownErrorDialog.show(childFragmentManager, "")
    }

    /**
     * Validation and the confirmation dialog parse this normalized text, not the raw price field.
     */
    fun suggestedPriceValue(): String =
            ImageHelper.normalizeDigits(etSuggestedPrice.text)


    override fun showContent() {
        contentView.visibility = View.VISIBLE
    }

    fun totalPriceValue(): String = ImageHelper.normalizeDigits(etTotalPrice.text)

    /**
     * A value of zero clears the field rather than showing "0".
     */
    override fun setSuggestedPriceValue(value: Int) {
        setSuggestedPrice(if (value == 0) "" else value.toString())
    }

    /**
     * The string "0" also gives an empty field. Any other value is formatted with
     * ImageHelper.formatNumber, and the cursor is moved to the end of the new text.
     */
    fun setSuggestedPrice(value: String) {
        etSuggestedPrice.setText(if (TextUtils.equals("0", value)) "" else ImageHelper.formatNumber(value))
        (etSuggestedPrice.innerInput as EditText).setSelection(etSuggestedPrice.text.length)
    }

    /**
     * Unlike the price field, the total is formatted with AmountFormatter.formatBalance.
     */
    fun setTotalPrice(value: String) {
        etTotalPrice.setText(AmountFormatter.formatBalance(value))
        (etTotalPrice.innerInput as EditText).setSelection(etTotalPrice.text.length)
    }

    /**
     * The count is written without formatting, which keeps it plain for the BigInteger parsing in
     * isInputsValid.
     */
    fun setStockCount(value: String) {
        etStockCount.setText(value)
        (etStockCount.innerInput as EditText).setSelection(etStockCount.text.length)
    }

    private fun notifyDescriptionChanged(description: String) {
        listener?.onDescriptionChanged(description)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, and results that are not RESULT_OK, are ignored.
        if (requestCode == tradeDepositRequestCode && resultCode == Activity.RESULT_OK) {
            // getLong returns 0 for a missing key, so the reload only runs when the result carries
            // no data or no extras at all; extras without the balance left show a balance of 0.
            data?.extras?.getLong(TradeMyAccountDepositMoneyActivity.remainBalanceKey)?.let {
                setBalance(it)
            } ?: loadServerData()
        }
    }

    /**
     * Implemented by the host context to receive description text through
     * notifyDescriptionChanged.
     */
    interface DescriptionListener {
        fun onDescriptionChanged(description: String)
    }


    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): TradeBuyEditMainFragment {
            val tradeBuyEditMainFragment = TradeBuyEditMainFragment()
            tradeBuyEditMainFragment.arguments = bundle
            return tradeBuyEditMainFragment
        }
    }

}
