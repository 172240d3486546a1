/*
 * Encodes the signature bitmap as Base64, uploads it, and reports Success with no payload or the
 * parsed error on signatureLiveData.
 */
package com.melvomex.eid.ui

import android.graphics.Bitmap
import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.convertImageToBase64
import com.melvomex.eid.common.parsError
import com.melvomex.eid.model.SignatureRequest

class SignatureUploadTask(
    private val image: Bitmap,
    private val viewModel: EidViewModel
) {

    suspend fun run() {

        try {

            val base64 = image.convertImageToBase64()

            viewModel.apiService
                .signature(SignatureRequest(base64))

            // Reached only if both encoding and upload succeed. The value is set synchronously, so
            // run() must be called on the main thread.
            viewModel.signatureLiveData.value = Resource.Success(Unit)

        } catch (ex: Exception) {
            ex.printStackTrace()

            val errModel = ex.parsError()

            viewModel.signatureLiveData.postValue(
                Resource.Error(
                    errModel?.message
                )
            )
        }
    }
}
