package app.home.services.list

import android.view.View
import androidx.fragment.app.Fragment

/** The services page's close button: goes back as the back key does (the host returns to its home page or pops the page). */
class CloseClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
