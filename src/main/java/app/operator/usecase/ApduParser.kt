package app.operator.usecase

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

/**
 * The operator with a key name, or the none operator.
 */
interface ApduParser {
    operator fun invoke(name: String): MobileOperator
}
