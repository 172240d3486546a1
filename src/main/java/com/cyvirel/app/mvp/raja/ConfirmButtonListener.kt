package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.view.View
import com.dorlerio.aspardproject.app.R

/** The services page's confirm: the meals are kept on the passengers, so the summary page opens. */
class ConfirmButtonListener(private val fragment: RajaSelectServicesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        fragment.startActivity(Intent(activity, RajaSummeryActivity::class.java))
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }
}
