/*
 * Starts a FaceTec session. It fetches a session token, stores it on the view model and launches
 * the session activity with a processor that receives the scan result. A successful result goes to
 * FaceScanUploadTask on the main dispatcher. Any other status cancels the session and publishes an
 * Error with an empty message.
 */
package com.melvomex.eid.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.facetec.sdk.FaceTecFaceScanProcessor
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecSessionActivity
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.parsError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartFaceScanTask(
    private val viewModel: EidViewModel,
    private val context: Context,
    private val type: String
) {

    suspend fun run() {
        try {

            // The token is kept on the view model before launch. A null response throws at the !!
            // below and ends as an Error.
            viewModel.sessionTokenResponse = viewModel.apiService.getSessionToken()

            val faceProcessor = FaceTecFaceScanProcessor { sessionResult, callback ->

                handleSessionResult(
                    viewModel, type, sessionResult, callback
                )
            }

            FaceTecSessionActivity.createAndLaunchSession(
                context, faceProcessor,
                viewModel.sessionTokenResponse!!.sessionToken
            )

        } catch (ex: Exception) {
            ex.printStackTrace()
            val errModel = ex.parsError()
            viewModel.faceScanResult.postValue(
                Resource.Error(
                    errModel?.message
                )
            )
        }
    }


    companion object {

        private fun handleSessionResult(
            viewModel: EidViewModel,
            type: String,
            sessionResult: FaceTecSessionResult,
            callback: FaceTecFaceScanResultCallback
        ) {

            // Any status other than successful completion ends the flow here without contacting
            // the server.
            if (sessionResult.status != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
                callback.cancel()
                viewModel.faceScanResult.postValue(
                    Resource.Error("")
                )
                return
            }

            viewModel.apply {
                viewModelScope.launch(Dispatchers.Main) {
                    FaceScanUploadTask(
                        viewModel, type, sessionResult, callback
                    ).run()
                }
            }
        }
    }
}
