/*
 * Hosts three signature screens in a ViewPager2 that the user switches only through the bottom
 * navigation bar, since swiping is turned off. bindViews looks up the pager and the bar and
 * attaches the selection listener. onViewCreated then configures the pager and gives it its
 * adapter. Each selected menu item is mapped to a fixed page index, and pressing back finishes the
 * whole hosting activity.
 */
package ir.welvotra.android.albedor.ui.certificates

import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import app.dsign.certlist.SignaturePagerAdapter
import app.resources14.BaseDialogFragment
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView

class DigitalSignatureFragment : BaseDialogFragment(
    LayoutRes.fragment_digital_signature,
    true,
    false
) {
    /**
     * Set by bindViews; the pager steps are skipped while it is null.
     */
    var pager: ViewPager2? = null
    var bottomNavigation: BottomNavigationView? = null

    /**
     * Returning true lets the bar show the item as selected; false, for an unknown id, leaves the
     * selection as it was.
     */
    val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { menuItem ->
        handleNavigationItem(this, menuItem)
    }

    override fun bindViews(view: View) {
        pager = view.findViewById(ResourceIds.view_pager)
        bottomNavigation = view.findViewById<BottomNavigationView>(ResourceIds.digital_signature_bottom_navigation)?.apply {
            // Replacing the view's inset listener stops its own inset handling from running; the
            // insets are passed on as received.
            ViewCompat.setOnApplyWindowInsetsListener(this) { insetsView, insets -> passThroughInsets(insetsView, insets) }
        }
        bottomNavigation?.setOnNavigationItemSelectedListener(navigationListener)
    }

    /**
     * Returns true after finishing the activity, so back closes the whole screen rather than only
     * this dialog.
     */
    override fun shouldFinishOnBack(): Boolean {
        activity?.finish()
        return true
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages within three positions of the current one stay created, so switching tabs does not
        // rebuild them.
        pager?.offscreenPageLimit = 3
        pager?.isUserInputEnabled = false // Disable swiping
        // Child manager and view lifecycle tie the page fragments to this fragment's view.
        pager?.adapter = SignaturePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    }

    private companion object {
        private fun passThroughInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Leaves the insets untouched
            return insets
        }

        // Switches the pager to the page that belongs to the selected bottom navigation item
        private fun handleNavigationItem(fragment: DigitalSignatureFragment, menuItem: MenuItem): Boolean =
            when (menuItem.itemId) {
                // For example, picking the certificate item shows page 0, and the history item
                // shows page 2.
                ResourceIds.bottom_nav_certificate -> {
                    fragment.pager?.currentItem = 0; true
                }
                ResourceIds.bottom_nav_digital_signature -> {
                    fragment.pager?.currentItem = 1; true
                }
                ResourceIds.bottom_nav_signature_history -> {
                    fragment.pager?.currentItem = 2; true
                }
                else -> false
            }
    }
}
