/*
 * Looks up an operator by code in the merged list and falls back to MobileOperators.none when no
 * operator has that code.
 */
package app.operator.usecase

import app.mobileoperator.catalog.MobileOperators
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

class OperatorByIdUseCase(
    private val operatorListUseCase: GetMobileOperatorListUseCase
) : GetOperatorByIdUseCase {
    /**
     * Fetches the full list on every call. If codes repeat, the first match wins.
     */
    override fun getOperatorById(operatorId: Int): MobileOperator {
        return operatorListUseCase().firstOrNull {
            it.code == operatorId
        } ?: MobileOperators.none
    }
}
