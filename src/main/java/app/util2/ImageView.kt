/*
 * Queues Coil image loads into an ImageView from a drawable resource, a remote URL or a local file
 * path. loadPicture calls loadImageSimple, which calls loadImage without a listener, so every
 * path-based load ends in loadImage with the caller's cache flags. Each request goes to the shared
 * Coil loader for the view's context and targets the view itself, so the image arrives
 * asynchronously.
 */
package app.util2

import android.net.Uri
import android.widget.ImageView
import coil.request.CachePolicy
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transition.CrossfadeTransition
import java.io.File

/**
 * Memory caching is off, so each call decodes the drawable again; crossfade is added only when
 * useFade is true.
 */
fun ImageView.loadResourceImage(
    resId: Int,
    useFade: Boolean
) {
    Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(resId)
            .target(this)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .apply {
                if (useFade) transitionFactory(CrossfadeTransition.Factory())
            }
            .build()
    )
}

fun ImageView.loadImage(
    path: String,
    placeholder: Int?,
    memoryCache: Boolean,
    diskCache: Boolean,
    imageRequestListener: ImageRequest.Listener? = null,
    useFade: Boolean = false
) {
    // Any path starting with "http", including "https", takes the remote branch; everything else
    // is read as a file path.
    if (path.startsWith("http")) {
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(path)
                .target(this)
                .allowHardware(false)
                .memoryCachePolicy(
                    if (memoryCache) CachePolicy.ENABLED else CachePolicy.DISABLED
                )
                .diskCachePolicy(
                    if (diskCache) CachePolicy.ENABLED else CachePolicy.DISABLED
                )
                .apply {
                    // One resource serves as both the loading placeholder and the error image;
                    // when it is null, neither is set.
                    if (placeholder != null) {
                        placeholder(placeholder)
                        error(placeholder)
                    }
                    if (useFade) {
                        transitionFactory(CrossfadeTransition.Factory())
                    }
                    imageRequestListener?.let {
                        // The wrapper forwards only onError and onSuccess; onStart and onCancel
                        // are empty, so the caller's start and cancel callbacks are not invoked.
                        listener(object : ImageRequest.Listener {
                            override fun onStart(request: ImageRequest) {}
                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                imageRequestListener.onError(request, result)
                            }

                            override fun onCancel(request: ImageRequest) {}

                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                imageRequestListener.onSuccess(request, result)
                            }
                        })
                    }
                }
                .build()
        )
    } else {
        // The file branch builds a file URI from the raw path and sets neither placeholder nor
        // crossfade, so those arguments have no effect here.
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(Uri.fromFile(File(path)))
                .target(this)
                .memoryCachePolicy(
                    if (memoryCache) CachePolicy.ENABLED else CachePolicy.DISABLED
                )
                .diskCachePolicy(
                    if (diskCache) CachePolicy.ENABLED else CachePolicy.DISABLED
                )
                .apply {
                    imageRequestListener?.let {
                        listener(object : ImageRequest.Listener {
                            override fun onStart(request: ImageRequest) {}
                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                imageRequestListener.onError(request, result)
                            }

                            override fun onCancel(request: ImageRequest) {}

                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                imageRequestListener.onSuccess(request, result)
                            }
                        })
                    }
                }
                .build()
        )
    }
}

/**
 * Behaves like loadImage with no listener; useFade has to be passed by name because the listener
 * parameter comes before it.
 */
fun ImageView.loadImageSimple(
    path: String,
    placeholder: Int?,
    memoryCache: Boolean,
    diskCache: Boolean,
    useFade: Boolean = false
) = this.loadImage(path, placeholder, memoryCache, diskCache, useFade = useFade)

/**
 * No placeholder and no crossfade; only the two cache flags are chosen.
 */
fun ImageView.loadPicture(
    path: String,
    memoryCache: Boolean,
    diskCache: Boolean
) = this.loadImageSimple(path, null, memoryCache, diskCache)
