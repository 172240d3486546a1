/*
 * Encodes text as a QR code into a two-colour bitmap, and rotates an image file in place about its
 * centre, writing it back as JPEG. The two functions share no state.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.FileOutputStream
import java.io.IOException

object BarcodeImageUtils {
    fun createQrBitmap(
        barcodeContent: String,
        format: BarcodeFormat = BarcodeFormat.QR_CODE,
        widthPx: Int = 150,
        heightPx: Int = 150,
        foregroundColor: Int = Color.BLACK,
        backgroundColor: Int = Color.WHITE,
        hints: Map<EncodeHintType, *>? = null
    ): Bitmap {
        // QRCodeWriter handles only QR_CODE, so any other format makes encode throw.
        val writer = QRCodeWriter()
        val bitMatrix =
            writer.encode(barcodeContent, format, widthPx, heightPx, hints as Map<EncodeHintType, *>?)
        // The bitmap size comes from the matrix, which can be larger than widthPx by heightPx when
        // the code needs more room.
        val width = bitMatrix.width
        val height = bitMatrix.height
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bmp?.setPixel(
                    x,
                    y,
                    if (bitMatrix.get(x, y)) foregroundColor else backgroundColor
                )
            }
        }
        return bmp
    }

    @Throws(IOException::class)
    fun rotateImageFile(filePath: String, degrees: Int) {
        val opt = BitmapFactory.Options()
        // A missing or undecodable file returns without writing anything.
        val image = BitmapFactory.decodeFile(filePath, opt) ?: return
        val matrix = Matrix()
        matrix.postRotate(
            degrees.toFloat(), image.width.toFloat() / 2, image.height.toFloat() / 2
        )
        // Because createBitmap takes the rotated bounds, turning a 400x300 image by 90 degrees
        // yields 300x400.
        val rotate =
            Bitmap.createBitmap(image, 0, 0, opt.outWidth, opt.outHeight, matrix, true)
        val fOut =
            FileOutputStream(filePath)
        try {
            // This overwrites the source path as JPEG whatever its earlier format, and finally
            // closes the stream even when compress throws.
            rotate.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.flush()
        } finally {
            fOut.close()
        }
    }
}
