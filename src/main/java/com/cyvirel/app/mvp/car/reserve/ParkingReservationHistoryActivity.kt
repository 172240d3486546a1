/*
 * Shows the parking reservation history screen: it inflates a layout with a fragment container,
 * titles the toolbar, and puts a ParkingReservationHistoryFragment into that container.
 * onCreateContent runs these steps in order. The fragment is added only on first creation, so on
 * recreation the fragment manager restores the existing one. showHelp opens a one-page guide
 * dialog.
 */
package com.cyvirel.app.mvp.car.reserve

import android.os.Bundle
import base.BaseActivity
import ir.welvotra.android.core.ui.widgets.Guide
import ir.welvotra.android.core.ui.widgets.GuideDialog
import app.resources3.DrawableIds
import com.dorlerio.aspardproject.app.R
import java.util.ArrayList

class ParkingReservationHistoryActivity : BaseActivity() {

    /**
     * Builds a guide list with one entry (title, description, logo, and null as the fourth
     * argument) and shows it through GuideDialog.
     */
    override fun showHelp() {
        val guides = ArrayList<Guide>()
        guides.add(
            Guide(
                getString(R.string.lbl_parking_reservation_help_title),
                getString(R.string.lbl_parking_reservation_help_desc),
                DrawableIds.ap_logo_light,
                null
            )
        )
        val dialog = GuideDialog.Factory.newInstance(guides)
        dialog.show(supportFragmentManager, "")
    }

    fun setupToolbar() {
        initToolbar(R.id.toolbar_default)
        title = getString(R.string.lbl_parking_reservation_history)
    }

    fun showHistoryFragment() {
        val historyFragment = ParkingReservationHistoryFragment()
        val fTrans = supportFragmentManager.beginTransaction()
        fTrans.replace(R.id.fl_parking_reservation_history, historyFragment)
        fTrans.commit()
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        setContentView(R.layout.activity_parking_reservation_history)
        setupToolbar()
        // A non-null bundle means the fragment manager re-attaches the earlier fragment, so
        // replacing it again would only rebuild it.
        if (savedInstanceState == null) {
            showHistoryFragment()
        }
    }
}
