/*
 * Prepares the FaceTec SDK before a scan. It fetches the license text once per view model,
 * decrypts it into the license key and initializes the SDK in production mode. Initialization
 * reports back asynchronously. On success it starts StartFaceScanTask on the main dispatcher with
 * the same type. On failure it publishes a fixed error message and notifies EidModule.onError if
 * one is set.
 */
package com.melvomex.eid.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.facetec.sdk.FaceTecSDK
import com.melvomex.eid.common.Config
import com.melvomex.eid.common.CrypTools
import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.parsError
import com.melvomex.eid.di.EidModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitFaceTecTask(
    private val viewModel: EidViewModel,
    private val context: Context,
    private val type: String
) {

    suspend fun run() {

        try {

            // Loading is posted first so the UI shows progress during the license fetch and SDK
            // initialization.
            viewModel.faceScanResult.postValue(Resource.Loading)

            // The license response is cached on the view model, so later scans skip this network
            // call.
            if (viewModel.licenseTextResponse == null) {

                viewModel.licenseTextResponse = viewModel.apiService.licenseText()

            }

            // A null response or null license text throws here and is reported through the catch.
            val text = viewModel.licenseTextResponse!!.licenseText!!

            val licenceKey = CrypTools.decrypt("LICENSE_DECRYPTION_KEY", text)

            FaceTecSDK.initializeInProductionMode(
                context, licenceKey,
                Config.deviceLicenseKeyIdentifier, Config.publicFaceMapEncryptionKey,
                object : FaceTecSDK.InitializeCallback() {

                    // This callback can run after run() has returned, so the surrounding catch
                    // does not cover it. An unsuccessful initialization is reported only by the
                    // else branch.
                    override fun onCompletion(initSuccessful: Boolean) {

                        if (initSuccessful) {

                            viewModel.apply {
                                viewModelScope.launch(Dispatchers.Main) {
                                    StartFaceScanTask(
                                        viewModel = this@InitFaceTecTask.viewModel,
                                        context = context,
                                        type = type
                                    )
                                        .run()
                                }
                            }

                        } else {
                            viewModel.faceScanResult.postValue(
                                Resource.Error("راه اندازی تشخیص چهره با خطا مواجه شد")
                            )
                            EidModule.onError?.invoke(Exception("Error init face -1"))
                        }
                    }

                }
            )

        } catch (ex: Exception) {
            ex.printStackTrace()
            val errModel = ex.parsError()
            viewModel.faceScanResult.postValue(Resource.Error(errModel?.message))

        }

    }
}
