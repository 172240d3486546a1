/*
 * When the app is created, refreshes the mobile operator repository, but only if it also
 * implements Refreshable; otherwise it does nothing.
 */
package mobileoperator2

import android.app.Activity
import android.content.Context
import app.AppLifecycleListener
import app.operator.MobileOperatorRepository
import app.operator.Refreshable

class MobileOperatorLifecycle(private val mobileOperatorService: MobileOperatorRepository) :
    AppLifecycleListener {

    override fun onCreate(context: Context) {
        (mobileOperatorService as? Refreshable)?.onRefresh()
    }

}
