/*
 * Adapts the image action interface to ShareHelper. The share-bitmap entry saves the image through
 * the permission launcher, the save-bitmap entry shares the image, and the link entry shares the
 * text.
 */
package app.resources5

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import app.barcode.ShareHelper
import app.holder.ImageActions

class ImageShareAction : ImageActions {
    override fun shareBitmap(
        activity: ComponentActivity,
        image: Bitmap,
        permissionRequestLauncher: ActivityResultLauncher<String>
    ) {
        ShareHelper.saveImageWithPermission(activity, image, permissionRequestLauncher)
    }

    override fun saveBitmap(activity: Activity, image: Bitmap) {
        ShareHelper.shareImage(activity, image)
    }

    override fun openLink(activity: Activity, text: String) {
        ShareHelper.shareText(activity, text)
    }
}
