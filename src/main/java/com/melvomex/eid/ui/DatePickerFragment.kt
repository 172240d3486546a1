package com.melvomex.eid.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R
import com.ibm.icu.util.PersianCalendar

/**
 * Picks a Jalali date (the identity page's birth date). The confirmed date goes back to the target
 * fragment's onActivityResult under its request code, as "year", "month" (1 to 12) and "day".
 */
class DatePickerFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = PersianCalendar()
        val year = picker(1300, today.get(PersianCalendar.YEAR), today.get(PersianCalendar.YEAR))
        val month = picker(1, 12, today.get(PersianCalendar.MONTH) + 1)
        val day = picker(1, 31, today.get(PersianCalendar.DAY_OF_MONTH))
        day.maxValue = daysIn(year.value, month.value)
        val sync = NumberPicker.OnValueChangeListener { _, _, _ ->
            day.maxValue = daysIn(year.value, month.value)
        }
        year.setOnValueChangedListener(sync)
        month.setOnValueChangedListener(sync)
        val row = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(day)
            addView(month)
            addView(year)
        }
        return AlertDialog.Builder(requireContext())
            .setView(row)
            .setPositiveButton(R.string.gss_eid_confirm) { _, _ ->
                val data = Intent()
                    .putExtra("year", year.value)
                    .putExtra("month", month.value)
                    .putExtra("day", day.value)
                @Suppress("DEPRECATION")
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            }
            .create()
    }

    private fun daysIn(year: Int, month: Int): Int {
        val cal = PersianCalendar()
        cal.clear()
        cal.set(year, month - 1, 1)
        return cal.getActualMaximum(PersianCalendar.DAY_OF_MONTH)
    }

    private fun picker(min: Int, max: Int, value: Int) = NumberPicker(requireContext()).apply {
        minValue = min
        maxValue = max
        this.value = value
    }
}
