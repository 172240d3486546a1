/*
 * Implements TransferApi by passing its three strings, in order, to AccountApi.updateAccount.
 */
package api

import app.account.api.AccountApi

class TripleForwarder(
    private val repository: AccountApi,
) : TransferApi {
    override suspend fun submitTransfer(x: String, y: String, z: String) = repository.updateAccount(x, y, z)
}
