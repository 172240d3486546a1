/*
 * Computes the wage for an amount from a list of ranges. calcWage picks the matching range and
 * returns either its fixed wage or a percentage of the amount, which getPercent computes.
 */
package com.cyvirel.app.mvp.wallet.model

class WalletWageManager {

    companion object {
        // Percentage of the amount, rounded up
        private fun getPercent(percent: Long, amount: Long): Long {
            // For example, percent 3 and amount 150 give 450 / 100 = 4.5, which rounds up to 5.
            return Math.ceil(percent.toDouble() * amount.toDouble() / 100.0).toLong()
        }

        // Uses the first wage range containing the amount; a range must define either a fixed wage or a percentage, not both
        fun calcWage(wages: List<WageModel>?, amount: Long): Long {
            // The result stays 0 when wages is null, when no range matches, or when the matching
            // range has neither fix nor percent; the check further down also returns 0 when both
            // are set.
            var wage: Long = 0
            if (wages != null) {
                var selectedWage: WageModel? = null
                for (item in wages) {
                    val max = item.max
                    val condition: Boolean
                    // Both bounds are inclusive, and a null max leaves the range open above, so
                    // min 1000 with no max matches 5000.
                    if (max != null) {
                        condition = amount > max || amount < item.min
                    } else condition = amount < item.min
                    if (!condition) {
                        selectedWage = item
                        break
                    }
                }
                if (selectedWage != null && (selectedWage.fix != null || selectedWage.percent != null)) {
                    if (selectedWage.fix != null && selectedWage.percent != null) {
                        return wage
                    }
                    val fix = selectedWage.fix
                    if (fix != null) {
                        return fix
                    }
                    val percent = selectedWage.percent
                    if (percent != null) {
                        wage = getPercent(percent, amount)
                    }
                }
            }
            return wage
        }
    }
}
