/*
 * Encodes the identity-card bitmap as Base64, sends it to the identity-card endpoint and reports
 * the outcome on identityCardLiveData. Any exception becomes an Error that carries the parsed
 * server message.
 */
package com.melvomex.eid.ui

import android.graphics.Bitmap
import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.convertImageToBase64
import com.melvomex.eid.common.parsError
import com.melvomex.eid.model.IdentityCardRequest

class ConvertIdentityCardTask(
    private val image: Bitmap,
    private val viewModel: EidViewModel
) {

    suspend fun run() {

        try {

            val base64 = image.convertImageToBase64()

            viewModel.apiService
                .imageIdentityCard(IdentityCardRequest(base64))

            // Success carries Unit because the response is not used. The value is set directly,
            // which LiveData allows only on the main thread.
            viewModel.identityCardLiveData.value = Resource.Success(Unit)

        } catch (ex: Exception) {
            ex.printStackTrace()

            val errModel = ex.parsError()

            viewModel.identityCardLiveData.postValue(
                Resource.Error(
                    message = errModel?.message
                )
            )
        }
    }
}
