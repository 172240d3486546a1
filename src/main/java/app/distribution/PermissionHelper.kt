/*
 * Maps the app's own integer permission ids to Android manifest permission names, and wraps the
 * platform and AndroidX calls that check, explain and request those permissions. Every method that
 * takes an id goes through getPermissionName, so an unknown id throws IllegalArgumentException
 * wherever it is passed. Checks run synchronously. Requests go through ActivityResult launchers
 * registered here, and the app settings screen can be opened for the case where the system no
 * longer shows a prompt.
 */
package app.distribution

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionHelper {

    /**
     * Ids 1 to 19 are the keys callers pass in; each one must have a branch in getPermissionName,
     * or it throws there.
     */
    const val PERM_CAMERA = 1
    const val PRM_READ_CONTACT = 2
    const val PRM_WRITE_EXTERNAL = 3
    const val PRM_RECORD_VOICE = 4
    const val PRM_READ_EXTERNAL = 5
    const val PRM_WRITE_CONTACT = 6
    const val PRM_READ_CALENDAR = 7
    const val PRM_WRITE_CALENDAR = 8
    const val PRM_CALL_PHONE = 9
    const val PRM_READ_CALL_LOG = 10
    const val PRM_WRITE_CALL_LOG = 11
    const val PRM_GET_ACCOUNTS = 12
    const val PRM_READ_SMS = 13
    const val PRM_SEND_SMS = 14
    const val PRM_READ_PHONE_STATE = 15
    const val PRM_ACCESS_FINE_LOCATION = 16
    const val PRM_ACCESS_COARSE_LOCATION = 17
    const val PRM_MODIFY_AUDIO_SETTING = 18
    const val PRM_POST_NOTIFICATIONS = 19

    /**
     * Request code for the app settings screen, so its result arrives in onActivityResult with
     * this value.
     */
    const val RC_SETTINGS = 7

    /**
     * Example: 16 maps to ACCESS_FINE_LOCATION, while 0 or 20 falls to the else branch and throws.
     */
    fun getPermissionName(permissionId: Int): String {
        return when (permissionId) {
            PERM_CAMERA -> Manifest.permission.CAMERA
            PRM_READ_CONTACT -> Manifest.permission.READ_CONTACTS
            PRM_WRITE_EXTERNAL -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            PRM_RECORD_VOICE -> Manifest.permission.RECORD_AUDIO
            PRM_READ_EXTERNAL -> Manifest.permission.READ_EXTERNAL_STORAGE
            PRM_WRITE_CONTACT -> Manifest.permission.WRITE_CONTACTS
            PRM_READ_CALENDAR -> Manifest.permission.READ_CALENDAR
            PRM_WRITE_CALENDAR -> Manifest.permission.WRITE_CALENDAR
            PRM_CALL_PHONE -> Manifest.permission.CALL_PHONE
            PRM_READ_CALL_LOG -> Manifest.permission.READ_CALL_LOG
            PRM_WRITE_CALL_LOG -> Manifest.permission.WRITE_CALL_LOG
            PRM_GET_ACCOUNTS -> Manifest.permission.GET_ACCOUNTS
            PRM_READ_SMS -> Manifest.permission.READ_SMS
            PRM_SEND_SMS -> Manifest.permission.SEND_SMS
            PRM_READ_PHONE_STATE -> Manifest.permission.READ_PHONE_STATE
            PRM_ACCESS_FINE_LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
            PRM_ACCESS_COARSE_LOCATION -> Manifest.permission.ACCESS_COARSE_LOCATION
            PRM_MODIFY_AUDIO_SETTING -> Manifest.permission.MODIFY_AUDIO_SETTINGS
            PRM_POST_NOTIFICATIONS -> Manifest.permission.POST_NOTIFICATIONS
            else -> throw IllegalArgumentException("There is no permission found for your id: $permissionId")
        }
    }

    @JvmStatic
    fun permissionName(permissionId: Int): String {
        return getPermissionName(permissionId)
    }

    @JvmStatic
    fun hasPermission(context: Context, permissionId: Int): Boolean {
        // Up to API 29 every id is checked with the platform. Above that, only PRM_WRITE_EXTERNAL
        // skips the check, so hasPermission(context, 3) returns true on API 30 even if the
        // permission was never granted.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(context, getPermissionName(permissionId)) == PackageManager.PERMISSION_GRANTED
        } else {
            // Write access to external storage is treated as granted above API 29
            when (permissionId) {
                PRM_WRITE_EXTERNAL -> true
                else -> ContextCompat.checkSelfPermission(context, getPermissionName(permissionId)) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    @JvmStatic
    fun areNotificationsEnabled2(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    @JvmStatic
    fun isPermanentlyDenied(activity: Activity, permissionId: Int): Boolean {
        return isPermissionPermanentlyDenied(activity, getPermissionName(permissionId))
    }

    @JvmStatic
    fun isPermissionPermanentlyDenied(activity: Activity, permissionName: String): Boolean {
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)
    }

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        // Opens this package's details page in system settings, where the user can grant
        // permissions by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivityForResult(intent, RC_SETTINGS)
    }

    /**
     * AndroidX requires each launcher here to be registered before the activity or fragment
     * reaches STARTED. The callback gets true when the single permission was granted. The launcher
     * takes a manifest name, so convert an id with permissionName first.
     */
    @JvmStatic
    fun registerPermissionLauncher(
        activity: ComponentActivity,
        callback: ActivityResultCallback<Boolean>
    ): ActivityResultLauncher<String> {
        return activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), callback)
    }

    @JvmStatic
    fun registerPermissionLauncherForFragment(
        fragment: Fragment,
        callback: ActivityResultCallback<Boolean?>
    ): ActivityResultLauncher<String> {
        return fragment.registerForActivityResult(ActivityResultContracts.RequestPermission(), callback)
    }

    /**
     * The callback receives a map from each requested permission name to whether it was granted.
     */
    @JvmStatic
    fun registerMultiplePermissionsLauncher(
        activity: ComponentActivity,
        callback: ActivityResultCallback<Map<String, Boolean>>
    ): ActivityResultLauncher<Array<String>> {
        return activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback)
    }

    @JvmStatic
    fun registerMultiplePermissionsForFragment(
        fragment: Fragment,
        callback: ActivityResultCallback<Map<String, Boolean>>
    ): ActivityResultLauncher<Array<String>> {
        return fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback)
    }
}
