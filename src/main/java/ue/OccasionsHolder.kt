package ue

import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Occasion

/** The calendar's occasions as the travel search pages hand them to the date picker. */
class OccasionsHolder(private val occasions: ArrayList<Occasion>) {
    fun occasions(): ArrayList<Occasion> = occasions
}
