/*
 * Shows an international flight's fare rules in a text view that the presenter fills through
 * showFairRules. initViews sets the screen title, then calls the presenter's addListener and
 * setAppCommunicator. The presenter can also show an AnnounceDialog or ask the fragment to
 * navigate back.
 */
package com.cyvirel.app.mvp.flight.internationalflight

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import android.view.View
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.dorlerio.aspardproject.app.R
import core.app.main.mvp.flight.international.InterFlightFairRulesPresenter
import core.app.main.mvp.flight.international.InterFlightFairRulesView
import com.dorlerio.aspardproject.app.R.id as ViewIds
import modules.app.core.util.FontManager

class InterFlightFairRulesFragment :  BaseMVPFragment<InterFlightFairRulesPresenter>(),
                                      InterFlightFairRulesView{

    companion object {
        fun newInstance(): InterFlightFairRulesFragment {
            return InterFlightFairRulesFragment()
        }
    }

    override fun getLayoutResId()= R.layout.fragment_inter_flight_fair_rules

    override fun createPresenter() : InterFlightFairRulesPresenter = InterFlightFairRulesPresenter()

    override fun initViews(view: View?, savedState: Bundle?) {
        activity?.setTitle(getString(R.string.inter_flight_fair_rules_fragment_title))
        presenter.addListener()
        presenter.setAppCommunicator()
    }

    override fun showFairRules(fairRules: String?) {

        // The view must exist: view!! throws if this is called before the view is created or after
        // it is destroyed. The text view is made visible only once the rules arrive.
        val apTextView = view!!.findViewById<AppCompatTextView>(ViewIds.tvInterFlightFairRule)
        apTextView.typeface = FontManager.getTypeface()
        apTextView.visibility = View.VISIBLE
        apTextView.text = fairRules
    }

    override fun showAnnounceDialog(dialog: AnnounceDialog) {
        // The dialog is shown in the child fragment manager with an empty tag.
        dialog.show(childFragmentManager, "")
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
