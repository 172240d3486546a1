package Kf

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.dorlerio.aspardproject.app.R

/** View binding of activity_domestic_flight: the domestic flight screen's navigation host. */
class DomesticFlightBinding private constructor(val root: View, val mainNavHost: FragmentContainerView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DomesticFlightBinding {
            val root = inflater.inflate(R.layout.activity_domestic_flight, null, false)
            return DomesticFlightBinding(root, root.findViewById(R.id.main_nav_host))
        }
    }
}
