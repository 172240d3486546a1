/*
 * Carries the section ID as the section_id field of the GetBanners request body built by
 * buildSectionParams.
 */
package ir.welvotra.android.dashboard.data.remote

import app.json.JsonSource
import org.json.JSONObject

internal class SectionIdBody(private val sectionId: Int) : JsonSource {
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("section_id", sectionId)
        return jsonObject
    }
}
