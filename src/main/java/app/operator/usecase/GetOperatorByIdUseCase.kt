package app.operator.usecase

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

/**
 * The operator with a server code, or the none operator.
 */
interface GetOperatorByIdUseCase {
    fun getOperatorById(operatorId: Int): MobileOperator
}
