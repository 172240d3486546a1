/*
 * Uploads Base64 front and back images of the national card with the bearer token and stores the
 * parsed response on the view model. It then publishes Success or an Error on
 * nationalCardLiveData.
 */
package com.melvomex.eid.ui

import android.graphics.Bitmap
import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.convertImageToBase64
import com.melvomex.eid.common.parsError
import com.melvomex.eid.model.ImageNationalCardRequest

class UploadNationalCardTask(
    private val frontImage: Bitmap,
    private val backImage: Bitmap,
    private val viewModel: EidViewModel
) {

    suspend fun run() {

        try {
            val frontBase64 = frontImage.convertImageToBase64()
            val backBase64 = backImage.convertImageToBase64()

            val request = ImageNationalCardRequest(
                backImage = backBase64,
                frontImage = frontBase64
            )

            viewModel.nationalCardResponse = viewModel.apiService.imageNationalCard(
                request,
                "Bearer ${viewModel.token}"
            )

            // بررسی تطابق کد ملی در صورت وجود
            viewModel.nationalCode?.let { savedCode ->
                if (savedCode != viewModel.nationalCardResponse?.nationalCode) {
                    // A server code that differs from the saved one, including a null, counts as a
                    // mismatch. The response stays stored on the view model even though an Error
                    // is published. With no saved code the check is skipped.
                    viewModel.nationalCardLiveData.postValue(
                        Resource.Error("تصویر کارت ملی متعلق به این کد ملی نمی باشد")
                    )
                    return
                }
            }

            // Success is set synchronously, so this path needs the main thread.
            viewModel.nationalCardLiveData.value = Resource.Success(Unit)
        } catch (ex: Exception) {
            ex.printStackTrace()
            viewModel.nationalCardLiveData.postValue(
                Resource.Error(
                    ex.parsError()?.message
                )
            )
        }
    }
}
