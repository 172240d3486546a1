/*
 * Invoking this only calls clearSession on the operator repository and returns nothing.
 */
package app.operator.usecase

import app.session4.SessionStore

class RefreshOperatorsUseCase(
    private val operatorRepository: SessionStore
) : DeviceInfo {

    override fun invoke() {
        operatorRepository.clearSession()
    }

}
