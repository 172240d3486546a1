/*
 * Finds the operator owning the longest prefix that the given number starts with, or
 * MobileOperators.none if no prefix matches.
 */
package app.operator.usecase

import app.mobileoperator.catalog.MobileOperators
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

class OperatorByNumberUseCase(
    private val operatorListUseCase: GetMobileOperatorListUseCase
) : GetOperatorByNumberUseCase {

    override fun invoke(number: String): MobileOperator {
        val data = operatorListUseCase.invoke()
        // Prefixes are sorted longest first, so the most specific one matches first. For example,
        // with prefixes 09 and 0912, the number 09121234 picks 0912.
        val res =
            data.flatMap { op -> op.prefixes }
                .sortedWith(PrefixLengthComparator())
                .firstOrNull {
                    number.startsWith(
                        prefix = it,
                    )
                }
        // When nothing matched, res is null and no operator contains it, which yields none. A
        // prefix shared by several operators resolves to the first operator in the list.
        return data.firstOrNull { op -> op.prefixes.contains(res) }
            ?: MobileOperators.none
    }

    class PrefixLengthComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(b.length, a.length)
        }
    }

}
