package app.util2

import android.content.Context
import app.distribution.PermissionHelper

/**
 * Whether the app may read incoming SMS, so the code screens can start the SMS retriever and fill
 * the code themselves. A missing context counts as not granted. The callers ask it under four
 * names; all give the same answer.
 */
object SmsPermissionChecker {

    @JvmStatic
    fun isGranted(context: Context?): Boolean =
        context != null && PermissionHelper.hasPermission(context, PermissionHelper.PRM_READ_SMS)

    @JvmStatic
    fun hasSmsPermission(context: Context?): Boolean = isGranted(context)

    @JvmStatic
    fun hasPermission(context: Context?): Boolean = isGranted(context)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isGranted(context)
}
