/*
 * Implements DeleteApi by forwarding the device fingerprint to AccountApi.checkStatus and
 * returning its result.
 */
package api

import app.account.api.AccountApi

class StringLookupForwarder(
    private val repository: AccountApi,
) : DeleteApi {
    override suspend fun deleteItem(deviceFingerprint: String) = repository.checkStatus(deviceFingerprint)
}
