package com.cyvirel.app.mvp.busticket

import android.os.Bundle
import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import k6.IntentExtras
import g4.BaseActivity
import app.resources3.ResourceIds as IdRes
import sr.LayoutRes
import sr.StringRes

class BusSelectSeatActivity : BaseActivity() {

    lateinit var mFragment: BusSelectSeatFragment
    var busId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_bus_select_seat)
        // A missing extra yields an empty string, never null.
        busId = intent.getStringExtra(IntentExtras.busId.key) ?: ""
        initToolbar()

        setTitle(StringRes.ap_tourism_bus_select_seat_label)

        if (savedInstanceState != null) {
            // After recreation, back stack entries are dropped and the restored seat fragment is
            // reused instead of adding a second one.
            while (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
            }

            val busSelectSeatFragment =
                supportFragmentManager.findFragmentById(IdRes.fragmentContainer)
            if (busSelectSeatFragment is BusSelectSeatFragment) {
                mFragment = busSelectSeatFragment
            }
        } else {
            mFragment = BusSelectSeatFragment()
            val ft = supportFragmentManager.beginTransaction()
            ft.add(IdRes.fragmentContainer, mFragment)
            ft.commit()
        }
    }

    /**
     * Reset returns the shared source type to USER before the base reset.
     */
    override fun onReset() {
        SourceTypeHolder.instance.sourceType = SourceType.USER
        super.onReset()
    }
}
