package com.cyvirel.app.mvp.flight

import android.widget.TextView
import ir.welvotra.android.core.currency.CurrencyFormatter

/**
 * Builds the texts of the older flight pages piece by piece (null pieces add nothing), and puts a
 * price into a text view in the app's currency format.
 */
class ReportTextBuilder private constructor(start: String) {
    private val text = StringBuilder(start)

    fun append(part: Any?): ReportTextBuilder {
        if (part != null) text.append(part)
        return this
    }

    override fun toString(): String = text.toString()

    companion object {
        @JvmStatic
        fun builderOf(start: String?): ReportTextBuilder = ReportTextBuilder(start ?: "")

        /** A builder for the text of [view] (named [key] on the page), started empty. */
        @JvmStatic
        fun builderFor(view: TextView?, key: String): ReportTextBuilder = ReportTextBuilder("")

        /** Whether the app's language is written right to left (Persian). */
        @JvmStatic
        fun isRtl(language: String): Boolean = qi.CalendarUtils.isPersian(com.cyvirel.app.App.lang())

        /** The two texts one after the other (a null text adds nothing). */
        @JvmStatic
        fun concat(first: String?, second: String?): String = (first ?: "") + (second ?: "")

        /** The price in the currency format; no price leaves the view empty. */
        @JvmStatic
        fun setPriceText(price: Long?, view: TextView?) {
            view?.text = if (price == null) "" else CurrencyFormatter.getInstance().format(price)
        }
    }
}
