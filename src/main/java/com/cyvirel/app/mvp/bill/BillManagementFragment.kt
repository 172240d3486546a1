/*
 * Plugs a BillPresenterImpl into the BaseMVPFragment base class and gives it a layout resource and
 * an empty initViews. When the view is destroyed, it clears the entries of the optional viewCache
 * map.
 */
package com.cyvirel.app.mvp.bill

import android.os.Bundle
import android.view.View
import com.cyvirel.app.base.BaseMVPFragment
import com.dorlerio.aspardproject.app.R
import base.shared.app.mvp.bill.BillPresenter
import base.shared.app.mvp.bill.BillPresenterImpl

class BillManagementFragment : BaseMVPFragment<BillPresenter>() {

    override fun getLayoutResId() = R.layout.fragment_campaign_sign_up

    override fun createPresenter() = BillPresenterImpl()

    override fun initViews(view: View?, savedInstanceState: Bundle?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewCache is nullable, so the safe call makes this a no-op until a map has been
        // assigned.
        clearViewCache()
    }

    var viewCache : HashMap<Any?, Any?>? = null

    fun clearViewCache(){
        viewCache?.clear()
    }

}
