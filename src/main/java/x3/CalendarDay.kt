package x3

/** One picked day of the travel calendar: its time and the calendar (Persian or not) it is shown in. */
class CalendarDay(val isPersian: Boolean) {
    var time: Long = 0L
        private set

    fun setTime(time: Long) {
        this.time = time
    }
}
