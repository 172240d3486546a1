/*
 * Custom toolbar that inflates its own layout into itself, finds the search, drawer and barcode
 * views, and turns taps on them into calls on a single optional listener. The listener can be
 * assigned at any time after construction; every call goes through a null-safe listener, so taps
 * made before one is set are ignored.
 */
package ir.welvotra.android.apdashboard.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlerio.aspardproject.app.R
import extensions.ViewUtils

class HomeToolbar(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private var searchView: View
    private var drawerIcon: View
    private var barcodeView: View

    var listener: HomeToolbarListener? = null

    init {
        // With attachToRoot true the layout is added under this ConstraintLayout, and the returned
        // view is this toolbar itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_toolbar, this, true)

        searchView = view.findViewById(R.id.search_view)
        drawerIcon = view.findViewById(R.id.drawer_icon)
        barcodeView = view.findViewById(R.id.barcode_view)

        // Must run after the three lookups above, because the listener setup dereferences those
        // fields.
        setupClickListeners()
    }

    private fun handleSearchClick(view: View?) {
        listener?.onSearchClicked()
    }

    private fun handleDrawerClick(view: View?) {
        listener?.onDrawerClicked()
    }

    private fun setupClickListeners() {
        searchView.setOnClickListener {
            handleSearchClick(it)
        }
        drawerIcon.setOnClickListener {
            handleDrawerClick(it)
        }
        ViewUtils.setClickListener(barcodeView) {
            listener?.onBarcodeClicked()
        }
    }

    interface HomeToolbarListener {
        fun onDrawerClicked()
        fun onSearchClicked()
        fun onBarcodeClicked()
    }

}
