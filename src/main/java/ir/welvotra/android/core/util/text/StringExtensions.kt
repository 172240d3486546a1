package ir.welvotra.android.core.util.text

/** Text helpers of the other flavour's pages. */
object StringExtensions {
    /** The text as a field's label: followed by a colon ("Company" gives "Company:"). */
    @JvmStatic
    fun toLabel(text: String): String = "$text:"
}
