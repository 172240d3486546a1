/*
 * Stacks a ScannerOverlay and an OverlayView in one FrameLayout, runs barcode detection on them
 * and forwards results to an optional BarcodeListener. start() needs camera permission, replaces
 * any earlier scanner with a new ApiError bound to the preview, attaches an AnalyticsLogger built
 * from the chosen formats, then hands the scanner to the overlay. isStarted follows whether that
 * last step succeeded. stop() and stopPreview() both clear it, but only stop() also drops the
 * scanner, so setFlash does nothing afterwards.
 */
package ir.welvotra.android.core.util.scanner.views

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import camera.OverlayView
import camera.ScannerOverlay
import io.AnalyticsLogger
import io.ApiError
import app.lifecycle.Logger2
import java.io.IOException

class ScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val overlay = ScannerOverlay(context, attrs)
    private var cameraPreview = OverlayView(context, attrs)
    private var formats: IntArray? = null
    private var format: Int? = null
    var isStarted = false
    var listener: BarcodeListener? = null
    private var scanner: ApiError? = null

    interface BarcodeListener {
        /**
         * Default empty bodies let an implementer override only the callbacks it needs.
         */
        fun onError(e: Exception) {}
        fun onBarcode(barcode: String) {}
        fun onRawBytes(rawBytes: ByteArray?) {}
        fun onBarcodeWithRawBytes(barcode: String, rawBytes: ByteArray?) {}
    }

    init {
        addView(overlay)
        addView(cameraPreview)
    }

    /**
     * Set the barcode formats to scan.
     * @param firstBarcodeFormat the first barcode format to scan.
     * @param otherBarcodeFormats the other barcode formats to scan.
     */
    fun setBarcodeFormats(firstBarcodeFormat: Int?, vararg otherBarcodeFormats: Int) {
        format = firstBarcodeFormat
        formats = otherBarcodeFormats
    }

    /**
     * Start the camera and barcode detection if the camera permission is granted.
     */
    fun start() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without permission nothing changes: no listener call, and isStarted and any earlier
            // scanner stay as they were.
            return
        }

        stopPreview()
        scanner?.q()
        scanner = ApiError(context, cameraPreview)
        // Each barcode triggers three callbacks in this order, and a null rawValue is passed as an
        // empty string.
        scanner!!.u(AnalyticsLogger(context, format, formats).w { barcode ->
            listener?.onBarcodeWithRawBytes(barcode.rawValue ?: "", barcode.rawBytes)
            listener?.onRawBytes(barcode.rawBytes)
            listener?.onBarcode(barcode.rawValue ?: "")
        }.v { e ->
            listener?.onError(e)
        })
        try {
            overlay.f(scanner!!, cameraPreview)
            isStarted = true
        } catch (e: IOException) {
            // On IOException the new scanner is passed to q() and cleared, so the view is left
            // with no scanner.
            isStarted = false
            Logger2.logException(e)
            scanner?.q()
            scanner = null
        }
    }

    /**
     * Stop scanning full and clean up resources.
     */
    fun stop() {
        isStarted = false
        overlay.d()
        scanner?.q()
        scanner = null
    }

    /**
     * Stop scanning preview only.
     */
    fun stopPreview() {
        isStarted = false
        overlay.h()
    }

    fun setFlash(flash: Boolean) {
        scanner?.t(flash)
    }
}
