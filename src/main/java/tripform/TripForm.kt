package tripform

/** A trip row of the older flight search form. */
object TripForm {
    /** Told when a row's return day is tapped: the search becomes a range (move and return) pick. */
    interface TripFormListener {
        fun onSearchTypeChanged()
    }
}
