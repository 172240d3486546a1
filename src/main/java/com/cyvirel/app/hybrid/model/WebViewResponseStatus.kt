/*
 * Maps the two integer codes -6 and -2 to the same connection-error string resource ID, looked up
 * by code through a static helper.
 */
package com.cyvirel.app.hybrid.model

import app.resources3.StringResourceIds

enum class WebViewResponseStatus(
        val code: Int,
        val stringResId: Int,
) {
    CONNECTION_ABORTED(
            -6,
            StringResourceIds.ap_general_internet_connection_error
    ),
    CONNECTION_DISCONNECTED(
            -2,
            StringResourceIds.ap_general_internet_connection_error
    );

    companion object {
        @JvmStatic
        fun getStringResourceIdByCode(code: Int): Int {
            // Throws NoSuchElementException for any code not listed, so callers may pass only -6
            // or -2.
            return entries.first { it.code == code }.stringResId
        }
    }
}
