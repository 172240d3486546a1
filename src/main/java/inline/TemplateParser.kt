/*
 * Walks a JSON campaign template with android.util.JsonReader and builds a tree of CampaignContent
 * from it. parseTemplateData reads the outer object and passes "templateData" to parseTemplate.
 * parseTemplate passes "config" to parseContent, which passes "ctnt" to the recursive parseNode,
 * and parseKeyValues fills custom data inside nodes. Field names are matched case-insensitively
 * and unknown fields are skipped. The "pt" value is kept in the shared pageType field, and
 * parseTemplateData reads it back as the campaign id, so one parser instance carries that value
 * between calls.
 */
package inline

import android.util.JsonReader
import android.util.JsonToken
import app.campaign.CampaignContent
import app.campaign.CampaignData

class TemplateParser {
    /**
     * Set only when a "pt" field is read; otherwise it keeps the value from an earlier parse,
     * starting as empty.
     */
    var pageType:String = ""
    fun parseContent(reader: JsonReader): CampaignContent {
        var campaignContent = CampaignContent()
        reader.isLenient = true
        reader.beginObject()
        var name = ""
        while (reader.hasNext()) {
            if (reader.peek() === JsonToken.NAME) {
                name = reader.nextName()
            }
            when {
                "ctnt".equals(name, ignoreCase = true) -> {
                    campaignContent = parseNode(reader)
                }
                else -> reader.skipValue()
            }
        }

        reader.endObject()
        return campaignContent
    }
    fun parseTemplateData(reader: JsonReader,
                          targetViewId: String): CampaignData {
        var campaignData: CampaignData
        var campaignContent = CampaignContent()
        reader.beginObject()
        var name = ""
           while (reader.hasNext()) {
            if (reader.peek() === JsonToken.NAME) {
                name = reader.nextName()
            }
            when {
                "templateData".equals(name, ignoreCase = true) -> {
                    campaignContent = parseTemplate(reader)
                }
                else -> reader.skipValue()
            }
        }
        // Read after the loop, so "pt" may come before or after "config"; if "config" is absent
        // the content stays an empty CampaignContent.
        campaignData = CampaignData(parserType = null, campaignId = this.pageType, targetViewId = targetViewId, content = campaignContent)

        return campaignData
    }
    /**
     * Calls itself once per element of a "child" array, so the depth of the tree follows the JSON
     * nesting; a repeated field name overwrites the earlier value.
     */
    fun parseNode(reader: JsonReader): CampaignContent{
        var campaignContent= CampaignContent()
        reader.isLenient = true
        reader.beginObject()
        var name = ""
        while (reader.hasNext()) {
            if (reader.peek() === JsonToken.NAME) {
                name = reader.nextName()
            }
            when {
                "slt".equals(name, ignoreCase = true) -> {
                    campaignContent.subLayoutType = reader.nextString()
                }
                "lt".equals(name, ignoreCase = true) -> {
                    campaignContent.layoutType = reader.nextString()
                }
                "child".equals(name, ignoreCase = true) -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val obj =
                            parseNode(reader)
                        campaignContent.children.add(obj)
                    }
                    reader.endArray()
                }
                "cstm".equals(name, ignoreCase = true) -> {
                    // parseKeyValues consumes every object up to the end of the array, so this
                    // loop body runs once for a non-empty array and customData stays unset for an
                    // empty one.
                    reader.beginArray()
                    while (reader.hasNext()){
                        campaignContent.customData = parseKeyValues(reader)
                    }
                    reader.endArray()
                }
                else -> {
                    // Any other field is stored as a generic property; unsupported tokens are skipped and stored as Unit
                    val `object`: Any = when (reader.peek()) {
                        JsonToken.STRING -> reader.nextString()
                        JsonToken.BOOLEAN -> reader.nextBoolean()
                        // Every number becomes a Double, so 3 is stored as 3.0.
                        JsonToken.NUMBER -> reader.nextDouble()
                        else -> reader.skipValue()
                    }
                    campaignContent.properties[name] = `object`
                }
            }
        }
        reader.endObject()
        return campaignContent
    }

    /**
     * Expects the reader inside an array of objects holding "key" and "value" fields, and returns
     * when the array has no more elements, leaving endArray to the caller.
     */
    fun parseKeyValues(reader: JsonReader): HashMap<String, Any?> {
        val keyValuesData = HashMap<String, Any?>()
        reader.isLenient = true
        var key = ""
        var value = ""
        while (reader.hasNext()) {
            reader.beginObject()
            while (reader.hasNext()) {
                var name = ""
                if (reader.peek() === JsonToken.NAME) {
                    name = reader.nextName()
                }
                when {
                    "key".equals(name, ignoreCase = true) -> {
                        key = reader.nextString()
                    }
                    "value".equals(name, ignoreCase = true) -> {
                        value = reader.nextString()

                    }
                    else -> reader.skipValue()
                }
            }
            // An incomplete pair is carried over into the next object
            if (key.isNotEmpty() && value.isNotEmpty() && !value.isBlank()) {
                // For [{"key":"a"},{"value":"1"}] the key from the first object and the value from
                // the second join as a -> "1".
                keyValuesData[key] = value
                key = ""
                value = ""
            }
            reader.endObject()
        }
        return keyValuesData
    }
    fun parseTemplate(reader: JsonReader): CampaignContent {
        var campaignContent = CampaignContent()
        reader.isLenient = true
        reader.beginObject()

        var name = ""

        while (reader.hasNext()) {
            if (reader.peek() === JsonToken.NAME) {
                name = reader.nextName()
            }
            when {
                "config".equals(name, ignoreCase = true) -> {
                    campaignContent = parseContent(reader)
                }
                "pt".equals(name, ignoreCase = true) -> {
                    // Stored in the instance field rather than in the returned content, for
                    // parseTemplateData to pick up.
                    this.pageType = reader.nextString()
                }
                else -> reader.skipValue()
            }
        }

        reader.endObject()

        return campaignContent
    }
}
