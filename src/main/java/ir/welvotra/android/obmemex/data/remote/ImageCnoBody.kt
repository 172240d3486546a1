/*
 * Builds a two-field JSON object holding the image file name and cno, and writes both every time.
 */
package ir.welvotra.android.obmemex.data.remote

import app.json.JsonSource
import org.json.JSONObject

class ImageCnoBody(
    private val imageFileName: String,
    private val cno: String
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("imageFileName", imageFileName)
        put("cno", cno)
    }
}
