/*
 * Draws a horizontal row of circular images loaded from URLs, each on a white disc with a gray
 * drop shadow. setDrawableUrls stores the URLs and resets state. updateLayout also runs on layout
 * and on attach: it derives the first circle's center and the step between centers from the view
 * size, then starts a background load once a radius is known. The load crops each image to a
 * circle and hands the finished list to the main thread, after which onDraw paints them.
 */
package ir.welvotra.android.common.widget

import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.dorlerio.aspardproject.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AirlineFlagView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    /**
     * The x of the first circle's center; spacing is the distance between neighbouring centers.
     */
    private var startX = 0f
    /**
     * The number of URLs; onDraw draws only when bitmaps holds exactly this many.
     */
    private var count = 0
    private var radius = 0f
    private var spacing = 0f
    private var gap = 0f

    private val bitmaps = ArrayList<Bitmap>()
    private var urls = ArrayList<String>()
    private var placeholderRes = R.drawable.ic_tourism_airplane_default

    init {
        initPaints()
    }


    private fun updateLayout() {
        val w = this.width.toFloat()
        val cr = radius * 2 * count
        // When the circles fit side by side they are centered and overlap by gap. For example,
        // w=400, radius=20, count=3 and gap=10 give cr=120, startX=170 and spacing=30, so the
        // centers are 170, 200 and 230. Otherwise they are squeezed between gap-wide margins:
        // w=100, radius=20, count=4 gives startX=30, spacing=40/3 and a last center of 70.
        if (w > cr) {
            startX = w / 2 - cr / 2f + radius + gap * (count - 1) / 2f
            spacing = if (count > 1) (radius * 2 - gap) else 0f
        } else {
            startX = gap + radius
            spacing = (w - startX - radius - gap) / (count - 1)
        }

        // guarded by the same lock the loading coroutine takes
        synchronized(lock) {
            // Loads only after layout has given a radius, while no bitmaps exist and no load is
            // running, so repeated layout passes don't restart it. Bitmaps already loaded keep the
            // radius they were scaled to.
            if (this.radius > 0 && urls.isNotEmpty() && bitmaps.size == 0 && loadJob?.isActive != true) {
                loadBitmaps(urls)
            }
        }
    }


    private fun initPaints() {
        // set spacing
        gap =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics)

        // set paint
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.strokeCap = Paint.Cap.ROUND

        // borderPaint only draws the shadowed disc under each image, and its shadow needs the
        // software layer set below.
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.isAntiAlias = true

        // Set the view-layer to software for shadow
        setLayerType(LAYER_TYPE_SOFTWARE, borderPaint)

        // Sets shadow on the border paint
        borderPaint.setShadowLayer(5.0f, 0.0f, 5.0f, Color.GRAY)

    }

    lateinit var paint: Paint
    lateinit var borderPaint: Paint

    /**
     * Cancels any running load and clears the old bitmaps before updateLayout may start a new load
     * for drawableUrls. A null placeholder keeps the previous one.
     */
    fun setDrawableUrls(drawableUrls: ArrayList<String>, @DrawableRes placeHolderDrawableId: Int? = null) {
        count = drawableUrls.size
        spacing = 0f
        startX = 0f
        loadJob?.cancel()
        bitmaps.clear()
        urls = drawableUrls

        if (placeHolderDrawableId != null) {
            placeholderRes = placeHolderDrawableId
        }

        updateLayout()
    }

    override fun onDraw(canvas: Canvas) {

        // Skips all drawing, including the ImageView's own, until every image is loaded.
        if (bitmaps.size != count)
            return

        super.onDraw(canvas)

        // Draws from last to first so that the first circle ends up on top where circles overlap.
        // The shadow disc is 3 px smaller than the white one, so mostly its offset shadow shows
        // below it.
        for (i in count - 1 downTo 0) {
            val curX = (startX + (spacing * i))

            canvas.drawCircle(curX, height / 2f, radius - 3, borderPaint)
            canvas.drawCircle(curX, height / 2f, radius, paint)
            canvas.drawBitmap(bitmaps[i], curX - radius, height / 2f - radius, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Leaves a gap-wide margin above and below; for example, a height of 60 px with a gap of
        // 10 px gives a radius of 20.
        this.radius = height / 2f - gap

        updateLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateLayout()
    }

    override fun onDetachedFromWindow() {
        // Cancels a pending load when the view leaves the window; on reattach, updateLayout starts
        // it again if no bitmaps were stored.
        loadJob?.cancel()
        super.onDetachedFromWindow()
    }

    private val lock = Any()
    private var loadJob: Job? = null

    // Loads every url (or the placeholder on failure), scales it and crops it to a circle
    private fun loadBitmaps(urls: ArrayList<String>) {
        loadJob = CoroutineScope(Dispatchers.Default).launch {
            synchronized(lock) {
                // Results go into a local list and are added to bitmaps together on the main
                // thread, so onDraw's size check passes only when the whole list has arrived.
                launch {
                    val loaded = ArrayList<Bitmap>()
                    for (i in urls.indices) {

                        val loader = Coil.imageLoader(context)
                        // Hardware bitmaps are disabled so the result can be scaled and drawn into
                        // a software Canvas.
                        val request = ImageRequest.Builder(context)
                            .data(urls[i])
                            .allowHardware(false).build()

                        val result = loader.execute(request)
                        // A failed request falls back to the placeholder resource.
                        val bm = if (result is SuccessResult) {
                            val drawable = result.drawable
                            (drawable as BitmapDrawable).bitmap
                        } else {
                            BitmapFactory.decodeResource(context.resources, placeholderRes)
                        }

                        val outputBitmap = scaleBitmap(bm)

                        val output = Bitmap.createBitmap(
                            outputBitmap.width,
                            outputBitmap.height, Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(output)

                        val color = Color.parseColor("#ff424242")
                        val paint = Paint()
                        val rect = Rect(0, 0, outputBitmap.width, outputBitmap.height)

                        paint.isAntiAlias = true
                        canvas.drawARGB(0, 0, 0, 0)
                        paint.color = color
                        // The opaque circle acts as a mask: with SRC_IN the bitmap is kept only
                        // where the circle was drawn, which leaves the corners transparent.
                        canvas.drawCircle(
                            outputBitmap.width / 2f, outputBitmap.height / 2f,
                            outputBitmap.width / 2f, paint
                        )
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                        canvas.drawBitmap(outputBitmap, rect, rect, paint)
                        loaded.add(output)
                    }

                    withContext(Dispatchers.Main) { this@AirlineFlagView.bitmaps.addAll(loaded) }
                    this@AirlineFlagView.postInvalidate()
                }
            }
        }
    }


    /**
     * Stretches the image to a square the size of the diameter, ignoring aspect ratio and without
     * filtering; a radius of 20 gives 40×40.
     */
    private fun scaleBitmap(bm: Bitmap) = Bitmap.createScaledBitmap(
        bm,
        (radius * 2).toInt(),
        (radius * 2).toInt(),
        false
    )
}
