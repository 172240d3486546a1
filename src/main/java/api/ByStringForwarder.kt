/*
 * Implements StatusApi by returning AccountApi.fetchProfile's result for the given tracking
 * number.
 */
package api

import app.account.api.AccountApi

class ByStringForwarder(
    private val repository: AccountApi,
) : StatusApi {
    override suspend fun fetchStatus(trackingNumber: String) = repository.fetchProfile(trackingNumber)
}
