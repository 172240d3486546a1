/*
 * Produces the operator list by overlaying synced operators onto the internal ones, matched by
 * code. The result is then sorted by position.
 */
package app.operator.usecase

import app.session4.SessionStore
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

class MergedMobileOperatorListUseCase(
    private val operatorRepository: SessionStore,
    private val syncedOperatorRepository: SessionStore
) : GetMobileOperatorListUseCase {

    /**
     * Both repositories are read on every call. The synced list is scanned linearly once for each
     * internal operator.
     */
    override fun invoke(): List<MobileOperator> {

        //Get synced operators
        @Suppress("UNCHECKED_CAST")
        val data = syncedOperatorRepository.getSessionKeys() as List<MobileOperator>
        //Get internal operators
        @Suppress("UNCHECKED_CAST")
        return (operatorRepository.getSessionKeys() as List<MobileOperator>).let { sessionKeys ->
            val re = sessionKeys.map { op ->
                //a synced operator with the same code replaces the internal one
                val foundOperator =
                    data.firstOrNull { new -> new.code == op.code }

                // The internal list decides which codes appear. For example, internal codes [1,2]
                // with synced [2,3] give [internal 1, synced 2], so synced code 3 is dropped.
                foundOperator ?: op
            }
            // sortedWith is stable, so operators with equal position keep their internal-list
            // order.
            re.sortedWith(OperatorOrderComparator())
        }

    }

    class OperatorOrderComparator : Comparator<MobileOperator> {
        override fun compare(a: MobileOperator, b: MobileOperator): Int {
            return compareValues(a.position, b.position)
        }
    }


}
