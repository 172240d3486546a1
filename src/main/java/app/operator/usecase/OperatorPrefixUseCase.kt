/*
 * Returns the longest operator prefix that the number starts with, or null if none does.
 */
package app.operator.usecase

class OperatorPrefixUseCase(private val operatorListUseCase: GetMobileOperatorListUseCase) :
    DeviceAnalyzer {

    override fun invoke(number: String): String? {
        val data = operatorListUseCase.invoke()
        // Descending length makes the first hit the most specific. Stable sorting keeps
        // equal-length prefixes in list order.
        return data.flatMap { op -> op.prefixes }
            .sortedWith(PrefixLengthDescComparator())
            .firstOrNull { number.startsWith(it) }
    }


    class PrefixLengthDescComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(b.length, a.length)
        }
    }

}
