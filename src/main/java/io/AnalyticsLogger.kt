package io

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Reads barcodes of the given formats (all formats when none is given) from camera frames with ML
 * Kit, and hands each barcode found, or the failure, to the listeners.
 */
class AnalyticsLogger(context: Context, format: Int?, formats: IntArray?) {

    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(format ?: Barcode.FORMAT_ALL_FORMATS, *(formats ?: IntArray(0)))
            .build()
    )

    private var onBarcode: ((Barcode) -> Unit)? = null
    private var onFailure: ((Exception) -> Unit)? = null

    /** Sets the listener for each barcode found. */
    fun w(listener: (Barcode) -> Unit): AnalyticsLogger {
        onBarcode = listener
        return this
    }

    /** Sets the listener for a frame that could not be read. */
    fun v(listener: (Exception) -> Unit): AnalyticsLogger {
        onFailure = listener
        return this
    }

    fun process(image: InputImage): Task<List<Barcode>> =
        scanner.process(image)
            .addOnSuccessListener { barcodes -> barcodes.forEach { onBarcode?.invoke(it) } }
            .addOnFailureListener { e -> onFailure?.invoke(e) }

    fun close() {
        scanner.close()
    }
}
