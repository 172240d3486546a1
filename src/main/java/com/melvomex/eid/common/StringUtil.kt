/*
 * Turns exceptions into ErrorResponse values and converts digits between Persian and ASCII forms.
 */
package com.melvomex.eid.common

import com.google.gson.Gson
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.di.EidModule
import com.melvomex.eid.model.ErrorResponse
import retrofit2.HttpException

fun Exception.parsError(): ErrorResponse? {
    val e = this
    val context = EidModule.context
    // Every exception first goes to the optional onError callback.
    EidModule.onError?.invoke(e)
    return when (e) {
        is HttpException -> {
            try {
                // Parses the HTTP error body as JSON; a null body yields null.
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponse::class.java
                )
            } catch (t1: Exception) {
                // If parsing throws, keeps the HTTP status code with the localized network
                // message.
                ErrorResponse(e.response()?.code(), context?.getString(R.string.gss_eid_error_network_message))
            }
        }

        else -> {
            // Any other exception gets code -1 instead.
            ErrorResponse(-1, context?.getString(R.string.gss_eid_error_network_message))
        }
    }

}

/**
 * Maps each Persian digit to ASCII, e.g. "۱۲" to "12"; null input returns an empty string.
 */
fun toEngilishNumber(text: String?): String? {
    return text?.replace(Regex("۰"), "0")
        ?.replace(Regex("۱"), "1")
        ?.replace(Regex("۲"), "2")
        ?.replace(Regex("۳"), "3")
        ?.replace(Regex("۴"), "4")
        ?.replace(Regex("۵"), "5")
        ?.replace(Regex("۶"), "6")
        ?.replace(Regex("۷"), "7")
        ?.replace(Regex("۸"), "8")
        ?.replace(Regex("۹"), "9")
        ?:""
}

/**
 * Inverse of toEngilishNumber, with the same null handling.
 */
fun toPersianNumber(text: String?): String? {
    return text?.replace(Regex("0"), "۰")
        ?.replace(Regex("1"), "۱")
        ?.replace(Regex("2"), "۲")
        ?.replace(Regex("3"), "۳")
        ?.replace(Regex("4"), "۴")
        ?.replace(Regex("5"), "۵")
        ?.replace(Regex("6"), "۶")
        ?.replace(Regex("7"), "۷")
        ?.replace(Regex("8"), "۸")
        ?.replace(Regex("9"), "۹")
        ?:""
}
