package app.util2

import android.net.Uri
import android.widget.ImageView
import coil.request.CachePolicy
import f0.q_2
import java.io.File

fun ImageView.loadResourceImage(
    resId: Int,
    useFade: Boolean
) {
    u.a_2.a(context).d(
        f0.h.a_2(context)
            .e(resId)
            .x(this)
            .g(CachePolicy.DISABLED)
            .apply {
                if (useFade) A(i0.b_2())
            }
            .b()
    )
}

fun ImageView.loadImage(
    path: String,
    placeholder: Int?,
    memoryCache: Boolean,
    diskCache: Boolean,
    imageRequestListener: f0.h.b_2? = null,
    useFade: Boolean = false
) {
    // Any path starting with "http", including https, takes this branch; everything else is read
    // as a local file path.
    if (path.startsWith("http")) {
        u.a_2.a(context).d(
            f0.h.a_2(context)
                .e(path)
                .x(this)
                .a(false)
                .g(
                    if (memoryCache) CachePolicy.ENABLED else CachePolicy.DISABLED
                )
                .j(
                    if (diskCache) CachePolicy.ENABLED else CachePolicy.DISABLED
                )
                .apply {
                    // The same resource is passed to both k and h.
                    if (placeholder != null) {
                        k(placeholder)
                        h(placeholder)
                    }
                    if (useFade) {
                        A(i0.b_2())
                    }
                    // Only the b and d callbacks are forwarded to the caller's listener; a and c
                    // are ignored.
                    imageRequestListener?.let {
                        i(object : f0.h.b_2 {
                            override fun a(request: f0.h) {}
                            override fun b(request: f0.h, result: f0.e) {
                                imageRequestListener.b(request, result)
                            }

                            override fun c(request: f0.h) {}

                            override fun d(request: f0.h, result: q_2) {
                                imageRequestListener.d(request, result)
                            }
                        })
                    }
                }
                .b()
        )
    } else {
        // Local files get the cache flags and the listener, but no placeholder and no fade, even
        // when they are given.
        u.a_2.a(context).d(
            f0.h.a_2(context)
                .e(Uri.fromFile(File(path)))
                .x(this)
                .g(
                    if (memoryCache) CachePolicy.ENABLED else CachePolicy.DISABLED
                )
                .j(
                    if (diskCache) CachePolicy.ENABLED else CachePolicy.DISABLED
                )
                .apply {
                    imageRequestListener?.let {
                        i(object : f0.h.b_2 {
                            override fun a(request: f0.h) {}
                            override fun b(request: f0.h, result: f0.e) {
                                imageRequestListener.b(request, result)
                            }

                            override fun c(request: f0.h) {}

                            override fun d(request: f0.h, result: q_2) {
                                imageRequestListener.d(request, result)
                            }
                        })
                    }
                }
                .b()
        )
    }
}

/**
 * Never attaches a request listener.
 */
fun ImageView.loadImageSimple(
    path: String,
    placeholder: Int?,
    memoryCache: Boolean,
    diskCache: Boolean,
    useFade: Boolean = false
) = this.loadImage(path, placeholder, memoryCache, diskCache, useFade = useFade)

/**
 * Never shows a placeholder or a fade.
 */
fun ImageView.loadPicture(
    path: String,
    memoryCache: Boolean,
    diskCache: Boolean
) = this.loadImageSimple(path, null, memoryCache, diskCache)
