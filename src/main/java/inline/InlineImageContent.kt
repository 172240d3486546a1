/*
 * Displays one image element of a campaign. On construction it installs either the supplied
 * AppCompatImageView or a new one as the view, and makes that view visible on the main thread.
 * applyStyle adds the "st" scale type and the "cr" corner radius on top of the superclass styling.
 * loadDrawable synchronously fetches the "src" URL and decodes it into a GIF or rounded-bitmap
 * drawable. It reports the outcome to a weakly held listener and returns the drawable without
 * setting it on the view.
 */
package inline

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.campaign.CampaignContent
import com.webengage.sdk.android.Logger
import com.webengage.sdk.android.utils.gifUtils.WEGifHelper
import com.webengage.sdk.android.utils.http.RequestMethod
import com.webengage.sdk.android.utils.http.RequestObject
import com.webengage.sdk.android.utils.http.WENetworkUtil
import java.io.InputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A class that represents an image content for inline campaign. It implements the necessary
 * logic to display an image.
 *
 * @param campaignId The ID of the campaign this image belongs to.
 * @param context The Android context used to access resources and services.
 * @param data The CampaignContent object that defines the image's properties.
 * @param imageView An optional AppCompatImageView to use for displaying the image. If null, a new
 *   instance will be created.
 */
class InlineImageContent(
    private val campaignId: String?,
    context: Context,
    data: CampaignContent,
    private val imageView: AppCompatImageView? = null
) : TopIconsPack(campaignId, context, data) {

    /**
     * This init block runs after the superclass constructor, so the view is set only after
     * TopIconsPack's own initialization has completed.
     */
    init {
        initView()
    }

    override fun applyStyle() {
        super.applyStyle()
        applyScaleType()
        applyCornerRadius()
    }

    /**
     * Returns null when "src" is missing or blank, when the response has no "data", or when any
     * exception is thrown. The listener receives onFailure(src) in the last two cases and
     * onMessage(src) otherwise, and it is reached through a WeakReference so this call does not
     * keep it alive.
     */
    fun loadDrawable(resourceFetchCallback: WeakReference<StringListener?>): Drawable? {
        // A missing "src" becomes an empty string, which skips the request entirely.
        val src = (data.properties["src"] ?: "").toString()
        if (src.isNotBlank()) {
            val headers = mutableMapOf<String, String>()
            headers["accept"] = "image/webp"
            val requestObject = RequestObject.Builder(src, RequestMethod.GET, context)
                .setHeaders(headers)
                .setCachePolicy(2)
                .build()
            val responseMap = WENetworkUtil.makeRequest(context, requestObject,true,true)
            Logger.d("WebEngage-Inline", "loadResource: $responseMap")
            val dataByteStream = responseMap["data"]
            val apiLevel = Build.VERSION.SDK_INT
            var inputStream: InputStream? = null
            try {
                if (dataByteStream != null) {
                    // A "data" value that is not an InputStream throws ClassCastException, which
                    // the catch below reports as a failure.
                    inputStream = dataByteStream as InputStream
                    // The GIF path is taken only when content-type is exactly "image/gif" and the
                    // API level is 28 or higher. API 31+ decodes from the stream, while API 28–30
                    // loads by the string of src.hashCode() and leaves the stream unused. For
                    // example, a GIF on API 29 uses loadGifFromFile, and a GIF on API 26 falls
                    // through to BitmapFactory.
                    val drawable: Drawable? = if ((responseMap["content-type"] as? String == "image/gif") && apiLevel >= 28) {
                        if(apiLevel >= 31) WEGifHelper().loadGifFromByteArray(inputStream)
                        else WEGifHelper().loadGifFromFile(context,src.hashCode().toString())
                    } else {
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        // Wrapping the bitmap as a RoundedBitmapDrawable is what lets
                        // applyCornerRadius round it later.
                        RoundedBitmapDrawableFactory.create(view.resources, bitmap)
                    }
                    // onMessage fires whenever a data stream was present, even if the chosen
                    // decoder produced a null drawable.
                    resourceFetchCallback.get()?.onMessage(src)
                    inputStream.close()
                    return drawable
                } else {
                    resourceFetchCallback.get()?.onFailure(src)
                }
            } catch (e: Exception) {
                inputStream?.close()
                resourceFetchCallback.get()?.onFailure(src)
            }
        }
        return null
    }

    private fun applyCornerRadius() {
        val cornerRadius = data.properties["cr"] as? String
        if (cornerRadius.isNullOrBlank()) return
        // The radius is applied on the first global layout because "h/2" needs the measured
        // height. The listener removes itself so this runs only once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                var radius = cornerRadius
                if (radius == "h/2") {
                    // view.height is read in pixels, so a height of 120 gives "60dp", which
                    // DimensionParser then parses with a default of 0.
                    radius = "${(view.height / 2)}dp"
                }
                val cornerRadiusValue = DimensionParser.parseDimension(context,radius,0)
                val drawable = (view as ImageView).drawable
                // Any other drawable, including a GIF drawable or none at all yet, is left
                // unrounded.
                if (drawable is RoundedBitmapDrawable) {
                    drawable.cornerRadius = cornerRadiusValue.toFloat()

                }
            }
        })
    }

    private fun applyScaleType() {
        val scaleType = data.properties["st"]
        if (scaleType != null) {
            // Unrecognized values leave the scale type unchanged, and a non-String "st" value
            // throws ClassCastException.
            when (scaleType as String) {
                "centerCrop" -> (view as AppCompatImageView).scaleType = ImageView.ScaleType.CENTER_CROP
                "centerInside" -> (view as AppCompatImageView).scaleType = ImageView.ScaleType.CENTER_INSIDE
                "fitXY" -> (view as AppCompatImageView).scaleType = ImageView.ScaleType.FIT_XY
                "center" -> (view as AppCompatImageView).scaleType = ImageView.ScaleType.CENTER
            }
        }
    }

    private fun initView() {
        setView(imageView ?: AppCompatImageView(context))
        // The visibility change is posted through a new coroutine on the Main dispatcher, so it
        // runs later on the main thread rather than during construction. That scope is not tied to
        // any lifecycle.
        CoroutineScope(Dispatchers.Main).launch { view.visibility = View.VISIBLE }
    }


}
