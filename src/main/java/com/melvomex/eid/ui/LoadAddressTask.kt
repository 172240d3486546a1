/*
 * Looks up an address by postal code and publishes it, or the parsed server error message, on
 * addressLiveData. Unlike the state and city loaders, it posts no Loading state first.
 */
package com.melvomex.eid.ui

import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.parsError

class LoadAddressTask(
    private val viewModel: EidViewModel,
    private val postalCode: String
) {
    suspend fun run() {
        try {

            val res = viewModel.apiService.getAddress(postalCode = postalCode)
            viewModel.addressLiveData.value = Resource.Success(res)

        } catch (ex: Exception) {
            ex.printStackTrace()
            val errModel = ex.parsError()
            viewModel.addressLiveData.postValue(Resource.Error(errModel?.message))
        }

    }
}
