package feature.flight.android.app.main

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

/**
 * The passenger form's date choice (type 0 the birth date, 1 the passport's expiry), opened at the
 * given day (today when none); the picked day goes to [listener] as yyyy/MM/dd.
 */
class DatePickerFragment : DialogFragment() {

    interface DatePickerListener {
        fun onDateSelected(date: String, type: Int)
    }

    private var listener: DatePickerListener? = null

    fun setListener(listener: DatePickerListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val type = requireArguments().getInt(ARG_TYPE)
        val day = Calendar.getInstance()
        if (requireArguments().containsKey(ARG_MILLIS)) day.timeInMillis = requireArguments().getLong(ARG_MILLIS)
        return DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            listener?.onDateSelected(String.format(Locale.US, "%04d/%02d/%02d", year, month + 1, dayOfMonth), type)
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
    }

    companion object {
        private const val ARG_TYPE = "arg_type"
        private const val ARG_MILLIS = "arg_millis"

        @JvmOverloads
        fun newInstance(type: Int, millis: Long? = null) = DatePickerFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
                millis?.let { putLong(ARG_MILLIS, it) }
            }
        }
    }
}
