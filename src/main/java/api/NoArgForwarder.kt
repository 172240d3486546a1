/*
 * Implements ConfigApi by returning whatever AccountApi.fetchAccounts returns, with no arguments.
 */
package api

import app.account.api.AccountApi

class NoArgForwarder(
    private val repository: AccountApi,
) : ConfigApi {
    override suspend fun fetchConfig() = repository.fetchAccounts()
}
