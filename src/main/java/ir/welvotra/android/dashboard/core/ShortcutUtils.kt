package ir.welvotra.android.dashboard.core

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import reflection.ClassResolver
import app.resources5.DrawableRes2

/**
 * Asks the launcher to create a pinned shortcut for the given [intent]. Silently does nothing when
 * the launcher doesn't support pin requests.
 */
fun requestPinShortcut(
    context: Context,
    menuId: Int,
    title: String,
    intent: Intent,
    icon: Bitmap?,
    currentLanguage: String,
) {
    val shortcutManager = context.getSystemService(ShortcutManager::class.java)
    if (shortcutManager.isRequestPinShortcutSupported) {
        // The id joins menu id and language, so each language gets its own shortcut and repeating
        // a pair reuses the same id.
        val builder = ShortcutInfo.Builder(context, "$menuId-$currentLanguage")
            .setIntent(intent)
            .setShortLabel(title)
        if (icon != null) {
            builder.setIcon(Icon.createWithBitmap(icon))
        } else {
            builder.setIcon(Icon.createWithResource(context, DrawableRes2.ic_app_home_toolbar))
        }
        val pinShortcutInfo = builder.build()
        // No callback is passed, so the caller never learns whether the user accepted.
        shortcutManager.requestPinShortcut(pinShortcutInfo, null)
    }
}

/**
 * Builds the launch intent carried by a pinned shortcut; the target activity is resolved through
 * [appNavigation] and [shortcutMenuId] identifies which menu item it belongs to.
 */
fun createShortcutIntent(
    context: Context,
    appNavigation: ClassResolver,
    shortcutMenuId: Int,
): Intent {
    return Intent(
        context,
        appNavigation.resolveClass(-999)
    ).apply {
        putExtra("shortcut_menu_id", shortcutMenuId)
        action = Intent.ACTION_VIEW
        // CLEAR_TASK together with NEW_TASK clears the existing task before the activity starts.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
}

/**
 * Loads the image at [url] as a bitmap for a shortcut icon, falling back to the app's toolbar icon
 * when loading does not succeed.
 */
suspend fun loadShortcutIcon(context: Context, url: String?): Bitmap? {
    // A null url returns null rather than the fallback bitmap.
    if (url == null) return null
    val loader = Coil.imageLoader(context)
    // Hardware bitmaps are disabled so the result is a regular software bitmap.
    val request = ImageRequest.Builder(context)
        .data(url)
        .allowHardware(false)
        .build()

    // A successful result must hold a BitmapDrawable, or the cast throws.
    return when (val result = loader.execute(request)) {
        is SuccessResult -> (result.drawable as BitmapDrawable).bitmap
        else -> BitmapFactory.decodeResource(context.resources, DrawableRes2.ic_app_home_toolbar)
    }
}
