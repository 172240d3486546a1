/*
 * Shows a fixed trade-disabled image with a text taken from the arguments set by newInstance,
 * falling back to the built-in description string when no text was passed.
 */
package com.cyvirel.app.mvp.trade

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvirel.app.fragments.ApBaseFragment
import com.dorlerio.aspardproject.app.R

class TradeDisableMainViewFragment : ApBaseFragment() {

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        val disableTradeText = view?.findViewById<TextView>(R.id.tv_disable_trade_error_desc)
        val serverDasc = arguments?.getString(serverDescKey)
        // The local string resource is the fallback when the argument holds no text.
        val text = if (serverDasc.isNullOrEmpty()) getString(R.string.desc_disable_trade) else serverDasc
        disableTradeText?.text = text
        val disableImage = view?.findViewById<ImageView>(R.id.iv_disable_trade)
        disableImage?.setImageResource(R.drawable.ic_trade_disable)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_disable_main_view
    }

    companion object {

        /**
         * Key shared by newInstance, which writes the text, and initViews, which reads it back.
         */
        private const val serverDescKey = "serverDesc"

        /**
         * A null or empty errorText is stored as given, and initViews then shows the default
         * description.
         */
        fun newInstance(errorText: String?): TradeDisableMainViewFragment {
            val fragment = TradeDisableMainViewFragment()
            val args = Bundle()
            args.putString(serverDescKey ,errorText)
            fragment.arguments = args
            return fragment
        }
    }

}
