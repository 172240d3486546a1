package frequentpersons

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import dj.DateFormatter
import ir.welvotra.android.frequently.entity.FrequentlyPerson
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.Date

/**
 * The national code field of the older passenger edit page offers the user's frequently entered
 * persons: picking one writes their national code, and their birth date in the birth date field
 * (Persian calendar when persian), and tells the page (the person, the birth date).
 */
object FrequentPersonsAutoComplete {

    interface Listener {
        fun onFrequentPersonSelected(frequentlyPerson: FrequentlyPerson)
        fun onPassengerSelected(target: PassengerInfo)
        fun onBirthDateChanged(selectedBirthDate: Date?)
    }

    fun attach(persons: List<FrequentlyPerson>, persian: Boolean, codeInput: TextView?, birthDateInput: TextView?, listener: Listener) {
        val field = codeInput as? AutoCompleteTextView ?: return
        val codes = persons.mapNotNull { it.nationalCode }.distinct()
        field.setAdapter(ArrayAdapter(field.context, android.R.layout.simple_dropdown_item_1line, codes))
        field.setOnItemClickListener { parent, _, position, _ ->
            val code = parent.getItemAtPosition(position) as String
            val person = persons.firstOrNull { it.nationalCode == code } ?: return@setOnItemClickListener
            val birthDate = person.birthDate.takeIf { it > 0 }?.let { Date(it) }
            birthDateInput?.text = birthDate?.let { DateFormatter.format(it, persian) } ?: ""
            listener.onFrequentPersonSelected(person)
            listener.onBirthDateChanged(birthDate)
        }
    }
}
