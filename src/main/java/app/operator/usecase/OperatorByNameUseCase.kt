/*
 * Looks up an operator by exact name and returns MobileOperators.none when nothing matches.
 */
package app.operator.usecase

import app.mobileoperator.catalog.MobileOperators
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

class OperatorByNameUseCase(
    private val operatorListUseCase: GetMobileOperatorListUseCase
) :
    ApduParser {
    /**
     * The comparison is exact and case-sensitive, and the first operator with that name wins.
     */
    override fun invoke(name: String): MobileOperator {
        return operatorListUseCase().firstOrNull {
            it.name == name
        } ?: MobileOperators.none
    }
}
