package app.operator.usecase

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

/**
 * The operators to offer, in display order.
 */
interface GetMobileOperatorListUseCase {
    operator fun invoke(): List<MobileOperator>
}
