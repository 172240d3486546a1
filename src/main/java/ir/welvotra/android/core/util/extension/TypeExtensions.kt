package ir.welvotra.android.core.util.extension

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * TypeToken برای استفاده با Gson.
 */
inline fun <reified T> typeOf(): Type = object : TypeToken<T>() {}.type
