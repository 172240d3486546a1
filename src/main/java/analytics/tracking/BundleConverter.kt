package analytics.tracking

import android.os.Bundle

/**
 * Copies every key and value of a Bundle into a new HashMap, keeping null values. toHashMap only
 * delegates to convertBundle, and an empty Bundle gives an empty map.
 */
internal object BundleConverter {

    @Suppress("NullableCollectionElement")
    fun toHashMap(bundle: Bundle): HashMap<String, Any?> {
        return convertBundle(bundle)
    }

    @Suppress("NullableCollectionElement")
    fun convertBundle(bundle: Bundle): HashMap<String, Any?> {
        val data = HashMap<String, Any?>()
        val keys = bundle.keySet()
        for (key in keys) {
            data[key] = bundle[key]
        }
        return data
    }
}
