package tr.com.telriro.android.flight

import android.util.SparseArray
import tr.com.telriro.android.flight.widgets.datepicker.DayEntity

/** The departure day of each leg of a flight search, by the leg's key (0 the first leg); a day may be unset. */
class SparseDayEntityArray : SparseArray<DayEntity?>()
