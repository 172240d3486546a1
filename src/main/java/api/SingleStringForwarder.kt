/*
 * Implements LookupApi by forwarding the tracking number to AccountApi.requestOtp and returning
 * its result.
 */
package api

import app.account.api.AccountApi

class SingleStringForwarder(
    private val repository: AccountApi,
) : LookupApi {
    override suspend fun fetchLookup(trackingNumber: String) = repository.requestOtp(trackingNumber)
}
