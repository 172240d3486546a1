/*
 * Shows one changelog slide by reading a parcelled ChangelogSlideData from the fragment arguments,
 * setting its title and description, then showing an image, a video or HTML text depending on its
 * media type. Images load through Coil with a placeholder picked from the theme. For video,
 * bindViews only stores the URL and registers the fragment as the TextureView's surface listener;
 * the MediaPlayer is built once the surface exists and shows a spinner until prepared. After that
 * a play icon appears, and tapping it toggles playback. The player is released and nulled when
 * either the surface or the view is destroyed.
 */
package app.changelog2

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.logging.AppLogger
import app.res2.DrawableResIds
import app.res2.LayoutRes
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.util2.stopAndRelease
import app.util2.togglePlayback
import changelog.view.SlideChangelogBinding
import coil.Coil
import coil.request.ImageRequest
import ir.welvotra.android.changelog.domain.model.ChangelogSlideData
import ir.welvotra.android.changelog.domain.model.ChangelogSlideMediaType
import javax.inject.Inject
import ui.theme.ThemeController

class ChangelogSlideFragment : InjectedFragmentBase(
    LayoutRes.fragment_slide_changelog, false, false
), TextureView.SurfaceTextureListener {
    /**
     * Set in onCreateView; every later use goes through a null-safe call, so methods skip view
     * work while it is null.
     */
    private var binding: SlideChangelogBinding? = null
    /**
     * Created in onSurfaceTextureAvailable; released and set to null in both onDestroyView and
     * onSurfaceTextureDestroyed.
     */
    private var player: MediaPlayer? = null

    @Inject
    lateinit var themeManager: ThemeController
    /**
     * Written by bindViews only for VIDEO slides and read when the surface becomes available.
     */
    private var videoUrl: String? = null

    companion object {
        /**
         * The key "slideContent" must match the one bindViews reads back with BundleCompat.
         */
        fun newInstance(data: ChangelogSlideData): ChangelogSlideFragment {
            val fragment = ChangelogSlideFragment()
            val bundle = Bundle()
            bundle.putParcelable("slideContent", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = SlideChangelogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player here as well, in case the surface callback has not already done it.
        player?.stopAndRelease()
        player = null
    }

    /**
     * Each early return (no arguments, no binding, or no parcel) leaves the slide without title or
     * media.
     */
    override fun bindViews(view: View) {
        val bundle = arguments ?: return
        val slideBinding = binding ?: return
        val slideContent = BundleCompat.getParcelable(bundle, "slideContent", ChangelogSlideData::class.java) ?: return
        val mediaType = slideContent.mediaType
        val title = slideContent.title
        val desc = slideContent.description
        val mediaData = slideContent.mediaData
        slideBinding.changelogSlideTitle.text = title
        slideBinding.changelogSlideDescription.text = desc


        // Only the view for the slide's type is shown; the text group is shown for IMAGE and VIDEO
        // but not for TEXT.
        when (mediaType) {
            ChangelogSlideMediaType.IMAGE -> {
                slideBinding.changelogSlideTextGroup.show()
                slideBinding.changelogSlideImageview.show()
                slideBinding.changelogSlideImageview.apply {
                    val loader = Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                        .data(mediaData)
                        .target(this)
                        .apply {
                            crossfade(false)
                            // High contrast picks the dark placeholder, and the same drawable is
                            // reused for the error state.
                            val placeHolder = if (themeManager.isHighContrast()) {
                                DrawableResIds.ic_introduction_placeholder_dark
                            } else {
                                DrawableResIds.ic_introduction_placeholder_light
                            }
                            placeholder(placeHolder)
                            error(placeHolder)
                        }
                        .build()
                    loader.enqueue(request)
                }
            }

            ChangelogSlideMediaType.VIDEO -> {
                slideBinding.changelogSlideTextGroup.show()
                slideBinding.changelogSlideTextureView.show()
                videoUrl = mediaData
                // Playback setup waits for onSurfaceTextureAvailable, because the MediaPlayer
                // needs a Surface built from the texture.
                slideBinding.changelogSlideTextureView.surfaceTextureListener = this
            }

            ChangelogSlideMediaType.TEXT -> {
                // Null or blank markup returns without showing the scroll view.
                mediaData ?: return
                if (mediaData.isBlank()) return
                // The scroll view is shown only after the parsed text is set, so a parse failure
                // leaves it hidden and only logs.
                runCatching {
                    slideBinding.changelogSlideTextTypeDesc.text = Html.fromHtml(mediaData, Html.FROM_HTML_MODE_LEGACY)
                    slideBinding.changelogSlideTextTypeScrollview.show()
                }.onFailure {
                    AppLogger.logInfo("Cant parse HTML")
                }
            }

            else -> {}
        }
    }

    override fun onFirstShown() {
        // Tapping the play icon hides it and toggles playback through onDismissClicked.
        binding?.changelogSlidePlayIcon?.setSafeClickListener(this::onDismissClicked)
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        binding?.changelogSlideProgressbar.show()
        binding?.changelogSlidePlayIcon.gone()
        // A new player is built each time the surface becomes available.
        player = MediaPlayer()

        // Any exception here, such as one from a null videoUrl, is logged and the spinner is
        // hidden.
        runCatching {
            player?.apply {
                setSurface(Surface(surfaceTexture))
                setDataSource(videoUrl)
                // prepareAsync returns at once; onVideoPrepared runs later, when preparation
                // finishes.
                prepareAsync()
                setOnPreparedListener { onVideoPrepared(this, it) }
                setOnCompletionListener { onVideoCompleted(it) }
            }
        }.onFailure {
            AppLogger.logInfo("Cant set video data source")
            binding?.changelogSlideProgressbar.gone()
        }
    }


    private fun onVideoPrepared(mediaPlayer: MediaPlayer, player: MediaPlayer) {
        // Show the first frame, then reveal the play icon after a short delay
        mediaPlayer.seekTo(1)
        Handler(Looper.getMainLooper()).postDelayed({ revealContent() }, 500L)
    }

    private fun revealContent() {
        binding?.changelogSlideProgressbar.gone()
        binding?.changelogSlidePlayIcon.show()
    }

    private fun onVideoCompleted(mediaPlayer: MediaPlayer) {
        // Bringing back the icon lets the user tap again to toggle playback once the video ends.
        binding?.changelogSlidePlayIcon.show()
    }

    /**
     * Returning true tells the TextureView that it may release the SurfaceTexture, after the
     * player using it has been released.
     */
    override fun onSurfaceTextureDestroyed(p0: SurfaceTexture): Boolean {
        player?.stopAndRelease()
        player = null
        return true
    }

    override fun onSurfaceTextureSizeChanged(p0: SurfaceTexture, p1: Int, p2: Int) {}


    override fun onSurfaceTextureUpdated(p0: SurfaceTexture) {
    }

    /**
     * Hides the tapped play icon while the player toggles.
     */
    private fun onDismissClicked(view: View) {
        view.gone()
        player?.togglePlayback()
    }

}
