/*
 * Sorts default cards first: comparing o2 before o1 reverses the natural false-before-true order.
 */
package app.obmemex.ui

import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import java.util.Comparator

class CardComparator : Comparator<ObmemexCard> {
    override fun compare(o1: ObmemexCard, o2: ObmemexCard): Int {
        return compareValues(o2.isDefault, o1.isDefault)
    }

}
