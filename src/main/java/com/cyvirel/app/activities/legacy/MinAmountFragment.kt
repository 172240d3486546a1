/*
 * Shows the minimum payable amount with the user's wallet balance and reports cancel and
 * pay-by-wallet clicks to a MinAmountListener. The minimum comes from the arguments set by create.
 * The balance is either read back from the arguments after a save or fetched with a GetWalletInfo
 * request through a lazily created AppApiService. Network callbacks switch the balance section
 * between a loading animation, the formatted balance and a retry button, or hide it when the
 * balance is below the minimum. onSaveInstanceState writes both values back into the arguments so
 * that onCreate can restore them.
 */
package com.cyvirel.app.activities.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.JsonConverters
import app.api.buildApiRequest
import app.api.ResultListener
import app.api.ServiceFactory
import app.creditbalance.BaseFragment2
import com.cyvirel.app.mvp.wallet.model.GetWalletInfoRequestExtraData
import com.cyvirel.app.mvp.wallet.model.GetWalletInfoResponseExtraData
import app.ui.extensions.setClickAction
import app.barcode.ImageLoader
import ir.welvotra.android.api.AppApiService
import ir.welvotra.android.core.currency.CurrencyUtils
import javax.inject.Inject
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestData
import api.request.RequestType
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds

/**
 * Fragment that shows the minimum amount and the wallet balance
 */
class MinAmountFragment : BaseFragment2() {

    /**
     * apiService is built from this factory on first use, so injection must happen before
     * loadWalletBalance runs.
     */
    @Inject
    lateinit var doctorNetwork: ServiceFactory
    /**
     * Created once, on the first loadWalletBalance call, and reused by retries.
     */
    private val apiService by lazy { doctorNetwork.create(AppApiService::class.java) }
    private lateinit var btnCancel: Button
    private lateinit var btnPayByWallet: Button
    private lateinit var tvTop: TextView
    private lateinit var middleText: TextView
    private lateinit var tvWalletBalance: TextView
    private lateinit var llWalletBalance: LinearLayout
    private lateinit var ivBalanceLoading: ImageView
    private lateinit var btnRetry: Button
    /**
     * Stays null until setListener is called; until then both button clicks do nothing.
     */
    private var listener: MinAmountListener? = null
    /**
     * An empty string means no balance is known yet, and onViewCreated then fetches it; otherwise
     * it holds digits that are parsed with toLong.
     */
    private var walletBalance : String = ""
    /**
     * Stays -1 until onCreate reads the arguments; Bundle.getLong yields 0 when the key is
     * missing.
     */
    private var minAmount : Long = -1

    /**
     * Callback for dispatch event of cancel and pay by wallet
     */
    interface MinAmountListener {
        /**
         * Dispatch this event when click in cancel button
         */
        fun onCancel()

        /**
         * Dispatch this event when the pay-by-wallet button is clicked.
         */
        fun onPayByWallet()
    }

    companion object {
        /**
         * Only the minimum is stored, so a freshly created fragment has no balance and always
         * requests it. For example, create(50000L) puts 50000 under key_min_amount.
         */
        @JvmStatic
        fun create(amount: Long): MinAmountFragment {
            val min = MinAmountFragment()
            val args = Bundle()
            args.putLong("key_min_amount", amount)
            min.arguments = args
            return min
        }
    }

    /**
     * Reads values that create or onSaveInstanceState put in the arguments; a missing balance
     * defaults to the empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            walletBalance = it.getString("key_wallet_balance","")
            minAmount = it.getLong("key_min_amount")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_min_amount, container, false)
    }

    /**
     * Writing into the arguments bundle rather than outState works because arguments are kept
     * across recreation, where onCreate reads them again. If arguments is null, nothing is
     * written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        arguments.let {
            it?.putString("key_wallet_balance", walletBalance)
            it?.putLong("key_min_amount", minAmount)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnCancel = view.findViewById<Button>(ResourceIds.btnMinAmountCancel)
        btnPayByWallet = view.findViewById<Button>(ResourceIds.btnMinAmountPayByWallet)
        tvTop = view.findViewById<TextView>(ResourceIds.tvMinAmountTop)
        middleText = view.findViewById<TextView>(ResourceIds.tvMinAmountMiddle)
        tvWalletBalance = view.findViewById<TextView>(ResourceIds.tvMinAmountWalletBalance)
        llWalletBalance = view.findViewById<LinearLayout>(ResourceIds.llMinAmountWalletBalance)
        ivBalanceLoading = view.findViewById<ImageView>(ResourceIds.ivMinAmountBalanceLoading)
        btnRetry = view.findViewById<Button>(ResourceIds.btnMinAmountRetry)
        // If the fragment has no context, the top text keeps its layout value.
        context?.let {
            tvTop.text = getString(StringResourceIds.min_amount_top_text,CurrencyUtils.formatRialText(it,minAmount.toString()))
        }

        btnCancel.setClickAction {
            listener?.onCancel()
        }

        btnPayByWallet.setClickAction {
            listener?.onPayByWallet()
        }

        // Example with minAmount 50000: a stored "30000" hides the balance section, a stored
        // "80000" shows it formatted, and an empty string starts a fetch.
        if(walletBalance.length == 0){
            loadWalletBalance()
        }else{
            if(walletBalance.toLong() < minAmount)
                llWalletBalance.visibility = View.GONE
            else{
                context?.let {
                    llWalletBalance.visibility = View.VISIBLE
                    ivBalanceLoading.visibility = View.GONE
                    tvWalletBalance.visibility = View.VISIBLE
                    btnRetry.visibility = View.GONE
                    tvWalletBalance.text = CurrencyUtils.formatRialText(it, walletBalance)
                }
            }

        }

        // Retry sends the same request again, and its callbacks reset the section's visibility.
        btnRetry.setClickAction { loadWalletBalance() }
    }

    /**
     * Sets the listener for cancel and pay by wallet events
     * @param theListener Listener of event
     */
    fun setListener(theListener: MinAmountListener) {
        listener = theListener
    }

    /**
     * Load wallet balance
     */
    fun loadWalletBalance() {
        // Builds a GetWalletInfo request whose body is GetWalletInfoRequestExtraData(5).
        val config = buildApiRequest {
            opcode = RequestType.GetWalletInfo
            requestBody = GetWalletInfoRequestExtraData(5)
        }
        val call = apiService.call(config)
        // The call is enqueued, so the result arrives later through one of the three callbacks
        // below.
        call.enqueue(object : ResultListener {
            // Parses the balance from response.errorJson and uses -1 when parsing yields nothing.
            // With minAmount 50000, a balance of 30000 hides the section, 80000 shows it
            // formatted, and -1 shows the retry button.
            override fun onErrorEvent(response: ApiResponse) {
                val result = JsonConverters.fromJsonKClass(response.errorJson, GetWalletInfoResponseExtraData::class)
                var balance = result?.balance ?: -1L
                val length = balance.toString().length
                if(length==0){
                    llWalletBalance.visibility = View.GONE
                    return
                }

                // With the -1 fallback, the minimum check is skipped so the retry branch below
                // is reached.
                if(balance >= 0 && balance < minAmount){
                    llWalletBalance.visibility = View.GONE
                    return
                }else{
                    llWalletBalance.visibility = View.VISIBLE
                }

                // A negative balance means none could be read, so only the retry button is left
                // visible.
                if(balance < 0){
                    ivBalanceLoading.visibility = View.GONE
                    tvWalletBalance.visibility = View.GONE
                    btnRetry.visibility = View.VISIBLE
                }else{
                    // If the fragment has lost its context, the views keep their previous state.
                    context?.let {
                        ivBalanceLoading.visibility = View.GONE
                        tvWalletBalance.visibility = View.VISIBLE
                        btnRetry.visibility = View.GONE
                        tvWalletBalance.text = CurrencyUtils.formatRial(it, balance)
                    }
                }
            }

            // On an error, the section stays visible with only the retry button showing, so the
            // user can ask again.
            override fun onViewEvent(error: ApiError?) {
                llWalletBalance.visibility = View.VISIBLE
                ivBalanceLoading.visibility = View.GONE
                tvWalletBalance.visibility = View.GONE
                btnRetry.visibility = View.VISIBLE
            }

            override fun onResultEvent(request: RequestData) {
                // The loading animation is only shown if the section is currently visible; once a
                // low balance has hidden it, the section stays hidden.
                if(llWalletBalance.visibility == View.VISIBLE) {
                    context?.let {
                        ivBalanceLoading.visibility = View.VISIBLE
                        tvWalletBalance.visibility = View.GONE
                        btnRetry.visibility = View.GONE
                        ImageLoader.getInstance().loadResourceInto(it,
                                DrawableIds.three_dot_loading, ivBalanceLoading, true)
                    }
                }
            }
        })

    }

}
