/*
 * Computes the wage for an amount from a table of ranges, where each row gives either a fixed fee
 * or a percentage. A null table or no matching row yields 0.
 */
package app.wallet

import com.cyvirel.app.mvp.wallet.model.WageModel

import kotlin.math.ceil

internal abstract class WageCalculator {

    companion object {

        fun calculateWage(tableWages: List<WageModel>?, amount: Long): Long {
            tableWages ?: return 0

            // The first matching row wins: min <= amount and, when max is set, amount <= max.
            val item = tableWages.firstOrNull {
                val to = it.max?.toLong()
                (to?.let { amount <= it } ?: true) && (amount >= it.min)
            }
            item ?: return 0

            // Rows with neither or both of fix and percent yield 0.
            if ((item.fix == null && item.percent == null) || (item.fix != null && item.percent != null)) {
                return 0
            }

            item.fix?.let {
                if (it < 0) {
                    // A negative fixed fee is overwritten with 0 on the model itself.
                    item.fix = 0
                }
                return item.fix!!
            }

            item.percent?.let {
                val wage = percentOf(it, amount)
                return if (wage < 0) {
                    0
                } else {
                    wage
                }
            }
            return 0
        }

        fun percentOf(value: Long, percent: Long): Long {
            // Rounds up, so 3 percent of 1001 is 30.03, which becomes 31.
            return ceil((value.toDouble() * percent / 100.0)).toLong()
        }
    }
}
