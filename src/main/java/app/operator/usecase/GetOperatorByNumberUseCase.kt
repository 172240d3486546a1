package app.operator.usecase

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

/**
 * The operator a phone number belongs to, or the none operator.
 */
interface GetOperatorByNumberUseCase {
    operator fun invoke(number: String): MobileOperator
}
