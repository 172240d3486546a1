/*
 * Orders transaction items newest first by timeMillis.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import tn.TransactionItem

internal class TransactionTimeComparator : Comparator<TransactionItem> {
    /**
     * The swapped arguments give descending order, and null items or null times sort last.
     */
    override fun compare(o1: TransactionItem?, o2: TransactionItem?): Int  = compareValues(o2?.timeMillis, o1?.timeMillis)
}
