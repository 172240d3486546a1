/*
 * Implements PaymentRequestApi by passing a, b and c, in order, to AccountApi.submitRegistration
 * and returning its result.
 */
package api

import app.account.api.AccountApi

class TripleStringForwarder(
    private val repository: AccountApi,
) : PaymentRequestApi {
    override suspend fun submitPayment(a: String, b: String, c: String) = repository.submitRegistration(a, b, c)
}
