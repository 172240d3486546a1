/*
 * Implements BatchRequestApi by passing the item list unchanged to AccountApi.syncAccounts.
 */
package api

import app.account.api.AccountApi

class ListForwarder(
    private val repository: AccountApi,
) : BatchRequestApi {
    override suspend fun submitBatch(items: List<*>) = repository.syncAccounts(items)
}
