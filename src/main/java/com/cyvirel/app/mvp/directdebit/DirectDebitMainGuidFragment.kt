/*
 * Hosts the direct-debit guide: a pager whose paging is enabled, with a tab indicator linked to
 * it, filled once the presenter delivers help items. initViews wires the pager and tabs, posts a
 * GuidSetupTask, then asks the presenter to load guides. The presenter answers through showGuides.
 * A non-null list installs a new adapter, while null closes the host activity.
 */
package com.cyvirel.app.mvp.directdebit

import android.content.Context
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import android.view.View
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.views.widgets.DisablableViewPager
import com.dorlerio.aspardproject.app.R
import shared.client.app.mvp.directdebit.DirectDebitListener
import shared.client.app.mvp.directdebit.DirectDebitMainGuidPresenter
import shared.client.app.mvp.directdebit.DirectDebitMainGuidView
import shared.client.app.mvp.directdebit.GuidSetupTask
import com.dorlerio.aspardproject.app.R.id as ViewIds

class DirectDebitMainGuidFragment : BaseMVPFragment<DirectDebitMainGuidPresenter>(), DirectDebitMainGuidView {

    override fun getLayoutResId(): Int = R.layout.fragment_direct_debit_main_guid

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DirectDebitListener) {
            val navigator: DirectDebitListener = context
        }
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        view!!.findViewById<DisablableViewPager>(ViewIds.disableViewPagerDirectDebit).setPagingEnabled(true)
        view.findViewById<TabLayout>(ViewIds.tabLayoutDirectDebit)
            .setupWithViewPager(view.findViewById(ViewIds.disableViewPagerDirectDebit), true);
        // Posted to the pager's message queue, so the task runs on the UI thread after initViews
        // has returned.
        view.findViewById<DisablableViewPager>(ViewIds.disableViewPagerDirectDebit).post(GuidSetupTask(this))
        presenter.loadGuides()
    }



    override fun createPresenter(): DirectDebitMainGuidPresenter {
        return DirectDebitMainGuidPresenter()
    }

    override fun showGuides(helpItems: ArrayList<Triple<Int, String, String>>?) {
        if (helpItems != null) {
            // childFragmentManager nests the page fragments under this fragment, so they follow
            // its lifecycle.
            val guidAdapter = DirectDebitGuidViewPagerAdapter(childFragmentManager, helpItems)
            view!!.findViewById<DisablableViewPager>(ViewIds.disableViewPagerDirectDebit).adapter = guidAdapter
        }else{
            activity!!.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
