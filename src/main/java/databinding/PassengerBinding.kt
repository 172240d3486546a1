package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.dorlerio.aspardproject.app.R

/** View binding of activity_passenger: the passengers screen's navigation host. */
class PassengerBinding private constructor(val root: View, val passengerMainNavHost: FragmentContainerView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PassengerBinding {
            val root = inflater.inflate(R.layout.activity_passenger, null, false)
            return PassengerBinding(root, root.findViewById(R.id.passenger_main_nav_host))
        }
    }
}
