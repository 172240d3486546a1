/*
 * Shows a trade dashboard with the last or final price and its percent change, a price chart, and
 * either the user's own holding or a registration prompt, depending on registration status.
 * bindTradeData, showPrice, bindRegistrationState and setLightStreamVisibility each store their
 * input in a field first and touch views only once the fragment is added. initViews binds the
 * views, restores those fields from saved state and replays them, so calls made before the view
 * exists are not lost. onSaveInstanceState writes the same fields back. The hosting context
 * supplies TradeDashboardCallback for button actions and the final-price flag.
 */
package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvirel.app.fragments.ApBaseFragment
import com.cyvirel.app.managers.lightstream.TradePriceModel
import com.cyvirel.app.mvp.trade.model.TradeDataSetModel
import com.cyvirel.app.mvp.trade.model.TradeDataSubMainPage
import com.cyvirel.app.mvp.trade.model.TradeRegistrationStatus
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import a.a.b.a.a.ImageHelper
import java.util.Locale

class TradeDashboardFragment : ApBaseFragment(), View.OnClickListener {

    /**
     * Child chart currently placed in chart_container. It is replaced on every bindTradeData with
     * a non-empty point list, and looked up again from the child fragment manager after
     * recreation.
     */
    private var chartFragment: TradeLineChartFragment? = null

    /**
     * View visibility constant for the connecting indicator. It starts as GONE and is saved and
     * replayed in initViews.
     */
    private var lightStreamVisibility = View.GONE

    private var tradePrice: TradePriceModel? = null

    private var tradeData: TradeDataSetModel? = null

    /**
     * Holding data for the user. bindRegistrationState reads its count and desc, and showPrice
     * reads its count to compute the holding value.
     */
    private var subMainPage: TradeDataSubMainPage? = null

    /**
     * Formatted into the pending, enter-more-info, zero-stock and person-info texts, and saved as
     * a plain string.
     */
    private var personName: String? = null

    /**
     * Bound in initViews. The methods below read these views only after their isAdded check.
     */
    private lateinit var tvServerDesc: TextView
    private lateinit var tvLastTrade: TextView
    private lateinit var tvLastTradeTitle: TextView
    private lateinit var tvLastTradePercent: TextView
    private lateinit var tvBestTrade: TextView
    private lateinit var tvMyTradeCount: TextView
    private lateinit var tvMyTradeValue: TextView
    private lateinit var tvMyTradeUpdateTime: TextView
    private lateinit var tvMyTradePersonName: TextView
    private lateinit var lytMyTradeZero: TextView
    private lateinit var ivNotAuthenticatedError: View
    private lateinit var lytNotAuthenticated: View
    private lateinit var tvNotAuthenticated: TextView
    private lateinit var btPendingAuthenticated: Button
    private lateinit var lytMyTrade: View
    private lateinit var lytLightStreamConnecting: View

    /**
     * Set in onAttach only when the context implements the interface, and cleared in onDetach, so
     * every use goes through a null-safe call.
     */
    private var callback: TradeDashboardCallback? = null

    /**
     * tradePriceKey is the only key in the companion, so callers can put a price into the
     * arguments. initViews reads only this key from arguments.
     */
    companion object {
        const val tradePriceKey = "tradePriceKey"
    }

    /**
     * These keys are instance properties used only for the saved-state bundle.
     */
    val tradeDataKey = "tradeDataKey"

    val mainPageKey = "mainPageKey"

    val tradePersonNameKey = "tradePersonNameKey"

    val lightStreamVisibilityKey = "lightStreamVisibilityKey"

    private val authenticationUserStatus = "authenticationUserStatus"

    /**
     * Defaults to NOT_REGISTER with an empty error text, so the registration prompt shows until a
     * real status is bound.
     */
    private var registrationStatus: TradeRegistrationStatus =
        TradeRegistrationStatus(TradeRegistrationStatus.UserStatus.NOT_REGISTER.ordinal, "")

    override fun getLayoutResId(): Int = R.layout.fragment_trade_dashboard

    /**
     * view must be non-null because of the !! below. Field values set by earlier calls or restored
     * from the bundle are pushed into the freshly bound views.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        FontManager.applyFont(view?.findViewById(R.id.lyt_trade_fragment))
        tvServerDesc = view!!.findViewById(R.id.tv_trade_Server_desc)
        tvLastTrade = view.findViewById(R.id.tv_last_trade)
        tvLastTradeTitle = view.findViewById(R.id.tv_last_trade_title)
        tvLastTradePercent = view.findViewById(R.id.tv_last_trade_percent)
        tvBestTrade = view.findViewById(R.id.tv_trade_price)
        tvMyTradeCount = view.findViewById(R.id.tv_trade_count)
        tvMyTradeValue = view.findViewById(R.id.tv_trade_value)
        lytMyTrade = view.findViewById(R.id.lyt_trade_my_trade)
        lytMyTradeZero = view.findViewById(R.id.lyt_trade_my_trade_zero_stock)
        tvMyTradeUpdateTime = view.findViewById(R.id.tv_last_update)
        lytLightStreamConnecting = view.findViewById(R.id.lyt_light_stream_connecting)
        val tvMyTradePercent = view.findViewById<TextView>(R.id.tv_trade_price_percent)
        tvMyTradePersonName = view.findViewById(R.id.tv_dashboard_stock_info)
        lytNotAuthenticated = view.findViewById(R.id.lyt_not_authenticated)
        tvNotAuthenticated = view.findViewById(R.id.tv_not_authenticated)
        btPendingAuthenticated = view.findViewById(R.id.bt_not_authenticated)
        ivNotAuthenticatedError = view.findViewById(R.id.iv_not_authenticated)
        btPendingAuthenticated.setOnClickListener(this)


        savedInstanceState?.let { bundle ->
            chartFragment =
                    childFragmentManager.findFragmentById(R.id.chart_container) as? TradeLineChartFragment?

            tradePrice = bundle.getParcelable(tradePriceKey)
            tradeData = bundle.getParcelable(tradeDataKey)
            subMainPage = bundle.getParcelable(mainPageKey)
            personName = bundle.getString(tradePersonNameKey)
            // If the key is absent, getInt returns 0, which is View.VISIBLE. onSaveInstanceState
            // always writes this key.
            lightStreamVisibility = bundle.getInt(lightStreamVisibilityKey)
            // The Elvis keeps the NOT_REGISTER default when no status was saved.
            registrationStatus = bundle.getParcelable(authenticationUserStatus) ?: registrationStatus

        }
        // Saved state takes priority over arguments. Only the price is taken from arguments, so on
        // first creation the other fields keep whatever earlier calls stored.
        val bundle = savedInstanceState ?: arguments
        if (bundle != null && bundle.containsKey(tradePriceKey)) {
            tradePrice = bundle.getParcelable(TradeDashboardFragment.tradePriceKey)
        }
        tradePrice?.let {
            // If no callback is attached, the non-final (last trade) presentation is used.
            showPrice(it, callback?.isFinalPrice() ?:false)
        }

        tradeData?.let {
            bindTradeData(it)
        }

        // Runs even with the default status, because it sets the visibility of every registration
        // and holding view.
        bindRegistrationState(subMainPage, registrationStatus, personName ?: "")


        setLightStreamVisibility(lightStreamVisibility)
    }

    /**
     * The model is stored before the isAdded check, so a call made before attach is replayed by
     * initViews.
     */
    internal fun bindTradeData(tradeDataSetModel: TradeDataSetModel) {
        this.tradeData = tradeDataSetModel
        if (!isAdded) {
            return
        }
        // an empty point list hides the chart
        if (tradeDataSetModel.points != null && tradeDataSetModel.points!!.size == 0) {
            view?.findViewById<View>(R.id.chart_container)?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.chart_container)?.visibility = View.VISIBLE
            // commitAllowingStateLoss lets this run after onSaveInstanceState without an
            // IllegalStateException, at the cost of the replace possibly not being restored.
            chartFragment = TradeLineChartFragment.newInstance(tradeDataSetModel)
            chartFragment!!.let {
                val fragmentManager = childFragmentManager
                fragmentManager.beginTransaction()
                        .replace(R.id.chart_container, it)
                        .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Stores the value and applies it directly when added. Callers pass View constants such as
     * VISIBLE or GONE.
     */
    fun setLightStreamVisibility(lightStreamVisibility: Int) {
        this.lightStreamVisibility = lightStreamVisibility
        if (!isAdded) {
            return
        }
        lytLightStreamConnecting.visibility = lightStreamVisibility
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TradeDashboardCallback) {
            callback = context
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_not_authenticated ->
                when (registrationStatus.userStatus) {
                    // NOT_REGISTER and REGISTRATION_FAILED both lead to registration.
                    // PENDING_REGISTER and REGISTERED take no action, and for PENDING the button
                    // is hidden anyway.
                    TradeRegistrationStatus.UserStatus.NOT_REGISTER -> callback?.onRegisterClick()
                    TradeRegistrationStatus.UserStatus.REGISTRATION_FAILED -> callback?.onRegisterClick()
                    TradeRegistrationStatus.UserStatus.ENTER_MORE_INFO -> callback?.onEnterMoreInfoClick()
                    else -> { // other states need no handling
                    }
                }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the host so no callback is made after detaching.
        callback = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null price, trade data and page are skipped. Visibility, name and status are always
        // written.
        tradePrice?.let { outState?.putParcelable(tradePriceKey, it) }
        tradeData?.let { outState?.putParcelable(tradeDataKey, it) }
        subMainPage?.let { outState?.putParcelable(mainPageKey, it) }
        outState?.putInt(lightStreamVisibilityKey, lightStreamVisibility)
        outState?.putString(tradePersonNameKey, personName)
        outState?.putParcelable(authenticationUserStatus, registrationStatus)
    }

    /**
     * Stores all three arguments before the isAdded check, then shows either the prompt block or
     * the holding block based on status.
     */
    fun bindRegistrationState(
        subMainPage: TradeDataSubMainPage?,
        userStatus: TradeRegistrationStatus,
        personName: String
    ) {
        this.subMainPage = subMainPage
        this.personName = personName
        this.registrationStatus = userStatus
        if (!isAdded) {
            return
        }

        // For the four non-registered states the holding views are hidden and the prompt text is
        // built per state. REGISTERED shows the holding, and any other status leaves the views
        // unchanged.
        when (userStatus.userStatus) {
            TradeRegistrationStatus.UserStatus.NOT_REGISTER,
            TradeRegistrationStatus.UserStatus.PENDING_REGISTER,
            TradeRegistrationStatus.UserStatus.REGISTRATION_FAILED,
            TradeRegistrationStatus.UserStatus.ENTER_MORE_INFO -> {
                lytMyTrade.visibility = View.GONE
                lytMyTradeZero.visibility = View.GONE
                tvMyTradeUpdateTime.visibility = View.GONE
                lytNotAuthenticated.visibility = View.VISIBLE
                lytNotAuthenticated.setOnClickListener(this)
                tvServerDesc.visibility = View.GONE

                val descText = when (userStatus.userStatus) {
                    TradeRegistrationStatus.UserStatus.NOT_REGISTER ->
                        getString(R.string.desc_trade_not_registered)
                    TradeRegistrationStatus.UserStatus.PENDING_REGISTER ->
                        String.format(
                            Locale.US,
                            getString(R.string.desc_trade_pending_registered),
                            personName
                        )
                    // A non-empty server error text is expected to take precedence over the
                    // generic failure text.
                    TradeRegistrationStatus.UserStatus.REGISTRATION_FAILED ->
                        ImageHelper.valueOrDefault(
                            userStatus.errorDesc,
                            getString(R.string.desc_trade_registration_failed)
                        )
                    TradeRegistrationStatus.UserStatus.ENTER_MORE_INFO ->
                        String.format(
                            Locale.US,
                            getString(R.string.desc_trade_enter_more_info),
                            personName
                        )
                    else -> throw IllegalStateException("there is no other state defined")
                }

                tvNotAuthenticated.text = descText

                // Each branch sets the button and error-icon visibility as a side effect and
                // returns the button label.
                btPendingAuthenticated.text = when (userStatus.userStatus) {
                    TradeRegistrationStatus.UserStatus.NOT_REGISTER -> {
                        btPendingAuthenticated.visibility = View.VISIBLE
                        ivNotAuthenticatedError.visibility = View.GONE
                        getString(R.string.lbl_trade_not_authenticated)
                    }
                    TradeRegistrationStatus.UserStatus.PENDING_REGISTER -> {
                        // The pending state has no action, so the button is hidden and given an
                        // empty label.
                        btPendingAuthenticated.visibility = View.GONE
                        ivNotAuthenticatedError.visibility = View.GONE
                        ""
                    }
                    TradeRegistrationStatus.UserStatus.REGISTRATION_FAILED -> {
                        btPendingAuthenticated.visibility = View.VISIBLE
                        ivNotAuthenticatedError.visibility = View.VISIBLE
                        getString(R.string.lbl_trade_failed_authenticated)
                    }

                    TradeRegistrationStatus.UserStatus.ENTER_MORE_INFO -> {
                        btPendingAuthenticated.visibility = View.VISIBLE
                        ivNotAuthenticatedError.visibility = View.GONE
                        getString(R.string.lbl_trade_enter_more_info)
                    }
                    else -> throw IllegalStateException("there is no other state defined")
                }
            }
            TradeRegistrationStatus.UserStatus.REGISTERED -> {
                lytNotAuthenticated.visibility = View.GONE
                // With a null page, a null count or a count of 0, the zero-stock message is shown.
                // A count of 5 shows the holding block instead.
                if (subMainPage == null || subMainPage.count == null || (subMainPage.count
                        ?: 0L) == 0L
                ) {
                    lytMyTradeZero.visibility = View.VISIBLE
                    lytMyTrade.visibility = View.GONE
                    tvMyTradeUpdateTime.visibility = View.GONE
                    // The zero-stock text uses the server desc when present, otherwise the
                    // template with the person name.
                    if (ImageHelper.isNullOrEmpty(subMainPage?.desc)) {
                        lytMyTradeZero.text = String.format(
                            Locale.US,
                            getString(R.string.desc_trade_zero_stock),
                            personName
                        )
                    } else {
                        lytMyTradeZero.text = subMainPage?.desc
                    }
                } else {
                    lytMyTradeZero.visibility = View.GONE
                    lytMyTrade.visibility = View.VISIBLE
                    tvMyTradeUpdateTime.visibility = View.VISIBLE
                    // Falls back to the now string when the page has no formatted update date.
                    tvMyTradeUpdateTime.text = String.format(
                        Locale.US, getString(R.string.trade_last_update_my_deal), subMainPage.formattedUpdateDate
                        ?: getString(R.string.now)
                    )

                    tvMyTradePersonName.text = String.format(
                        Locale.US,
                        getString(R.string.trade_dashboard_person_info),
                        personName
                    )
                }

                // The server desc is shown here only with a non-zero count. With a zero count it
                // already appears in the zero-stock view.
                if (!ImageHelper.isNullOrEmpty(subMainPage?.desc) && subMainPage != null && (subMainPage.count ?: 0L) != 0L) {
                    tvServerDesc.visibility = View.VISIBLE
                    tvServerDesc.text = subMainPage.desc
                } else {
                    tvServerDesc.visibility = View.GONE
                }
                // Written in both REGISTERED cases from the page count.
                tvMyTradeCount.text = subMainPage?.count.toString()
            }
            else -> {
            }
        }
    }

    /**
     * Stores the price first for replay. The holding value depends on subMainPage as stored at
     * this moment, so a later bindRegistrationState does not refresh it until showPrice runs
     * again.
     */
    fun showPrice(tradePrice: TradePriceModel?, isFinalPrice: Boolean = false) {
        this.tradePrice = tradePrice
        if (!isAdded) {
            return
        }

        if (tradePrice != null) {
            // A final price shows closingPrice under the final title, otherwise lastTradePrice
            // under the last-trade title. Best price and percent are shown either way.
            if (isFinalPrice){
                tvLastTradeTitle.text = getString(R.string.lbl_trade_final_price)
                tvLastTrade.text = tradePrice.closingPrice?.let { ImageHelper.localizeDigits(it) }
            } else {
                tvLastTradeTitle.text = getString(R.string.lbl_trade_last_trade)
                tvLastTrade.text = tradePrice.lastTradePrice?.let { ImageHelper.localizeDigits(it) }
            }
            tvBestTrade.text = tradePrice.bestPrice?.let { ImageHelper.localizeDigits(it) }

            // Holding value is count times closingPrice.toInt(). For example, a count of 3 and a
            // closing price whose toInt() is 1200 gives 3600. A null count counts as 0.
            subMainPage?.let { model ->
                val price = tradePrice.closingPrice
                price?.let {
                    tvMyTradeValue.text =
                            ImageHelper.localizeDigits(((model.count ?: 0L) * it.toInt()).toString())
                }

            }

            tradePrice.percentPrice?.let { percent ->
                var sign = ""
                // A positive percent gets green and a plus sign, while zero or negative gets red
                // with no added sign. If parsing fails, the colour is left as it was and no sign
                // is added.
                try {
                    if (percent.toFloat() > 0) {
                        tvLastTradePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green))
                        sign = "+"
                    } else {
                        tvLastTradePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red))
                    }
                } catch (e: Exception) {//Ignore
                }

                // Runs even when parsing failed, so the raw percent string is still shown, with
                // the sign placed before it by the placeholder.
                tvLastTradePercent.text = String.format(Locale.US, getString(R.string.trade_price_placeholder), sign, percent)
            }
        }
    }

    /**
     * The inventory text is applied only when added and is not stored for replay. showPrice runs
     * afterwards and overwrites the value whenever a page and a closing price are available.
     */
    fun showTradeValue(inventory: String?, price: TradePriceModel?, isFinalPrice: Boolean = false) {
        if (isAdded) {
            inventory?.let { tvMyTradeValue.text = it }
        }
        showPrice(price, isFinalPrice)
    }

    /**
     * Implemented by the hosting context and picked up in onAttach.
     */
    interface TradeDashboardCallback {

        /**
         * Queried only in initViews. Other callers pass the flag to showPrice directly.
         */
        fun isFinalPrice(): Boolean

        fun onRegisterClick()

        fun onEnterMoreInfoClick()
    }

}
