/*
 * Implements UpdateApi by passing token and applicationVersion, in that order, to
 * AccountApi.changePassword.
 */
package api

import app.account.api.AccountApi

class PairForwarder(
    private val repository: AccountApi,
) : UpdateApi {
    override suspend fun updateLookup(token: String, applicationVersion: String) = repository.changePassword(token, applicationVersion)
}
