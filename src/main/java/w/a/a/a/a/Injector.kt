package w.a.a.a.a

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import tr.com.telriro.android.bill.BillActivity

/** Joins the bill screen's pages to the screen: each page's views take the app's typeface once made. */
object Injector {
    fun attach(activity: BillActivity) {
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                activity.typefaceManager.applyTypeface(v)
            }
        }, true)
    }
}
