/*
 * Circular image view that inflates a layout holding an image, a refresh icon and a progress bar,
 * then loads circle-cropped images into it with Coil from a URL or a drawable resource. Each load
 * shows the progress bar, hides the refresh icon and reports success or error to the optional
 * callback. A failed URL load, or a call with a null URL, brings the refresh icon back. Tapping
 * the image then reloads the last non-null URL stored by setImage.
 */
package com.cyvirel.app.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.ui.extensions.setSafeClickListener
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import coil.transform.CircleCropTransformation

class APCircleImageView@JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val context: Context? = context
    var imgCircle: ImageView? = null
    var imgRefresh: ImageView? = null
    var pbCircle: ProgressBar? = null
    /**
     * Set only by a non-null setImage call, so a null call keeps the previous URL for the retry
     * click.
     */
    private var url: String? = null
    private var callback: ImageLoadCallback? = null

    init {
        inflateViews(context)
    }

    interface ImageLoadCallback {
        fun onSuccess()
        fun onError()
    }

    fun setImage(url: String?) {
        if (url == null) {
            imgRefresh?.visibility = View.GONE
            pbCircle?.visibility = View.VISIBLE
            // handler is null until the view is attached to a window, and then nothing is posted.
            // Otherwise, after 300 ms the progress bar is hidden and the refresh icon is shown.
            handler?.postDelayed(
                {
                    if (pbCircle != null) {
                        pbCircle?.visibility = View.GONE
                        setupRefreshClick()
                    }
                },
                300
            )
        } else {
            this.url = url
            setImageWithUrl(url)
        }
    }

    fun setImage(@DrawableRes drawableId: Int) {
        setImageWithDrawable(drawableId)
    }

    private fun setImageWithDrawable(@DrawableRes drawableId: Int) {
        pbCircle?.visibility = View.VISIBLE
        imgRefresh?.visibility = View.GONE

        // Scale.FILL together with CircleCropTransformation crops the drawable to a circle that
        // fills the image view.
        imgCircle?.apply {
            val request = ImageRequest.Builder(context)
                .data(drawableId)
                .target(this)
                .scale(Scale.FILL)
                .transformations(CircleCropTransformation())
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }

                    override fun onCancel(request: ImageRequest) {
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        callback?.onSuccess()
                        pbCircle?.visibility = View.GONE
                    }

                    // Unlike the URL path, an error here only hides the progress bar, and the
                    // refresh icon stays hidden.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        callback?.onError()
                        pbCircle?.visibility = View.GONE
                    }
                })
                .build()

            Coil.imageLoader(context).enqueue(request)
        }
    }

    private fun setImageWithUrl(url: String?) {
        pbCircle?.visibility = View.VISIBLE
        imgRefresh?.visibility = View.GONE

        imgCircle?.apply {
            val request = ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .scale(Scale.FILL)
                .transformations(CircleCropTransformation())
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }

                    override fun onCancel(request: ImageRequest) {
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        callback?.onSuccess()
                        pbCircle?.visibility = View.GONE
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        callback?.onError()
                        pbCircle?.visibility = View.GONE
                        // Shows the refresh icon so the user can retry through the image click
                        // that setupRefreshClick installs.
                        setupRefreshClick()
                    }
                })
                .build()

            Coil.imageLoader(context).enqueue(request)
        }
    }

    fun inflateViews(context: Context?) {
        // The layout is inflated without attaching and then added, so its root becomes a child of
        // this LinearLayout.
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_circle_image_view, this, false)
        imgCircle = view.findViewById(ResourceIds.imgCircle)
        imgRefresh = view.findViewById(ResourceIds.imgRefresh)
        pbCircle = view.findViewById(ResourceIds.pbCircle)
        addView(view)
        // Runs at inflation, so the refresh icon is visible and the image is clickable before any
        // image is set.
        setupRefreshClick()
    }

    fun setupRefreshClick() {
        imgRefresh?.visibility = View.VISIBLE
        // The listener is installed only once, and later calls just show the icon. Because the
        // listener reads url when tapped, it retries the most recently stored URL.
        if (imgCircle?.hasOnClickListeners() == false) {
            imgCircle?.setSafeClickListener {
                // With no stored URL, this takes the null branch and shows the progress bar again
                // for a short time.
                setImage(url)
            }
        }
    }

    fun setCallback(callback: ImageLoadCallback?) {
        this.callback = callback
    }
}
