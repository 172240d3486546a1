/*
 * Fetches the list of states and publishes Loading, then either Success with the list or Error
 * with the parsed server message, on statesLiveData. Every update uses postValue, so it can run
 * off the main thread.
 */
package com.melvomex.eid.ui

import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.parsError

class LoadStatesTask(
    private val viewModel: EidViewModel
) {
    suspend fun run() {
        viewModel.statesLiveData.postValue(Resource.Loading)
        try {

            val res = viewModel.apiService.getSates()
            viewModel.statesLiveData.postValue(Resource.Success(res))

        } catch (ex: Exception) {
            ex.printStackTrace()
            val errModel = ex.parsError()
            viewModel.statesLiveData.postValue(Resource.Error(errModel?.message))
        }

    }
}
