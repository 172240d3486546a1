/*
 * Loads the cities of one state into citiesLiveData, posting Loading before the request.
 */
package com.melvomex.eid.ui

import com.melvomex.eid.common.Resource

class LoadCitiesTask(
    private val viewModel: EidViewModel,
    private val stateCode: Int
) {
    suspend fun run() {
        viewModel.citiesLiveData.postValue(Resource.Loading)
        try {

            val res = viewModel.apiService.getCities(stateCode = stateCode)
            viewModel.citiesLiveData.postValue(Resource.Success(res))

        } catch (ex: Exception) {
            ex.printStackTrace()
            // The error carries the state code as its message instead of a server message:
            // stateCode 23 gives Error("23").
            viewModel.citiesLiveData.postValue(Resource.Error(stateCode.toString()))
        }

    }
}
