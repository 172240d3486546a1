package ir.welvotra.android.interflight.presentation.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import com.dorlerio.aspardproject.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.welvotra.android.interflight.domain.model.InterFlightClass

/**
 * The international flight search page's cabin class sheet: one choice a class (its long name),
 * opened on the trip's class. The picked class goes to the listener and the sheet closes.
 */
class ClassSelectDialog : BottomSheetDialogFragment() {

    interface Listener {
        fun onClassSelected(item: InterFlightClass)
    }

    private var listener: Listener? = null

    fun attachListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_inter_flight_class, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val classes = requireArguments().getParcelableArrayList<InterFlightClass>(ARG_CLASSES) ?: arrayListOf()
        val selectedId = requireArguments().getString(ARG_SELECTED_ID)
        val group = view.findViewById<RadioGroup>(R.id.flightClassOptions)
        classes.forEachIndexed { index, item ->
            group.addView(RadioButton(view.context).apply {
                id = View.generateViewId()
                text = item.longName ?: item.shortName
                isChecked = item.flightClassId == selectedId
                setOnClickListener {
                    listener?.onClassSelected(classes[index])
                    dismiss()
                }
            })
        }
    }

    companion object {
        private const val ARG_CLASSES = "arg_flight_classes"
        private const val ARG_SELECTED_ID = "arg_selected_class_id"

        @JvmStatic
        fun create(classes: ArrayList<InterFlightClass>, selectedId: String) = ClassSelectDialog().apply {
            arguments = bundleOf(ARG_CLASSES to classes, ARG_SELECTED_ID to selectedId)
        }
    }
}
