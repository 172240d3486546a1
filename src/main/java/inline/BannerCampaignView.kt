/*
 * Builds the campaign banner. It inflates a layout once, then walks the campaign content tree to
 * fill in the title, description, button, image and card. loadData goes through the top-level
 * children in order. renderTree enters only "View" nodes: it recurses into nested layouts and
 * sends each leaf element to the text, button or image renderer by type. Local images are resolved
 * by drawable name, and URLs are fetched on IO under campaignScope. An empty image source for the
 * matching layout type, or a missing local drawable, cancels campaignScope with
 * RESOURCE_FETCHING_FAILED.
 */
package inline

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.campaign.CampaignContent
import app.res2.ViewIds as BannerIds
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerCampaignView(
    val campaignId: String?, val campaignScope: CoroutineScope, val context: Context, val parentView: ViewGroup, val campaignData: CampaignContent, val resourceFetchCallback: StringListener
) : ViewProvider() {

    /**
     * The view is inflated only on first access and then shared by createView and every renderer.
     * With attachToRoot set to false, inflate does not add the view to parentView.
     */
    private val bannerViewLazy: Lazy<View?> = lazy {
        LayoutInflater.from(parentView.context)?.inflate(
            if (campaignData.layoutType.equals("2341ifb0", true)) NotificationLayoutIds.we_banner_layout else NotificationLayoutIds.we_banner_layout,
            parentView,
            false
        )
    }
    private val bannerView: View? get() = bannerViewLazy.value

    override fun createView(): View? = bannerView

    /**
     * Children are rendered one after another. Remote image fetches suspend this loop, so it
     * returns only after those fetches finish.
     */
    override suspend fun loadData() {
        for (content in campaignData.children) {
            renderTree(content)
        }
    }

    /**
     * The string is treated as a drawable resource name in the app package. getIdentifier returns
     * 0 for an unknown name, which gives null here. Any exception thrown by getDrawable also gives
     * null.
     */
    private fun loadDrawableByName(imageUrl: String): Drawable? {
        val imageName = imageUrl
        val resourceId: Int = context.resources.getIdentifier(imageName, "drawable", context.applicationContext.packageName)
        return if (resourceId > 0) {
            try {
                ContextCompat.getDrawable(context, resourceId)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    private suspend fun renderElement(element: CampaignContent) {
        // Matching is case-sensitive, and element types other than Text, Button and Image are
        // skipped without notice.
        when (element.layoutType) {
            "Text" -> renderText(element)
            "Button" -> renderButton(element)
            "Image" -> loadImage(element)
        }
    }

    private fun renderButton(button: CampaignContent) {
        AddCardBinding(
            campaignId,
            context,
            button,
            bannerView?.findViewById<AppCompatButton>(BannerIds.we_banner_btn1)
        ).applyStyle()
        // The button is styled first. If styling leaves it with no text, it is hidden.
        if (bannerView?.findViewById<AppCompatButton>(BannerIds.we_banner_btn1)?.text.isNullOrEmpty()) {
            bannerView?.findViewById<AppCompatButton>(BannerIds.we_banner_btn1)?.visibility = View.GONE
        }
    }

    private fun renderCard(cardContent: CampaignContent) {
        CardPlaceholder(
            campaignId,
            context,
            cardContent,
            bannerView?.findViewById<CardView>(BannerIds.we_parent_card_view)
        ).applyStyle()
    }

    /**
     * The image view may be absent. In that case InlineImageContent is built without one, and the
     * later setImageDrawable calls do nothing.
     */
    private suspend fun loadImage(imageContent: CampaignContent) {
        var imageData: InlineImageContent
        val imageView = bannerView?.findViewById<AppCompatImageView>(BannerIds.we_banner_iv_bg)
        if (imageView != null) {
            imageData = InlineImageContent(
                campaignId = campaignId, context = context, data = imageContent, imageView = imageView
            )
        } else {
            imageData = InlineImageContent(
                campaignId = campaignId, context = context, data = imageContent
            )
        }

        // A missing src becomes an empty string and the image view is hidden. For the matching
        // layout type the whole campaignScope is cancelled; otherwise the banner carries on
        // without an image.
        val imageUrl = imageContent.properties["src"]?.toString() ?: ""
        if (imageUrl.isEmpty()) {
            imageView?.visibility = View.GONE
            if (campaignData.layoutType.equals("2341ifb0", true)) {
                campaignScope.cancel(CancellationException("RESOURCE_FETCHING_FAILED"))
                return
            }
            return
        }
        imageData.applyStyle()
        // Any source that contains "http" is fetched remotely. Anything else is looked up as a
        // drawable resource name.
        if (!imageUrl.contains("http") && !imageUrl.contains("https")) {
            val icon = loadDrawableByName(imageUrl)
            if (icon != null) {
                // The drawable is set on the main thread in a new scope that does not belong to
                // campaignScope, so cancelling the campaign does not stop this update.
                CoroutineScope(Dispatchers.Main).launch {
                    imageView?.setImageDrawable(icon)
                }
            } else {
                campaignScope.cancel(CancellationException("RESOURCE_FETCHING_FAILED"))
            }
        } else {
            // The URL is reported through onWarning before the fetch starts.
            resourceFetchCallback.onWarning(imageUrl)
            // The fetch runs on IO inside campaignScope's context, so cancelling the campaign
            // cancels it. A null result leaves the image unset and does not cancel the scope.
            val icon = withContext(campaignScope.coroutineContext + Dispatchers.IO) {
                imageData.loadDrawable(WeakReference(resourceFetchCallback)) ?: return@withContext null
            }
            if (icon != null) {
                CoroutineScope(Dispatchers.Main).launch {
                    imageView?.setImageDrawable(icon)
                    // On API 28 and later, an animated drawable is switched to center-crop scaling
                    // and started after it is set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && icon is AnimatedImageDrawable) {
                        imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                        icon.start()
                    }
                }
            }
        }
    }


    private fun renderText(textContent: CampaignContent) {
        // An unknown subLayoutType falls back to the title view, so that element can overwrite the
        // title.
        val textView = when (textContent.subLayoutType) {
            "title" -> bannerView?.findViewById<AppCompatTextView>(BannerIds.we_banner_title)
            "description" -> bannerView?.findViewById<AppCompatTextView>(BannerIds.we_banner_description)
            else -> bannerView?.findViewById<AppCompatTextView>(BannerIds.we_banner_title)
        }
        FrequentlyMerchantInsertUseCase(
            campaignId, context, textContent, textView
        ).applyStyle()
        //If they are not overriding properties then remove that textView
        if (textView?.text.isNullOrEmpty()) {
            textView?.visibility = View.GONE
        }
    }


    private suspend fun renderTree(content: CampaignContent) {
        // Only nodes whose type is exactly "View" are processed. Any other node passed in,
        // including a top-level leaf, is skipped.
        if (content.layoutType !in arrayListOf("View")) return
        // Nested layout types recurse. The !! on layoutType throws if a child has a null type.
        for (element in content.children) {
            (if (ViewUtils.isLayoutType(element.layoutType!!)) renderTree(element) else renderElement(element))
        }
        // The card is styled after all of this container's children. Nested containers style the
        // same card view, so the outermost container is applied last.
        renderCard(content)
    }

}
