/*
 * Submits the individual's details and image once per view model, then fills in readable state and
 * city names from their codes. The enriched response is published on individualAndImageLiveData.
 * The state list is fetched on every call and stored on the view model, even when the submission
 * is cached.
 */
package com.melvomex.eid.ui

import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.parsError
import com.melvomex.eid.model.IndividualAndImageRequest

class SubmitIndividualImageTask(
    private val viewModel: EidViewModel,
    private val request: IndividualAndImageRequest
) {

    suspend fun run() {

        try {

            if (viewModel.individualAndImageResponse == null) {

                viewModel.individualAndImageResponse =
                    viewModel.apiService.individualAndImage(request = request)

            }
            viewModel.states = viewModel.apiService.getSates()

            viewModel.individualAndImageResponse?.apply {
                // With a state code present, a code missing from the state list makes state!!
                // throw, and the whole call ends as an Error. A city code with no match only
                // leaves cityName null.
                if (stateCode != null) {

                    val state = viewModel.states!!.firstOrNull {
                        it.code == stateCode
                    }

                    val citiesResponse = viewModel.apiService.getCities(state!!.code)

                    this.stateName = state.name
                    this.cityName =
                        citiesResponse.firstOrNull { it.code == cityCode }?.name

                }
            }
            viewModel.individualAndImageLiveData.postValue(
                Resource.Success(
                    viewModel.individualAndImageResponse!!
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            val errModel = ex.parsError()
            viewModel.individualAndImageLiveData.postValue(
                Resource.Error(
                    errModel?.message
                )
            )
        }
    }

}
