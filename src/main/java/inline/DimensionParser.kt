package inline

import android.content.Context
import androidx.collection.LruCache

internal object DimensionParser {

    /**
     * The cache holds 20 entries, and the two seed entries below can be evicted like any other.
     * Pixel values are keyed only by the input string, so they stay tied to the display metrics in
     * effect when first parsed.
     */
    private val dimensionCache: LruCache<String, Int> = LruCache(20)

    init {
        // -1 and -2 are the values of ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
        dimensionCache.put("match_parent", -1)
        dimensionCache.put("wrap_content", -2)
    }

    // Converts a dp value to pixels and stores it in the cache
    fun cacheDpValue(parseIntDp: Int,dim:String,context: Context): Int {
        val pixelValue = ViewUtils.dpToPx(context, parseIntDp.toFloat())
        dimensionCache.put(dim, pixelValue)
        return dimensionCache[dim] ?: 0
    }

    /**
     * sp values are stored unscaled, so "14sp" gives 14.
     */
    fun cacheRawValue(parseIntSp: Int,dim: String,context: Context): Int {
        dimensionCache.put(dim, parseIntSp)
        return dimensionCache[dim] ?: 0
    }


    fun cachePxValue(parseIntPx: Int,dim: String,context: Context): Int {
        val pixelValue = ViewUtils.toPixels(context, parseIntPx.toFloat())
        dimensionCache.put(dim, pixelValue)
        return dimensionCache[dim] ?: 0
    }


    /**
     * Converts a raw dimension string to pixel value.
     *
     * This function optimizes CPU usage by caching computed values.
     *
     * Supported units: "dp", "px", "sp" explicit units.
     *
     * @param context The Android [Context] used to get display metrics.
     * @return The equivalent pixel value as an [Int], defaulting to [defaultValue] if parsing fails.
     */
    fun parseDimension(context: Context,dim: String?, defaultValue: Int): Int {
        // Blank or null input returns defaultValue as is, without caching or conversion.
        if (dim.isNullOrBlank()) return defaultValue

        return try {
            if(dim.contains("dp")||dim.contains("sp")|| dim.contains("px")){
                try {
                    // Check cache first
                    dimensionCache[dim]?.let { return it }
                    // Split the number from its two-letter unit
                    val pixelValue = dim.substring(0, dim.length - 2).toIntOrNull() ?: defaultValue
                    // The unit is always the last two characters, so "12dp" splits into 12 and
                    // "dp". A non-integer number such as "1.5dp" uses defaultValue as the number,
                    // which is then converted and cached.
                    val unit = dim.substring(dim.length - 2, dim.length)
                    when (unit) {
                        "dp" -> {
                            return cacheDpValue(pixelValue,dim,context)
                        }
                        "sp" -> {
                            return cacheRawValue(pixelValue,dim,context)
                        }
                        "px" -> {
                            return cachePxValue(pixelValue,dim,context)
                        }
                        else -> defaultValue
                    }

                }catch (e: Exception){
                    defaultValue
                }
            }else{
                try {
                    // Check cache first
                    dimensionCache[dim]?.let { return it }
                    // Values without a unit are treated as dp
                    val pixelValue = dim.toIntOrNull() ?: return defaultValue
                    return cacheDpValue(pixelValue,dim,context)
                }catch (e: Exception){
                    defaultValue
                }
            }
        } catch (e: Exception) {
            defaultValue
        }
    }
}
