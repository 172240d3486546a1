/*
 * Invoking this only calls clearSession on the operator repository, the same action as the refresh
 * use case.
 */
package app.operator.usecase

import app.session4.SessionStore

class ResetOperatorsUseCase(
    private val operatorRepository: SessionStore
) : Dispatcher3 {

    override fun invoke() {
        operatorRepository.clearSession()
    }
}
