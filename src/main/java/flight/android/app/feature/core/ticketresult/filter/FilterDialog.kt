package flight.android.app.feature.core.ticketresult.filter

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R

/** The flight results' filter sheet: applying it tells the results page, which owns the list. */
class FilterDialog : DialogFragment(R.layout.sp_flight_filter_dialog) {

    interface Listener {
        fun onFilterSelected()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            listener?.onFilterSelected()
            dismiss()
        }
    }
}
