/*
 * Renders one guide page from the arguments packed by newInstance: an image resource, a title and
 * a description. A bottom bar is shown only on the last page. The bar's two controls report to the
 * host through DirectDebitListener, passing true for next and false for learn more. The listener
 * is held only between onAttach and onDetach, so clicks outside that window do nothing.
 */
package com.cyvirel.app.mvp.directdebit

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvirel.app.base.BaseMVPFragment
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import shared.client.app.mvp.directdebit.DirectDebitGuidItemPresenter
import shared.client.app.mvp.directdebit.DirectDebitGuidItemView
import shared.client.app.mvp.directdebit.DirectDebitListener
import app.barcode.ImageLoader
import shared.app.core.ui.click.ButtonClickHandler

class DirectDebitMainGuidViewPagerFragment : BaseMVPFragment<DirectDebitGuidItemPresenter>(), DirectDebitGuidItemView, View.OnClickListener {
    override fun getLayoutResId(): Int = R.layout.fragment_direct_debit_main_guid_view_pager

    companion object {
        /**
         * The Bundle keys written here must match those read in initViews; a mismatch leaves that
         * page showing missing values.
         */
        fun newInstance(helpData: Triple<Int, String, String>, isLastView: Boolean): DirectDebitMainGuidViewPagerFragment {
            val fragment = DirectDebitMainGuidViewPagerFragment()
            val bundle = Bundle()
            bundle.putInt("drawable", helpData.first)
            bundle.putString("title", helpData.second)
            bundle.putString("desc", helpData.third)
            bundle.putBoolean("isLastView",  isLastView )
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Held by each page. Set on attach to a DirectDebitListener and cleared on detach.
     */
    private var guideListener: DirectDebitListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is DirectDebitListener){
            guideListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        guideListener = null
    }

    /**
     * Only the next and learn-more ids are handled; any other id falls through and nothing
     * happens.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvNextDirectDebitMainGuidFragment -> {
                // A null listener, meaning the host is not a DirectDebitListener or the page is
                // detached, makes this a no-op.
                guideListener?.onGuideAction(true)
            }
            R.id.tvLearnMoreDirectDebitMainGuidFragment -> {
                guideListener?.onGuideAction(false)
            }
        }
    }

    override fun createPresenter(): DirectDebitGuidItemPresenter {
        return DirectDebitGuidItemPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        val ivGuid = view!!.findViewById<ImageView>(R.id.ivDirectDebitMainGuidFragment)
        val tvDesc = view.findViewById<TextView>(R.id.tvDescDirectDebitMainGuidFragment)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitleDirectDebitMainGuidFragment)
        val lytBottom = view.findViewById<View>(R.id.lytBottomDirectDebitMainGuidFragment)
        val btnNext = view.findViewById<View>(R.id.tvNextDirectDebitMainGuidFragment)
        val tvLarnMore = view.findViewById<TextView>(R.id.tvLearnMoreDirectDebitMainGuidFragment)
        // Ors in the underline bit so the existing paint flags are kept.
        tvLarnMore.paintFlags = tvLarnMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // A missing key reads as false, so the bar stays hidden unless newInstance flagged this
        // page as last.
        lytBottom.visibility = if (arguments!!.getBoolean("isLastView", false)) View.VISIBLE else View.GONE

        // Both controls go through the same ButtonClickHandler wrapper and end in onClick, which
        // tells them apart by view id.
        btnNext.setOnClickListener(ButtonClickHandler.wrap(this))
        tvLarnMore.setOnClickListener(ButtonClickHandler.wrap(this))

        FontManager.applyFont(view)
        ImageLoader.getInstance().loadResource(activity, arguments!!.getInt("drawable"), ivGuid)
        tvTitle.text = arguments!!.getString("title")
        tvDesc.text= arguments!!.getString("desc")
    }

}
