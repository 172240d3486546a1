package language

import android.graphics.Typeface

/**
 * A flight row view that draws its own text and takes the typeface the screen applies.
 */
interface FlightTimeDisplay {
    fun setTypeface(typeface: Typeface)
}
