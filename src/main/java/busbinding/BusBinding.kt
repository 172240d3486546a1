package busbinding

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.dorlerio.aspardproject.app.R

/** View binding of activity_bus: the bus screen's navigation host. */
class BusBinding private constructor(val root: View, val mainNavHost: FragmentContainerView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BusBinding {
            val root = inflater.inflate(R.layout.activity_bus, null, false)
            return BusBinding(root, root.findViewById(R.id.main_nav_host))
        }
    }
}
