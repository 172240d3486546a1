/*
 * Shows one slide from its arguments as an image, a video on a TextureView, or HTML text,
 * depending on mediaType. For video, bindViews only stores the URL and registers this fragment as
 * the surface listener. The MediaPlayer is created once the surface is available, prepared
 * asynchronously, and released when the surface or the view is destroyed. The play icon starts
 * playback through togglePlayback and appears again when playback completes.
 */
package app.telnovo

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
import app.ids2.DrawableIds
import app.ids2.ServiceLayouts
import app.logging.AppLogger
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.util2.stopAndRelease
import app.util2.togglePlayback
import coil.load
import ir.welvotra.android.velvatro.domain.model.VelvaTroSlideItem
import ir.welvotra.android.velvatro.domain.model.VelvaTroSlideMediaType
import javax.inject.Inject
import ui.velvatro.FragmentSlideVelvaTroBinding
import ui.theme.ThemeController

/**
 * The fragment is its own SurfaceTextureListener, so the surface callbacks below work directly on
 * its player and surface fields.
 */
class VelvaTroSlideFragment : ExtendedHiltFragmentBaseWithArgs(
    ServiceLayouts.fragment_slide_service_intro, false, false
), TextureView.SurfaceTextureListener {

    private var _binding: FragmentSlideVelvaTroBinding? = null
    private val binding get() = _binding!!

    /**
     * Created only once a surface exists, so it stays null for image and text slides.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set in bindViews for VIDEO slides and read later in onSurfaceTextureAvailable.
     */
    private var videoUrl: String? = null
    /**
     * Wraps the TextureView's SurfaceTexture and is released in onSurfaceTextureDestroyed.
     */
    private var videoSurface: Surface? = null

    @Inject
    lateinit var themeManager: ThemeController

    companion object {
        /**
         * The key "velvaTroSlideContent" must match the one bindViews reads.
         */
        fun newInstance(velvaTroSlideContent: VelvaTroSlideItem) = VelvaTroSlideFragment().apply {
            val args = Bundle().apply {
                putParcelable("velvaTroSlideContent", velvaTroSlideContent)
            }
            arguments = args
        }
    }

    override fun bindViews(view: View) {
        // If the arguments or the item are missing, the view keeps its layout defaults.
        arguments?.getParcelable<VelvaTroSlideItem>("velvaTroSlideContent")?.let { model ->
            binding.apply {
                slideTitle.text = model.title
                descText.text = model.description
                // Title and description text are set for every type, but only the IMAGE and VIDEO
                // branches make those views visible.
                when (model.mediaType) {
                    VelvaTroSlideMediaType.IMAGE -> {
                        slideTitle.show()
                        descText.show()
                        slideImage.show()
                        slideImage.load(model.mediaData){
                            crossfade(false)
                            placeholder(
                                if (themeManager.isHighContrast) DrawableIds.ic_introduction_placeholder_dark
                                else DrawableIds.ic_introduction_placeholder_light
                            )
                            error(
                                if (themeManager.isHighContrast) DrawableIds.ic_introduction_placeholder_dark
                                else DrawableIds.ic_introduction_placeholder_light
                            )
                        }
                    }
                    VelvaTroSlideMediaType.VIDEO -> {
                        slideTitle.show()
                        descText.show()
                        textureView.show()
                        videoUrl = model.mediaData
                        // Setting the listener defers creation of the player until the TextureView
                        // has a surface.
                        binding.textureView.surfaceTextureListener = this@VelvaTroSlideFragment
                    }
                    VelvaTroSlideMediaType.TEXT -> {
                        // Text such as "   " skips parsing. If parsing throws, the warning is
                        // logged and show() is skipped, because it comes after the assignment
                        // inside runCatching.
                        if (model.mediaData.trim().isNotBlank()) {
                            runCatching {
                                typeDesc.text = Html.fromHtml(model.mediaData ,
                                    0)
                                typeScrollView.show()
                            }.onFailure {
                                AppLogger.logWarning("Cant parse HTML")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onFirstShown() {
        binding.apply {
            // The tap hides the icon and toggles playback; with no player it only hides the icon.
            playIcon.setSafeClickListener {
                it.gone()
                mediaPlayer?.togglePlayback()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSlideVelvaTroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is also released with the view, and clearing the field makes later play taps
        // do nothing.
        mediaPlayer?.stopAndRelease()
        mediaPlayer = null
        _binding = null
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // The spinner stays visible and the play icon hidden until the prepared listener swaps
        // them.
        binding.progressBar.show()
        binding.playIcon.gone()
        mediaPlayer = MediaPlayer().apply {
            // Any exception from the surface, data source or prepare call is logged and hides the
            // spinner. The player object is still stored in mediaPlayer.
            runCatching {
                videoSurface = Surface(surfaceTexture).also { setSurface(it) }
                setDataSource(videoUrl)
                prepareAsync()
                setOnPreparedListener {
                    // Seek to 1ms which is basically the first frame
                    seekTo(1)

                    // After 500ms hide the progress bar and show the play icon
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Safe calls are used because the delayed post can run after onDestroyView
                        // has cleared _binding; in that case nothing happens.
                        _binding?.progressBar?.gone()
                        _binding?.playIcon?.show()
                    }, 500)
                }
                setOnCompletionListener {
                    binding.playIcon.show()
                }
            }.onFailure {
                AppLogger.logWarning("Cant prepare video")
                binding.progressBar.gone()
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the TextureView release the SurfaceTexture after this callback, once the
     * player and the wrapping Surface have been released.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlayer?.stopAndRelease()
        mediaPlayer = null
        videoSurface?.release()
        videoSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
