/*
 * Shows the details of the chosen international flight in a list, with one button whose action
 * depends on hasNextButton. When the flag is true, the button opens the passenger page for the
 * InterFlight business type; when false, it goes back. The flag is set through newInstance,
 * written to the saved state, and read back in onActivityCreated, which also sets the button's
 * label.
 */
package com.cyvirel.app.mvp.flight.internationalflight

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.cyvirel.app.activities.APBaseActivity
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.models.busticket.BusinessType
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import core.app.main.mvp.flight.international.InterFlightDetailAdapter
import core.app.main.mvp.flight.international.InterFlightDetailPresenter
import core.app.main.mvp.flight.international.InterFlightDetailPresenterImpl
import core.app.main.mvp.flight.international.InterFlightDetailView
import shared.app.core.ui.click.ButtonClickHandler
import com.dorlerio.aspardproject.app.R.id as ViewIds

class InterFlightDetailFragment : BaseMVPFragment<InterFlightDetailPresenter>(),
                                  InterFlightDetailView,
                                  View.OnClickListener{

    /**
     * Defaults to true, and stays true after a restore when the saved bundle lacks its key.
     */
    var hasNextButton: Boolean = true
    private var adapter: InterFlightDetailAdapter? = null

    companion object {
        private const val PASSENGER_ACTIVITY = "com.cyvirel.app.mvp.busticket.passenger.PassengerActivity"

        fun newInstance(hasNextButton: Boolean): InterFlightDetailFragment {
            val detailFragment = InterFlightDetailFragment()
            detailFragment.hasNextButton = hasNextButton
            return detailFragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_interflight_detail

    override fun initViews(view: View?, savedState: Bundle?) {
        if (view != null) {
            FontManager.applyFont(view.findViewById(ViewIds.interFlightDetailRootView))
            adapter = InterFlightDetailAdapter()
            setToolbarTitle()

            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            view.findViewById<RecyclerView>(ViewIds.interFlightDetailRecycleView)?.layoutManager = layoutManager
            view.findViewById<RecyclerView>(ViewIds.interFlightDetailRecycleView).adapter = adapter
            // The list is filled from the presenter's flight details when the views are built.
            adapter?.addDetails(presenter.getFlightDetails())
            view.findViewById<Button>(ViewIds.btnNextStep).setOnClickListener(ButtonClickHandler.create(this))
        }
    }

    override fun createPresenter(): InterFlightDetailPresenter = InterFlightDetailPresenterImpl()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a recreated fragment has a saved bundle; a fresh one keeps the value passed to
        // newInstance.
        if(savedInstanceState!=null){
            hasNextButton =if(savedInstanceState.containsKey("hasNextButtonInstance"))  savedInstanceState.getBoolean("hasNextButtonInstance") else true
        }
        // The label matches the action that onClick will take for the same flag.
        if (hasNextButton) {
            requireView().findViewById<Button>(ViewIds.btnNextStep).text = getString(R.string.next_step)
        } else {
            requireView().findViewById<Button>(ViewIds.btnNextStep).text = getString(R.string.return_)
        }
    }


    /**
     * Requires the host to be an APBaseActivity; any other host makes the cast throw
     * ClassCastException.
     */
    private fun setToolbarTitle() {
        (activity as APBaseActivity).setTitle(getString(R.string.inter_flight_detail_title))

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNextStep -> {
                if (hasNextButton) {
                    // The older passenger page (busticket/passenger/PassengerActivity) is named by class
                    // name: it is built in the bus part.
                    val i = Intent().setClassName(requireActivity(), PASSENGER_ACTIVITY)
                    // The extra tells the passenger page which business type it serves, here
                    // InterFlight.
                    i.putExtra("passenger_business_type", BusinessType.InterFlight)
                    startActivity(i)
                    // The slide animation for the forward transition is applied right after
                    // startActivity.
                    requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                } else {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    /**
     * Stores the flag under the key that onActivityCreated reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("hasNextButtonInstance",hasNextButton)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
